package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class CheckoutViewInjector {

    /**
     * Sets the view model factory field on GiftListOverviewFragment.
     */
    public static void injectViewModelFactory(GiftListOverviewFragment giftListOverviewFragment, ViewModelProvider.Factory factory) {
        giftListOverviewFragment.viewModelFactory = factory;
    }
}
