/*
 * Extends ProductView with a network status callback, loading screen control and access to a
 * ProductOverviewView controller.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.controller.ProductOverviewView;

public interface NavigationView extends ProductView {

    /**
     * Gets called if network status changes
     */
    void onNetworkChange(boolean connected);

    void showLoadingScreen();

    void hideLoadingScreen();

    ProductOverviewView getNavigationController();
}
