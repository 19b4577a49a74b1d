/*
 * Immutable holder for a single value of any type.
 */
package de.telrelin.mobile.presentation.model;

public class Wrapper<T> {

    public final T value;

    public Wrapper(T value, String label) {
        this.value = value;
    }

}
