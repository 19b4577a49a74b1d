package com.ralnenix.app.core.kombishopping.shoppingHub.data;

import com.ralnenix.app.core.kombishopping.ShoppingHubConfigLoader;

/**
 * The shopping hub's config and images from one source.
 */
public interface ShoppingHubDataSource extends ShoppingHubConfigLoader, ShoppingHubImageLoader {
}
