/*
 * Holds one app config of type T, lazily restored from a ConfigStorage and refreshed through a
 * ConfigRetrieval. getAppConfig caches the stored value in loadedConfig. refreshAppConfig hands a
 * RetrievalCallback to the retrieval: onSuccess persists a new config and notifies listeners, and
 * onFailure forwards the error. All persistence uses the single key OG_APP_CONFIG.
 */
package com.ralnenix.appconfig;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager<T> {
    private static final String OG_APP_CONFIG = "OG_APP_CONFIG";

    private final ConfigRetrieval<T> retrieval;
    private final ConfigStorage<T> storage;
    private final List<ConfigListener<T>> listeners = new ArrayList<ConfigListener<T>>();

    /**
     * In-memory copy; while it is null, the next getAppConfig asks storage again.
     */
    private T loadedConfig;

    public ConfigManager(ConfigRetrieval<T> retrieval, ConfigStorage<T> storage) {
        this.retrieval = retrieval;
        this.storage = storage;
    }

    private void storeAppConfig(T appConfig) {
        loadedConfig = appConfig;
        this.storage.store(OG_APP_CONFIG, appConfig);
    }

    public void add(ConfigListener<T> configListener) {
        if (!listeners.contains(configListener)) {
            listeners.add(configListener);
        }
    }

    public void addAndGet(ConfigListener<T> configListener) {
        if (!listeners.contains(configListener)) {
            listeners.add(configListener);
        }
        // A new listener receives the config only when one exists, flagged isLocal true because it
        // came from memory or storage rather than a fetch.
        T appConfig = getAppConfig();
        if (appConfig != null) {
            configListener.onAppConfigChanged(loadedConfig, true);
        }
    }

    public void clearStoredAppConfig() {
        // Only the stored copy is removed; loadedConfig keeps its value, so getAppConfig on this
        // instance still returns it.
        storage.remove(OG_APP_CONFIG);
    }

    public T getAppConfig() {
        if (loadedConfig == null) {
            loadedConfig = this.storage.restore(OG_APP_CONFIG, null);
        }
        return loadedConfig;
    }

    public void refreshAppConfig() {
        retrieval.requestAppConfig(new RetrievalCallback());
    }

    public void remove(ConfigListener<T> configListener) {
        listeners.remove(configListener);
    }

    public void useFallback(T appConfig) {
        // Does nothing once a config is loaded; otherwise appConfig fills restore's second
        // argument, the slot that getAppConfig fills with null.
        if (loadedConfig != null) return;
        loadedConfig = this.storage.restore(OG_APP_CONFIG, appConfig);
    }

    public interface ConfigListener<T> {
        void onAppConfigChanged(T appConfig, boolean isLocal);

        void onAppConfigError(Throwable ex);
    }

    public class RetrievalCallback implements ConfigRetrieval.ConfigRequestCallback<T> {

        @Override
        public void onFailure(Throwable ex) {
            for (ConfigListener listener : listeners) {
                listener.onAppConfigError(ex);
            }
        }

        @Override
        public void onSuccess(T appConfig) {
            // Null results and results equal to the current config, compared with T's equals, are
            // skipped, so listeners hear only real changes.
            if (appConfig != null && !appConfig.equals(ConfigManager.this.getAppConfig())) {
                ConfigManager.this.storeAppConfig(appConfig);
                for (ConfigListener<T> listener : listeners) {
                    listener.onAppConfigChanged(appConfig, false);
                }
            }
        }
    }
}
