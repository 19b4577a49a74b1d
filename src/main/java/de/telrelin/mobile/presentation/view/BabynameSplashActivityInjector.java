/*
 * Writes a ViewModelProvider.Factory straight into a BabynameSplashActivity's viewModelFactory
 * field through one static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class BabynameSplashActivityInjector {

    public static void injectViewModelFactory(BabynameSplashActivity babynameSplashActivity, ViewModelProvider.Factory factory) {
        babynameSplashActivity.viewModelFactory = factory;
    }
}
