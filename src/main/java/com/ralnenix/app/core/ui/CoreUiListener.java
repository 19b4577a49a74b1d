/*
 * Lets UiHelper reach the activity. UiHelper reads the fragment manager here and the current
 * fragment through the inherited ShopNavigator method, and it reports each back-stack change
 * through onFragmentChanged.
 */
package com.ralnenix.app.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The main activity as the UI helper drives it: its fragments and their changes.
 */
public interface CoreUiListener extends ShopNavigator {
    FragmentManager getSupportFragmentManager();

    /**
     * @param fragment the fragment now on top, or null
     * @param count    the number of back-stack entries
     */
    void onFragmentChanged(Fragment fragment, int count);

    void popToRoot();

    /**
     * @return the position of the selected tab
     */
    int getTabCount();
}
