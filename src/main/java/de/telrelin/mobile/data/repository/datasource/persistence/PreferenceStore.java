/*
 * Key-value contract for storing booleans, ints and strings. Boolean and int reads take a fallback
 * value, but string reads do not.
 */
package de.telrelin.mobile.data.repository.datasource.persistence;

public interface PreferenceStore {
    void putBoolean(String property, boolean attribute);

    void putInt(String property, int attribute);

    void putString(String property, String attribute);

    boolean getBoolean(String property, boolean defaultValue);

    int getInt(String property, int defaultValue);

    String getString(String property);
}
