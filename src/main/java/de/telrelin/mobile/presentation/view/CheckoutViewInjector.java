package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class CheckoutViewInjector {

    /**
     * Sets the view model factory field on GiftListFragment2.
     */
    public static void injectViewModelFactory(GiftListFragment2 giftListFragment2, ViewModelProvider.Factory factory) {
        giftListFragment2.viewModelFactory = factory;
    }
}
