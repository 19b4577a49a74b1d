/*
 * Callback for when shopping hub preloading has finished.
 */
package com.ralnenix.app.core.kombishopping;

/**
 * Told once the shopping hub config and its first images are preloaded.
 */
public interface ShoppingHubPreloadListener {
    void onPreloaded();
}
