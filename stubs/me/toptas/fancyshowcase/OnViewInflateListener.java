/*
 * Stand-in for the listener type of FancyShowCaseView.Builder.customView(int, listener) in the
 * FancyShowCaseView library (not served by any registry). Its one caller, WelcomeFragment, passes
 * null for it.
 */
package me.toptas.fancyshowcase;

import android.view.View;

/** Told of the custom view once the showcase has inflated it. */
public interface OnViewInflateListener {
    void onViewInflated(View view);
}
