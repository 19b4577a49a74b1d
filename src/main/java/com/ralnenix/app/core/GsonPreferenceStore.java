/*
 * Persists config objects as JSON strings in SharedPreferences through the inherited string
 * helpers, serving both as the app config storage and as the shopping hub config store. The typed
 * restore and store pairs all funnel into the generic get and put, which convert through one
 * shared Gson instance.
 */
package com.ralnenix.app.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralnenix.app.core.kombishopping.ShoppingHubConfigStore;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.appconfig.ConfigStorage;
import com.ralnenix.base.SharedPreferencesHelper;

public class GsonPreferenceStore extends SharedPreferencesHelper implements ConfigStorage<MyToysAppConfig>, ShoppingHubConfigStore {
    public final Gson gson;

    public GsonPreferenceStore(SharedPreferences prefs) {
        this(prefs, new Gson());
    }

    public GsonPreferenceStore(SharedPreferences prefs, Gson gson) {
        super(prefs);
        this.gson = gson;
    }

    @Override
    public MyToysAppConfig restore(String key, MyToysAppConfig defaultValue) {
        return get(key, defaultValue, MyToysAppConfig.class);
    }

    @Override
    public void store(String key, MyToysAppConfig value) {
        put(key,value);
    }

    /**
     * Returns defaultValue when the key is absent, and also when reading or parsing throws, so a
     * corrupt stored JSON reaches callers as the default rather than as an exception.
     */
    public <T> T get(String key, T defaultValue, Class<T> clazz) {
        try {
            String data = getString(key, null);
            if (data == null)
                return defaultValue;
            return gson.fromJson(data, clazz);
        } catch (Throwable e) {
            clazz.getSimpleName();
            return defaultValue;
        }
    }

    public <T> void put(String key, T object) {
        // A null object removes the key, so a later get returns the caller's default instead of
        // reading a stored value.
        if (object == null) {
            remove(key);
        } else {
            String json = gson.toJson(object);
            putString(key, json);
        }
    }

    @Override
    public ShoppingHubConfig restore(String key, ShoppingHubConfig defaultValue) {
        return get(key,defaultValue,ShoppingHubConfig.class);
    }

    @Override
    public void store(String key, ShoppingHubConfig value) {
        put(key,value);
    }
}
