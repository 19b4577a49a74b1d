/*
 * Hosts the shopping hub screen by supplying the base activity's dependencies: a cached hub config
 * from the preloader, the hub data source acting as image loader, and a navigator. All three
 * collaborators are resolved from Main in the constructor, so they must be registered before the
 * activity is instantiated. Selecting a link hands it to MainNavigator.openLink and then finishes
 * this activity.
 */
package com.ralnenix.app.ui;

import androidx.annotation.NonNull;

import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.kombishopping.ShoppingHubPreloader;
import com.ralnenix.app.core.kombishopping.shoppingHub.ShoppingHubNavigator;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubDataSource;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader;
import com.ralnenix.app.core.kombishopping.shoppingHub.view.ShoppingHubActivityBase;

import de.telrelin.mobile.presentation.controller.MainNavigator;

public class ShoppingHubActivity extends ShoppingHubActivityBase {

    public final MainNavigator controller;
    public final ShoppingHubPreloader shoppingHubProvider;
    public final ShoppingHubImageLoader shoppingHubStore;

    public ShoppingHubActivity() {
        controller = Main.resolve(MainNavigator.class);
        shoppingHubProvider = Main.resolve(ShoppingHubPreloader.class);
        // The resolved data source is stored and returned as the image loader.
        shoppingHubStore = Main.resolve(ShoppingHubDataSource.class);
    }

    @Override
    public ShoppingHubImageLoader getImageLoader() {
        return shoppingHubStore;
    }

    @Override
    public ShoppingHubConfig getCachedConfig() {
        return shoppingHubProvider.getShoppingHubConfig();
    }

    @Override
    public ShoppingHubNavigator getNavigator() {
        // The navigator is a method reference, so each selected link goes through
        // openLinkAndFinish.
        return this::openLinkAndFinish;
    }

    @Override
    public int getCloseIconRes() {
        // close icon drawable resource
        return 2131231054;
    }

    private void openLinkAndFinish(@NonNull String link) {
        // The link is routed by the main navigator before this activity finishes.
        controller.openLink(link);
        finish();
    }
}
