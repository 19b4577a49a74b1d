/*
 * Contract for the controller of the filter screens. initialize receives a FilterControllerHost
 * and the MainNavigator. The open methods take the calling activity, a category path and the
 * current screen id. Loading, errors and the loading screen are reported through separate calls,
 * and showError carries a reload operation next to the message.
 */
package de.telrelin.mobile.presentation.controller;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.view.FilterControllerHost;

/**
 * Controller of the filter screens: loads the filtered categories and opens the filter pages.
 */
public interface CategoryView {

    void initialize(FilterControllerHost view, MainNavigator controller);

    MainNavigator getListType();

    void loadCategories(String urlPath, PriceFilter priceFilter, String screenId);

    void openSearch(FilterControllerHost view, Context context);

    void openPriceFilter(AppCompatActivity activity, String categoryPath, String screenId);

    void openProductFilters(AppCompatActivity activity, String categoryPath, String screenId);

    void openGenderFilters(AppCompatActivity activity, String categoryPath, String screenId);

    void openCategory(AppCompatActivity activity, String urlPath, String title, String screenId);

    DependenciesInjector getDependenciesInjector();

    void showLoadingScreen();

    void hideLoadingScreen();

    void showError(AppCompatActivity activity, String errorMessage, String reloadOperation);

    String getScreenId();
}
