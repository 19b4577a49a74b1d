/*
 * Source of the shopping hub configuration; the result or error arrives through the callback, not
 * as a return value.
 */
package com.ralnenix.app.core.kombishopping;

import com.ralnenix.app.ResultCallback;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;

/**
 * Fetches the shopping hub configuration.
 */
public interface ShoppingHubConfigLoader {
    void getShoppingHubConfig(ResultCallback<ShoppingHubConfig> callback);
}
