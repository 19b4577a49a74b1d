/*
 * Resolves URLs by group key and environment. putUrls registers one environment-to-URL map per
 * key, and getUrl picks the entry for the environment that getEnvironment returns. The selected
 * environment is a string in the key-value store, seeded by setEnvironment and replaced by
 * storeEnvironment, and it counts only after enableSettings. Call setEnvironment and putUrls
 * before getUrl; calling getUrl for a key that has no map throws.
 */
package com.ralnenix.base;

import java.util.HashMap;
import java.util.Map;

/**
 * provides an abstraction layer to environment configurations such as several
 * URLs per environment.
 *
 * @param <ID>  keys of the URL groups
 * @param <ENV> definition of environments
 */
public class EnvironmentUrlConfig<ID extends Enum, ENV extends Enum> {
    /**
     * Keyed by group, then by environment. putUrls stores the caller's map object itself, so later
     * edits to that map show through here.
     */
    public final Map<ID, Map<ENV, String>> urls = new HashMap<ID, Map<ENV, String>>();
    public final KeyValueStore storage;
    public ENV defaultEnvironment;
    /**
     * Once true, it stays true for this instance, because nothing in this class clears it.
     */
    public boolean settingsEnabled;

    /**
     * create configuration.
     *
     * @param store the store to use
     */
    public EnvironmentUrlConfig(KeyValueStore store) {
        storage = store;
    }

    /**
     * let the stored environment selection take effect.
     */
    public void enableSettings() {
        settingsEnabled = true;
    }

    /**
     * Stored by enum name, so renaming a constant makes the stored selection unreadable.
     */
    public void storeEnvironment(ENV env) {
        // Takes effect on the next getEnvironment call once settings are enabled.
        storage.putString("key_settings_environment", env.name());
    }

    public void putUrls(ID prefID, Map<ENV, String> map) {
        // A second call with the same key replaces the earlier map.
        urls.put(prefID, map);
    }

    /**
     * get the current environment for URLs etc.
     *
     * @return the current environment
     */
    public ENV getEnvironment() {
        // Until enableSettings() is called, the stored selection is ignored and the default is
        // always used.
        if (!settingsEnabled) {
            return defaultEnvironment;
        }
        // Assumes setEnvironment has been called; with a null default this throws
        // NullPointerException.
        final String envString = storage.getString("key_settings_environment", defaultEnvironment.name());
        // getDeclaringClass gives the enum type even for constants that have bodies. The match
        // against a constant name is exact and case-sensitive.
        try {
            // An unknown stored name, for example from a removed constant, falls back to the
            // default instead of failing.
            return (ENV) Enum.valueOf(defaultEnvironment.getDeclaringClass(), envString);
        } catch (IllegalArgumentException ex) {
            return defaultEnvironment;
        }
    }

    /**
     * get URL for current environment
     *
     * @param baseURLsKey the key to retrieve the appropriate URL
     * @return the URL for current environment
     */
    public String getUrl(ID baseURLsKey) {
        // Both a missing URL map and a missing entry for the current environment throw
        // IllegalStateException.
        final ENV env = getEnvironment();
        // The two failures carry different messages: getUrlMap names only the key, while the check
        // below names both the key and the environment.
        final String result = getUrlMap(baseURLsKey).get(env);
        if (result == null) {
            throw new IllegalStateException(baseURLsKey + " has no URL for " + env);
        }
        return result;
    }

    public Map<ENV, String> getUrlMap(ID baseURLsKey) {
        final Map<ENV, String> result = urls.get(baseURLsKey);
        if (result == null) {
            throw new IllegalStateException("not configured for " + baseURLsKey);
        }
        return result;
    }

    /**
     * set the default environment; it is also stored if no environment
     * has been stored yet.
     *
     * @param defaultEnv the default environment
     */
    public void setEnvironment(ENV defaultEnv) {
        defaultEnvironment = defaultEnv;
        // Only the first default gets stored; later calls change the in-memory default but leave
        // an existing selection untouched.
        if (storage.getString("key_settings_environment", null) == null) {
            // Writes the enum name, the same form that getEnvironment parses back.
            storeEnvironment(defaultEnv);
        }
    }
}
