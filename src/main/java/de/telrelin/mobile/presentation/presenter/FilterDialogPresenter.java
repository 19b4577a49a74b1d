/*
 * Contract for a presenter that loads shop and price filters into an attached FilterListView and
 * switches between them.
 */
package de.telrelin.mobile.presentation.presenter;

import android.content.Context;

import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.presentation.view.FilterListView;

public interface FilterDialogPresenter {
    void loadShopFilters(String query, PriceFilter priceFilter, String excludeFilter, Context context,
                         boolean showPriceFilter);

    void showPriceFilter();

    void showShopFilters();

    void attachView(FilterListView view);

    void dismiss();
}
