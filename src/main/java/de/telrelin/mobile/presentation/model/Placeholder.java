/*
 * Empty final class with no members or behaviour.
 */
package de.telrelin.mobile.presentation.model;

public final class Placeholder {
}
