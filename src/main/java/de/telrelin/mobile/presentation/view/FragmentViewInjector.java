/*
 * Puts a ViewModelProvider.Factory into a SimpleWebViewFragment's viewModelFactory field through
 * one static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewInjector {

    public static void injectViewModelFactory(SimpleWebViewFragment simpleWebViewFragment, ViewModelProvider.Factory factory) {
        simpleWebViewFragment.viewModelFactory = factory;
    }
}
