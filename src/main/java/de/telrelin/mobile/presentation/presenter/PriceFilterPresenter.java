/*
 * Contract of the price filter presenter. popScreen and openPriceFilter navigate, attachView binds
 * the view, and search loads results with the given filters and price filter.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.presentation.view.PriceFilterView;

/**
 * Price filter and search actions. attachView must be called before search, which reports to the
 * attached view.
 */
public interface PriceFilterPresenter {

    void popScreen();

    void openPriceFilter();

    void attachView(PriceFilterView view);

    /**
     * filterPressed is forwarded to the loader unchanged.
     */
    void search(String searchQuery, String lastSearchQuery, PriceFilter priceFilter, boolean filterPressed);
}
