/*
 * Preloads the shopping hub before it is opened. Listeners register to hear when it completes, and
 * callers can poll the state or start preloading at once.
 */
package com.ralnenix.app.core.kombishopping;

import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;

/**
 * Preloads the shopping hub config and images before the hub is opened.
 */
public interface ShoppingHubPreloader {
    void add(ShoppingHubPreloadListener listener);

    void remove(ShoppingHubPreloadListener listener);

    /**
     * @return the stored config, or null if none was fetched yet
     */
    ShoppingHubConfig getShoppingHubConfig();

    boolean isPreloaded();

    void preloadNow();
}
