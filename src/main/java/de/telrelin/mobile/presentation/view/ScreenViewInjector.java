package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.SearchPresenter2;

public final class ScreenViewInjector {

    /**
     * The price filter fragment takes a SearchPresenter2 as its presenter.
     */
    public static void injectPresenter(PriceFilterFragment priceFilterFragment, SearchPresenter2 searchPresenter2) {
        priceFilterFragment.priceFilterPresenter = searchPresenter2;
    }
}
