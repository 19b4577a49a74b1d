/*
 * Persists configs by string key through store, restore (which takes a second value) and remove.
 */
package com.ralnenix.appconfig;

public interface ConfigStorage<T> {
    void store(String key, T appConfig);

    T restore(String key, T appConfig);

    void remove(String key);
}
