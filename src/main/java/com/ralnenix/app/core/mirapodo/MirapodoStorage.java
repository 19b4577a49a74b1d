/*
 * Implements both the app config storage and the shopping hub config store on one JSON preference
 * store that wraps the given SharedPreferences. App configs go through put and get with an
 * explicit class. Hub configs go through the store's own store and restore methods.
 */
package com.ralnenix.app.core.mirapodo;

import android.content.SharedPreferences;

import com.ralnenix.app.core.GsonPreferenceStore;
import com.ralnenix.app.core.kombishopping.ShoppingHubConfigStore;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.appconfig.ConfigStorage;

/**
 * Persists this shop's app config and the shopping hub config as JSON in SharedPreferences.
 */
public class MirapodoStorage implements ConfigStorage<MirapodoAppConfig>, ShoppingHubConfigStore {
    public final GsonPreferenceStore store;

    public MirapodoStorage(SharedPreferences preferences) {
        this.store = new GsonPreferenceStore(preferences);
    }

    @Override
    public void store(String key, MirapodoAppConfig appConfig) {
        store.put(key, appConfig);
    }

    @Override
    public MirapodoAppConfig restore(String key, MirapodoAppConfig appConfig) {
        return store.get(key, appConfig, MirapodoAppConfig.class);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }

    @Override
    public boolean contains(String key) {
        // Both config kinds share one preference file, so they need different keys; contains
        // answers for either kind.
        return store.contains(key);
    }

    /**
     * The two restore overloads differ only in the default's type, so restore(key, null) would not
     * compile because the call is ambiguous.
     */
    @Override
    public ShoppingHubConfig restore(String key, ShoppingHubConfig defaultValue) {
        return store.restore(key, defaultValue);
    }

    @Override
    public void store(String key, ShoppingHubConfig value) {
        store.store(key, value);
    }
}
