/*
 * Contract for navigation from the product screens. setProductListType receives a NavigationView
 * and the MainNavigator. The open and show methods take the calling activity and the values the
 * next screen needs, such as a SKU, titles or image URLs. updateUserInfo, getAppVersion,
 * getMediaCode, openExternalLink, getDependenciesInjector, the loading screen calls and
 * trackPopVisitReminderDisabled have the same signatures as in MainNavigator.
 */
package de.telrelin.mobile.presentation.controller;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.view.NavigationView;

/**
 * Navigation of the product screens: product details, lists, media, ratings and brand pages.
 */
public interface ProductOverviewView {

    void setProductListType(NavigationView view, MainNavigator mainController);

    MainNavigator getListType();

    void openTeaserPage(AppCompatActivity activity, String title, String sku);

    /**
     * Besides a filter, showProductList takes four separate titles and the sorting options as
     * plain strings.
     */
    void showProductList(AppCompatActivity activity, String title, String filter, String allProductsTitle, String navigationTitle, List<String> sortingOptions);

    void openFilterPage(NavigationView view, Context context);

    void openBrand(AppCompatActivity activity, String title, String pageTitle);

    void openSearchResult(AppCompatActivity activity, String reviewUrl, String title);

    void openProduct(AppCompatActivity activity, String sku, String fromPageTitle, String ref);

    void showMediaGallery(AppCompatActivity activity, List<String> images, View sharedView, int position);

    void showMediaContent(AppCompatActivity activity, String sku, String title);

    void openExternalLink(String link);

    void updateUserInfo();

    String getAppVersion();

    String getMediaCode();

    DependenciesInjector getDependenciesInjector();

    void showLoadingScreen();

    void hideLoadingScreen();

    void trackPopVisitReminderDisabled(boolean popDontShowAgain);
}
