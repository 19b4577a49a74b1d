/*
 * Loads product overviews through a MainNavigator, adds a message fragment to R.id.fl_container at
 * most once, and delays the loading screen by one second so fast loads skip it. setListType must
 * be called first, because the load, loading and error methods use the navigator, view and
 * runnable it sets. loadingHandler is non-null while a show is pending or visible, and it links
 * showLoadingScreen to hideLoadingScreen.
 */
package com.ralnenix.app.ui;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.controller.ProductsView;
import de.telrelin.mobile.presentation.view.CatalogView;
import de.telrelin.mobile.presentation.view.ProductCategoriesFragment;

public class ProductCategoriesPresenter implements ProductsView {

    public MainNavigator controller;
    public CatalogView view;
    public Runnable loadingRunnable;
    public Handler loadingHandler;
    public String errorMessage;

    @Override
    public void setListType(CatalogView view, MainNavigator controller) {
        this.controller = controller;
        this.view = view;
        // The runnable reads the current view when it runs. A view set later by openFilters is
        // the one this runnable shows the loading screen on.
        loadingRunnable = () -> {
            this.view.showLoadingScreen();
        };
    }

    @Override
    public MainNavigator getListType() {
        return controller;
    }

    @Override
    public void loadProducts(String urlPath, PriceFilter priceFilter, String screenId) {
        // Because the show is scheduled before the request, a hideLoadingScreen call within one
        // second cancels the loading screen before it appears.
        showLoadingScreen();
        controller.setCurrentPopInfo(null, null);
        controller.loadProductOverview(urlPath, priceFilter, screenId, false);
    }

    @Override
    public void openFilters(CatalogView view, Context context) {
        this.view  = view;
    }

    @Override
    public void showMessage(AppCompatActivity activity, String message, String screenId) {
        if (activity.isFinishing()) {
            return;
        }
        // The tag lookup stops repeated calls from adding a second ProductCategoriesFragment. No
        // back-stack entry is added, so back does not pop it.
        if (activity.getSupportFragmentManager().findFragmentByTag("ProductCategoriesFragment") == null) {
            ProductCategoriesFragment fragment = ProductCategoriesFragment.newInstance(message, screenId);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, fragment, "ProductCategoriesFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public DependenciesInjector getDependenciesInjector() {
        return controller.getDependenciesInjector();
    }

    @Override
    public void showLoadingScreen() {
        if (loadingHandler == null) {
            // Calls made while the handler exists are ignored. For example, a hide at 400 ms
            // removes the 1000 ms callback and nothing shows. The no-argument Handler needs a
            // looper on the calling thread.
            loadingHandler = new Handler();
            loadingHandler.postDelayed(loadingRunnable, 1000L);
        }
    }

    @Override
    public void hideLoadingScreen() {
        if (loadingHandler != null) {
            view.hideLoadingScreen();
            loadingHandler.removeCallbacks(loadingRunnable);
            loadingHandler = null;
        }
    }

    @Override
    public void showError(AppCompatActivity activity, String errorMessage, String reloadOperaton) {
        this.errorMessage = errorMessage;

        controller.showError(activity, errorMessage, reloadOperaton);
    }

    @Override
    public String getScreenId() {
        return errorMessage;
    }
}
