/*
 * View contract that shows or hides a loading screen and exposes a ProductsView controller.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.controller.ProductsView;

public interface CatalogView {

    void showLoadingScreen();

    void hideLoadingScreen();

    ProductsView getCatalogController();
}
