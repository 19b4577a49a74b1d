/*
 * Puts a ViewModelProvider.Factory into a SearchFragment's viewModelFactory field through one
 * static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class DialogViewInjector {

    public static void injectViewModelFactory(SearchFragment searchFragment, ViewModelProvider.Factory factory) {
        searchFragment.viewModelFactory = factory;
    }
}
