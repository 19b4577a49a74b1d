/*
 * Three gender constants, the last one being UNKNOWN.
 */
package de.telrelin.mobile.presentation.model;

public enum Gender {
    FEMALE,
    MALE,
    UNKNOWN;

    private Gender() {
    }
}
