/*
 * Writes a ViewModelProvider.Factory into a NotificationCenterFragment field named
 * viewModelProvider, not viewModelFactory as in the other injectors.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class OverlayViewInjector {

    public static void injectViewModelFactory(NotificationCenterFragment notificationCenterFragment, ViewModelProvider.Factory factory) {
        notificationCenterFragment.viewModelProvider = factory;
    }
}
