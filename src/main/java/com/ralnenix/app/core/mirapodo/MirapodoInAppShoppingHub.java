/*
 * Ties the shopping hub config preloader to this shop's app config and to network changes. A
 * config fetched remotely, or a failed config fetch, starts a hub config fetch; a config restored
 * locally does not. onCreate registers the app config and network listeners, and onDestroy removes
 * both.
 */
package com.ralnenix.app.core.mirapodo;

import com.ralnenix.app.core.NetworkChangeReceiver;
import com.ralnenix.app.core.NetworkStateChecker;
import com.ralnenix.app.core.ShoppingHubConfigPreloader;
import com.ralnenix.app.core.ShoppingHubResourceLoader;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;

/**
 * The shopping hub preloader fed by this shop's app config: a freshly fetched config or a failed
 * fetch starts a hub config fetch.
 */
public class MirapodoInAppShoppingHub extends ShoppingHubConfigPreloader {

    public final ConfigManager.ConfigListener<MirapodoAppConfig> configListener = new ConfigManager.ConfigListener<MirapodoAppConfig>() {
        @Override
        public void onAppConfigChanged(MirapodoAppConfig appConfig, boolean isLocal) {
            // Stored configs are skipped, so only a fresh remote config starts a fetch.
            if (!isLocal) {
                fetchConfig();
            }
        }

        @Override
        public void onAppConfigError(Throwable ex) {
            fetchConfig();
        }
    };

    public MirapodoInAppShoppingHub(ShoppingHubResourceLoader imageLoader, MirapodoStorage storage, ActivityDelegate activityTracker) {
        super(imageLoader, storage, activityTracker);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(ServiceContainer serviceContainer) {
        // The current network state is read before listening for network changes, so the preloader
        // starts from a known state.
        networkAvailable = serviceContainer.get(NetworkStateChecker.class).isConnected();
        serviceContainer.get(ConfigManager.class).addAndGet(configListener);
        serviceContainer.get(NetworkChangeReceiver.class).addListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ConfigManager.class).remove(configListener);
        serviceContainer.get(NetworkChangeReceiver.class).removeListener(this);
    }
}
