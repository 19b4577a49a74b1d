/*
 * Minimal key-value store with typed puts, plus boolean and string reads that each take a default.
 */
package com.ralnenix.base;

public interface KeyValueStore {
    void putBoolean(String s, boolean b);

    boolean getBoolean(String s, boolean b);

    void putLong(String s, long l);

    void putInt(String s, int v);

    void putString(String s, String v);

    String getString(String s, String s1);
}
