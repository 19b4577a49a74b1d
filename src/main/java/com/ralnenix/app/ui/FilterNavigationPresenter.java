/*
 * Presents the category and filter screens: it starts product loading through the MainNavigator,
 * opens filter and category fragments in R.id.fl_container, and delays the loading screen so fast
 * loads never show it. initialize must run first, because the load, loading-screen, error and
 * injector methods read the navigator, view or runnable it sets. showLoadingScreen and
 * hideLoadingScreen share state through loadingHandler, which is non-null while a show is pending
 * or visible. Errors are stored and then passed on to the navigator.
 */
package com.ralnenix.app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.transition.Slide;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.CategoryView;
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.view.ActivityView;
import de.telrelin.mobile.presentation.view.FilterControllerHost;
import de.telrelin.mobile.presentation.view.GenderFilterFragment;
import de.telrelin.mobile.presentation.view.PriceFilterFragment;
import de.telrelin.mobile.presentation.view.ProductFiltersFragment;

public class FilterNavigationPresenter implements CategoryView {

    public MainNavigator controller;
    public FilterControllerHost view;
    public Runnable loadingRunnable;
    public Handler loadingHandler;
    public String errorMessage;

    @Override
    public void initialize(FilterControllerHost view, MainNavigator controller) {
        this.controller = controller;
        this.view = view;
        // The runnable keeps the view passed to this call. It still shows the loading screen there
        // after openSearch replaces the view field, which is the view hideLoadingScreen uses.
        loadingRunnable = new Runnable() {
            @Override
            public void run() {
                view.showLoadingScreen();
            }
        };
    }

    @Override
    public MainNavigator getListType() {
        return controller;
    }

    @Override
    public void loadCategories(String urlPath, PriceFilter priceFilter, String screenId) {
        // The loading screen is scheduled before the load starts, so a hideLoadingScreen call
        // within the delay cancels it before it appears.
        showLoadingScreen();
        controller.setCurrentPopInfo(null, null);
        controller.loadProductOverview(urlPath, priceFilter, screenId, false);
    }

    @Override
    public void openSearch(FilterControllerHost view, Context context) {
        this.view = view;
    }

    @Override
    public void openPriceFilter(AppCompatActivity activity, String categroyPath, String screenId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The tag lookup stops a second tap from stacking another price filter. The same tag names
        // the back-stack entry, so back pops this fragment.
        if (activity.getSupportFragmentManager().findFragmentByTag("PriceFilterFragment") == null) {
            Fragment fragment = PriceFilterFragment.newInstance(categroyPath, screenId);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Slide and fragment transitions exist only from API 21, so older devices get the
            // fragment without animation.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                fragment.setEnterTransition(new Slide(Gravity.RIGHT));
                fragment.setExitTransition(new Slide(Gravity.LEFT));
            }
            transaction.add(R.id.fl_container, fragment, "PriceFilterFragment");
            transaction.addToBackStack("PriceFilterFragment");
            // commitAllowingStateLoss does not throw once the activity state is saved, but the
            // change may be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void openProductFilters(AppCompatActivity activity, String categroyPath, String screenId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag("ProductFiltersFragment") == null) {
            Fragment fragment = ProductFiltersFragment.newInstance(categroyPath, screenId);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Unlike the price and gender screens, this fragment gets no slide transition and no
            // back-stack entry.
            transaction.add(R.id.fl_container, fragment, "ProductFiltersFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void openGenderFilters(AppCompatActivity activity, String categroyPath, String screenId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag("GenderFiltersFragment") == null) {
            Fragment fragment = GenderFilterFragment.newInstance(categroyPath, screenId);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                fragment.setEnterTransition(new Slide(Gravity.RIGHT));
                fragment.setExitTransition(new Slide(Gravity.LEFT));
            }
            transaction.add(R.id.fl_container, fragment, "GenderFiltersFragment");
            transaction.addToBackStack("GenderFiltersFragment");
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
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // thread that has one. While the handler exists, further calls do nothing. For
            // example, a show at 0 ms followed by a hide at 300 ms removes the callback before its
            // 500 ms delay, and nothing appears.
            loadingHandler = new Handler();
            loadingHandler.postDelayed(loadingRunnable, 500L);
        }
    }

    @Override
    public void hideLoadingScreen() {
        if (loadingHandler != null) {
            // The view is told to hide even if the delayed show never ran. Clearing the handler
            // lets the next showLoadingScreen schedule again.
            view.hideLoadingScreen();
            loadingHandler.removeCallbacks(loadingRunnable);
            loadingHandler = null;
        }
    }

    @Override
    public void showError(AppCompatActivity activity, String errorMessage, String reloadOperation) {
        this.errorMessage = errorMessage;

        controller.showError(activity, errorMessage, reloadOperation);
    }

    @Override
    public String getScreenId() {
        return errorMessage;
    }

    @Override
    public void openCategory(AppCompatActivity activity, String urlPath, String title, String screenId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The ActivityView fragment is tracked under the tag ListFiltersFragment, so that tag
        // decides whether a category screen is already open.
        if (activity.getSupportFragmentManager().findFragmentByTag("ListFiltersFragment") == null) {

            Fragment fragment = ActivityView.newInstance(urlPath, title, screenId);
            FragmentManager FragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = FragmentManager.beginTransaction();
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                fragment.setEnterTransition(new Slide(Gravity.RIGHT));
                fragment.setExitTransition(new Slide(Gravity.LEFT));
            }
            transaction.add(R.id.fl_container, fragment, "ListFiltersFragment");
            transaction.addToBackStack("ListFiltersFragment");
            transaction.commitAllowingStateLoss();
        }
    }

}
