/*
 * The URL is passed back to the callback, so one callback can serve several preloads and tell
 * their outcomes apart.
 */
package com.ralnenix.app.retrieval;

import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader;

/**
 * Fetches images into the cache ahead of their display.
 */
public interface ImageCaching {
    void preloadImage(String url, ShoppingHubImageLoader.ImageType type, Callback callback);

    /**
     * Told per URL whether the image reached the cache.
     */
    interface Callback {
        void onCompleted(String url);

        void onError(String url);
    }
}
