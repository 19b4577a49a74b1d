/*
 * Forwards fragment back-stack changes to the listener. start registers this object with the
 * listener's fragment manager. After that, each change, and each call to restore, sends the
 * current fragment and the back-stack entry count.
 */
package com.ralnenix.app.core.ui;

import androidx.fragment.app.FragmentManager;

/**
 * Reports every back-stack change of the activity's fragments to the activity.
 */
public class UiHelper implements FragmentManager.OnBackStackChangedListener {

    public final CoreUiListener listener;

    public UiHelper(CoreUiListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is reported for back-stack changes until this registration runs.
     */
    public void start() {
        listener.getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Reports the current state again, e.g. after the activity was restored.
     */
    public void restore() {
        onBackStackChanged();
    }

    @Override
    public void onBackStackChanged() {
        listener.onFragmentChanged(listener.getCurrentFragment(),
                listener.getSupportFragmentManager().getBackStackEntryCount());
    }
}
