/*
 * Fetches the shopping hub config, stores it, and warms the image cache for its header, tab icons
 * and first few tiles per tab. A fetch starts on a non-cached app config, on a config error, and
 * from loadConfig when nothing is stored yet. A fetched config that differs from the stored one is
 * saved and pushed to an open hub activity. Image preloading waits for preloadNow to set
 * preloadRequested and is skipped while a hub activity is current. Tracked URLs collect in
 * pendingImageUrls, and when all have reported back, preloaded is set and listeners are notified;
 * regaining network restarts loading while a preload is still allowed.
 */
package com.ralnenix.app.core;

import android.app.Activity;

import com.ralnenix.app.ResultCallback;
import com.ralnenix.app.core.kombishopping.ShoppingHubConfigStore;
import com.ralnenix.app.core.kombishopping.ShoppingHubPreloadListener;
import com.ralnenix.app.core.kombishopping.ShoppingHubPreloader;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader;
import com.ralnenix.app.core.kombishopping.shoppingHub.view.ShoppingHubActivityBase;
import com.ralnenix.app.retrieval.ImageCaching;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.appconfig.ConfigManager.ConfigListener;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Preloads the shopping hub config and related images.
 */
public class ShoppingHubConfigPreloader implements ShoppingHubPreloader, LifecycleComponent, ConfigListener<MyToysAppConfig>, ImageCaching.Callback, NetworkChangeReceiver.NetworkChangeListener {

    /**
     * Used for both the config fetch and the image preloads; image results come back through this
     * object's onCompleted and onError.
     */
    public final ShoppingHubResourceLoader imageLoader;
    public final ShoppingHubConfigStore configStore;
    public final ActivityDelegate activityTracker;
    public final List<ShoppingHubPreloadListener> listeners = new ArrayList<>();
    /**
     * Synchronized set of tracked URLs not yet reported through onCompleted or onError; once it is
     * empty, the preload counts as finished.
     */
    public final Set<String> pendingImageUrls = Collections.synchronizedSet(new HashSet<>());

    /**
     * Set only by preloadNow; until then no image preloading runs through the fetch path or the
     * network path, and isPreloaded stays false.
     */
    public boolean preloadRequested;
    /**
     * True once every tracked image has reported; reset to false when a new preload starts or a
     * changed config arrives.
     */
    public boolean preloaded;

    /**
     * The maximum number of tiles to preload for each shopping hub tab.
     * If the number of tiles for a tab is less than the maximum count, only the available tiles of that tab will be preloaded
     */
    public int maxTilesPerTab = 3;
    /**
     * Last known connectivity; decides whether an image error counts as done, and filters out
     * repeated network events.
     */
    public boolean networkAvailable;

    public ShoppingHubConfigPreloader(ShoppingHubResourceLoader imageLoader, ShoppingHubConfigStore configStore, ActivityDelegate activityTracker) {
        this.imageLoader = imageLoader;
        this.configStore = configStore;
        this.activityTracker = activityTracker;
    }

    @Override
    public void add(ShoppingHubPreloadListener listener) {
        // Duplicate listeners are ignored, so each registered listener is notified once per
        // completion.
        if (!listeners.contains(listener))
            this.listeners.add(listener);
    }

    public boolean hasStoredConfig() {
        return configStore.contains("KEY_SHOPPING_HUB_CONFIG");
    }

    public final boolean isPreloadAllowed() {
        // Requires a pending request, an unfinished preload and a current activity that is not a
        // hub activity; for example, after preloadNow with the hub screen open, this is false.
        return !preloaded && !(activityTracker.getActivity() instanceof ShoppingHubActivityBase) && preloadRequested;
    }

    @Override
    public ShoppingHubConfig getShoppingHubConfig() {
        // Passes null as the default, so callers must handle a missing stored config.
        return configStore.restore("KEY_SHOPPING_HUB_CONFIG", null);
    }

    @Override
    public void onAppConfigChanged(MyToysAppConfig appConfig, boolean isCachedAppConfig) {
        // Cached app configs are ignored, so a fetch starts only for freshly delivered configs.
        if (!isCachedAppConfig) {
            fetchConfig();
        }
    }

    /**
     * Preloads the images of the stored shopping hub config, or fetches the config if none is stored yet
     */
    public final void loadConfig() {
        // A stored config goes straight to preloadImages, without the isPreloadAllowed check that
        // the fetch path applies in onSuccess.
        if (hasStoredConfig()) {
            preloadImages(getShoppingHubConfig());
        } else {
            fetchConfig();
        }
    }

    @Override
    public boolean isPreloaded() {
        return preloadRequested && preloaded;
    }

    public final void preloadImage(String url, ShoppingHubImageLoader.ImageType type, boolean track) {
        // Only tracked URLs delay completion; untracked ones are still requested for caching.
        if (track) {
            pendingImageUrls.add(url);
        }
        imageLoader.preloadImage(url, type, this);
    }

    public final void preloadImages(ShoppingHubConfig shoppingHubConfig) {
        // Clearing the set ensures that URLs left over from an earlier run cannot hold back
        // completion of this one.
        preloaded = false;
        pendingImageUrls.clear();

        // The header and tab icons are always tracked. Tiles pass tab.defaultActive as track, so
        // only tiles of default-active tabs are tracked, and tiles from the second loop are cached
        // without delaying completion.
        preloadImage(shoppingHubConfig.headerImageURL, ShoppingHubImageLoader.ImageType.TILE, true);
        for (ShoppingHubConfig.Tab tab : shoppingHubConfig.tabs) {
            preloadImage(tab.imageURL, ShoppingHubImageLoader.ImageType.TAB_ICON, true);
            if (!tab.defaultActive)
                continue;
            // Loads up to maxTilesPerTab tiles: with the default of 3, a tab with 2 tiles loads
            // both, and a tab with 5 tiles loads the first 3.
            for (int i = 0; i < Math.min(maxTilesPerTab, tab.tiles.size()); i++) {
                preloadImage(tab.tiles.get(i).imageURL, ShoppingHubImageLoader.ImageType.TILE, tab.defaultActive);
            }
        }
        // load the tiles of the remaining tabs
        for (ShoppingHubConfig.Tab tab : shoppingHubConfig.tabs) {
            if (tab.defaultActive)
                continue;
            for (int i = 0; i < Math.min(maxTilesPerTab, tab.tiles.size()); i++) {
                preloadImage(tab.tiles.get(i).imageURL, ShoppingHubImageLoader.ImageType.TILE, tab.defaultActive);
            }
        }
    }

    public final void fetchConfig() {
        imageLoader.getShoppingHubConfig(new ShoppingHubConfigCallback());
    }

    /**
     * The flag is set before listeners run, so a listener that calls isPreloaded sees true when
     * preloadRequested is set.
     */
    public final void onPreloadComplete() {
        this.preloaded = true;
        for (ShoppingHubPreloadListener listener : listeners) {
            listener.onPreloaded();
        }
    }

    @Override
    public void onAppConfigError(Throwable e) {
        fetchConfig();
    }

    @Override
    public void onCompleted(String url) {
        // Removing an untracked URL does nothing. Completion fires only when the set is empty and
        // the preload is not yet marked done, so late callbacks for untracked tiles do not notify
        // again.
        pendingImageUrls.remove(url);
        if (pendingImageUrls.isEmpty() && !preloaded) {
            onPreloadComplete();
        }
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // Connectivity is read before registering, so the first onNetworkChange can be compared
        // against a real value.
        networkAvailable = serviceContainer.get(NetworkStateChecker.class).isConnected();
        serviceContainer.get(ConfigManager.class).addAndGet(this);
        serviceContainer.get(NetworkChangeReceiver.class).addListener(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ConfigManager.class).remove(this);
        serviceContainer.get(NetworkChangeReceiver.class).removeListener(this);
    }

    @Override
    public void onError(String url) {
        // without network the URL stays pending
        if (!networkAvailable) {
            return;
        }
        // With network present, a failed image counts as finished, so one broken URL cannot keep
        // the preload open.
        onCompleted(url);
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Repeated reports of the same state are ignored.
        if (isConnected == networkAvailable) {
            return;
        }
        // Only a switch to connected restarts loading, which re-requests images left pending by
        // offline errors, since preloadImages clears the set and issues them again.
        if (isConnected && isPreloadAllowed()) {
            loadConfig();
        }
        networkAvailable = isConnected;
    }

    @Override
    public void preloadNow() {
        // The request is marked before loading, so the fetch path's isPreloadAllowed check can
        // pass.
        preloadRequested = true;
        loadConfig();
    }

    @Override
    public void remove(ShoppingHubPreloadListener listener) {
        listeners.remove(listener);
    }

    public class ShoppingHubConfigCallback implements ResultCallback<ShoppingHubConfig> {
        @Override
        public void onSuccess(ShoppingHubConfig result, String error) {
            // Only a config that differs from the stored one is saved and forwarded; preloaded is
            // cleared so that isPreloaded reports false until the new images are warmed.
            if (!result.equals(getShoppingHubConfig())) {
                preloaded = false;
                storeConfig(result);
                updateActivity(result);
            }
            // Even a config equal to the stored one is preloaded when allowed, as on the first
            // fetch after preloadNow.
            if (isPreloadAllowed()) {
                preloadImages(result);
            }
        }

        /**
         * Fetch errors are dropped; loading resumes only on a later config event, a network change
         * or preloadNow.
         */
        @Override
        public void onError(Throwable error, String message) {
        }

        public final void storeConfig(ShoppingHubConfig result) {
            configStore.store("KEY_SHOPPING_HUB_CONFIG", result);
        }

        public final void updateActivity(ShoppingHubConfig result) {
            Activity current = activityTracker.getActivity();
            // Only a hub activity that is currently in front receives the new config; otherwise
            // the config is just stored.
            if (current instanceof ShoppingHubActivityBase) {
                ShoppingHubActivityBase activity = (ShoppingHubActivityBase) current;
                activity.loadConfig(result);
            }
        }
    }
}
