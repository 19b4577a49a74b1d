/*
 * Immutable pairing of a value of any type with a display label.
 */
package de.telrelin.mobile.presentation.model;

public class LabeledValue<T> {

    public final T value;
    public final String label;


    public LabeledValue(T t, String label) {
        this.value = t;
        this.label = label;
    }
}
