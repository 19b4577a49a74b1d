package com.ralnenix.base;

public interface KeyValueStore {
    /**
     * Getters take the default value returned when the key is absent.
     */
    void putBoolean2(String s, boolean b);

    boolean getBoolean(String s, boolean b);

    void putLong2(String s, long l);

    void putInt2(String s, int v);

    void putString2(String s, String v);

    String getString(String s, String s1);
}
