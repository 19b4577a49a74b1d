/*
 * Stand-in for com.roughike.bottombar.OnTabSelectListener of the BottomBar library (not served by
 * any registry). Written from its one caller, MainActivity (a method reference taking the tab id).
 */
package com.roughike.bottombar;

import androidx.annotation.IdRes;

/** Told when the selected tab changes; gets the id of the newly selected tab. */
public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
