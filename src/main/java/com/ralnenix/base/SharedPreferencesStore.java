/*
 * KeyValueStore over Android SharedPreferences that also offers getLong, getInt and remove. Each
 * write opens its own editor and calls apply, so reads see the value at once while the disk write
 * happens in the background.
 */
package com.ralnenix.base;

import android.content.SharedPreferences;

public class SharedPreferencesStore implements KeyValueStore {
    public final SharedPreferences preferences;

    public SharedPreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // Each put gets its own editor, so several puts are not grouped into one commit.
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String s, long l) {
        preferences.edit().putLong(s, l).apply();
    }

    @Override
    public void putInt(String s, int v) {
        preferences.edit().putInt(s, v).apply();
    }

    @Override
    public void putString(String s, String v) {
        preferences.edit().putString(s, v).apply();
    }

    public int getInt(String s, int i) {
        return preferences.getInt(s, i);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
