/*
 * Key-based persistence of the shopping hub configuration, letting a caller check for, read back
 * and overwrite the last stored copy.
 */
package com.ralnenix.app.core.kombishopping;

import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;

/**
 * Keeps the last fetched shopping hub configuration under a key.
 */
public interface ShoppingHubConfigStore {
    boolean contains(String key);

    /**
     * The second argument is returned when nothing is stored under the key.
     */
    ShoppingHubConfig restore(String key, ShoppingHubConfig defaultValue);

    void store(String key, ShoppingHubConfig value);
}
