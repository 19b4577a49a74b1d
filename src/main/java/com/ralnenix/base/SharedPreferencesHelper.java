package com.ralnenix.base;

import android.content.SharedPreferences;

/**
 * A simplified way to interact with <code>SharedPreferences</code>
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    /**
     * create an instance based on an appropriate <code>SharedPreferences</code>
     *
     * @param sharedPreferences the <code>SharedPreferences</code> to use
     */
    public SharedPreferencesHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * check if there is something stored for this key
     *
     * @param key the key that is used for storage
     * @return <code>true</code> if there is something stored for this key
     */
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * retrieve a string from <code>SharedPreferences</code> storage for a given
     * <code>key</code> and <code>defaultValue</code> if <code>key</code> does
     * not point to an existing value
     *
     * @param key          the key to use
     * @param defaultValue the default value
     * @return the value associated with <code>key</code> or <code>defaultValue</code>
     * if there is none associated with given <code>key</code>
     * @see SharedPreferences#getString(String, String)
     */
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * associate a string <code>value</code> to <code>key</code> and write it to <code>SharedPreferences</code> storage
     * Will delete any value for that <code>key</code> if <code>value</code> is <code>null</code>
     *
     * @param key   the key for that <code>value</code>
     * @param value the <code>String</code> value to store
     * @see SharedPreferences#edit()
     * @see android.content.SharedPreferences.Editor#putString(String, String)
     */
    public void putString(String key, String value) {
        // A null value removes the key instead of storing null, so contains() returns false
        // afterwards.
        if (value == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    /**
     * remove a stored value from <code>SharedPreferences</code> storage
     *
     * @param key the key to remove
     * @see SharedPreferences#edit()
     * @see android.content.SharedPreferences.Editor#remove(String)
     */
    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
