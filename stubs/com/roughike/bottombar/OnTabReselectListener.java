/*
 * Stand-in for com.roughike.bottombar.OnTabReselectListener of the BottomBar library (not served by
 * any registry). Written from its one caller, MainActivity (a method reference taking the tab id).
 */
package com.roughike.bottombar;

import androidx.annotation.IdRes;

/** Told when the user taps the tab that is already selected; gets that tab's id. */
public interface OnTabReselectListener {
    void onTabReselected(@IdRes int tabId);
}
