/*
 * Puts a ViewModelProvider.Factory into a GiftListFragment's viewModelFactory field through one
 * static method.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class SearchViewInjector {

    public static void injectViewModelFactory(GiftListFragment giftListFragment, ViewModelProvider.Factory factory) {
        giftListFragment.viewModelFactory = factory;
    }
}
