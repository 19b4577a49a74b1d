/*
 * Writes a ViewModelProvider.Factory straight into a BabynameNamesListActivity's viewModelFactory
 * field through one static method call.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class BabynameNamesListActivityInjector {

    public static void injectViewModelFactory(BabynameNamesListActivity babynameNamesListActivity, ViewModelProvider.Factory factory) {
        babynameNamesListActivity.viewModelFactory = factory;
    }
}
