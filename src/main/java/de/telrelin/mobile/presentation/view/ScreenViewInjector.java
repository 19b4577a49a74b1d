package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.PriceFilterPresenter;

public final class ScreenViewInjector {

    /**
     * The price filter fragment takes a PriceFilterPresenter as its presenter.
     */
    public static void injectPresenter(PriceFilterFragment priceFilterFragment, PriceFilterPresenter priceFilterPresenter) {
        priceFilterFragment.priceFilterPresenter = priceFilterPresenter;
    }
}
