/*
 * CoreUiListener extends this interface, so the activity that UiHelper works with also supplies
 * getCurrentFragment.
 */
package com.ralnenix.app.core.ui;

import androidx.fragment.app.Fragment;

/**
 * The main screen as seen by the activity result handling.
 */
public interface ShopNavigator {
    Fragment getCurrentFragment();

    /**
     * Brings the screen that holds the shop web view to the front.
     */
    void showWebViewFragment();
}
