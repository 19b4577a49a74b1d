/*
 * Puts a ViewModelProvider.Factory into a DowntimeActivity's viewModelFactory field through one
 * static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class DowntimeActivityInjector {

    public static void injectViewModelFactory(DowntimeActivity downtimeActivity, ViewModelProvider.Factory factory) {
        downtimeActivity.viewModelFactory = factory;
    }
}
