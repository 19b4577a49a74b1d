/*
 * Writes a ViewModelProvider.Factory straight into a BabynameMenuActivity's viewModelFactory field
 * through one static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class BabynameMenuActivityInjector {

    public static void injectViewModelFactory(BabynameMenuActivity babynameMenuActivity, ViewModelProvider.Factory factory) {
        babynameMenuActivity.viewModelFactory = factory;
    }
}
