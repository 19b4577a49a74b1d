package de.telrelin.mobile.presentation.view;

import android.app.Application;

import androidx.fragment.app.Fragment;

import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.MainNavigator;

import kotlin.jvm.functions.Function0;

/**
 * Main screen contract: fragment handling, tab bar, loading screen, badges and navigation.
 */
public interface MainView {

    Fragment getCurrentFragment();

    void pushFragment(Fragment fragment);

    void detachFragment(Fragment fragment);

    /**
     * Adds the fragment as part of a transaction supplied by the caller.
     */
    void addFragment(Fragment fragment, androidx.fragment.app.FragmentTransaction transaction);

    /**
     * The factory builds the fragment, identified by its class, only when the view calls it.
     */
    void showFragment(Class<? extends Fragment> fragmentClass, Function0<Fragment> factory);

    void onBackStackChanged();

    Fragment getTopFragment();

    void onNavigationBack();

    /**
     * Returns the height of the tab bar.
     */
    int getTabBarHeight();

    /**
     * Returns the position of the selected tab.
     */
    int getTabCount();

    androidx.fragment.app.FragmentManager provideFragmentManager();

    MainNavigator getController();

    Application getApplication();

    void hideLoadingScreen();

    void showLoadingScreen();

    /**
     * Tells whether the loading screen is showing, so show and hide calls can be matched.
     */
    boolean isLoadingShowing();

    void showTabBar();

    void hideTabBar();

    /**
     * Selects the tab at the given index.
     */
    void setTabIndex(int selectedItem);

    void refreshTab(int index);

    void showPrivacyCenter(String targetUrl);

    void setGoodieVisible(AppGoodie.Type type, boolean show);

    void popTabBackStack();

    DependenciesInjector getDependenciesInjector();

    void onRestoreState();

    /**
     * Sets the title from a resource id instead of a string.
     */
    void setTitleRes(int resId);

    void hideKeyboard();

    void onContentLoaded();
}
