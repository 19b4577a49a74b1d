/*
 * Contract for the product category controller. setListType receives a CatalogView and the
 * MainNavigator. loadProducts takes a URL path, a PriceFilter and the screen id. The showError,
 * loading screen, injector and screen id members have the same signatures as in CategoryView.
 */
package de.telrelin.mobile.presentation.controller;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.view.CatalogView;

/**
 * Controller of the product category screen: loads the products of a category and opens its
 * filters.
 */
public interface ProductsView {

    void setListType(CatalogView view, MainNavigator controller);

    MainNavigator getListType();

    void loadProducts(String urlPath, PriceFilter priceFilter, String screenId);

    void openFilters(CatalogView view, Context context);

    void showMessage(AppCompatActivity activity, String message, String screenId);

    DependenciesInjector getDependenciesInjector();

    void showLoadingScreen();

    void hideLoadingScreen();

    void showError(AppCompatActivity activity, String errorMessage, String reloadOperation);

    String getScreenId();
}
