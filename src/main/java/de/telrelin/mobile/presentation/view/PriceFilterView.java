/*
 * Price filter view contract: clear a filter or apply one with a label and color, report
 * visibility, show a filter count, close, and supply a Context.
 */
package de.telrelin.mobile.presentation.view;

import android.content.Context;

import de.telrelin.mobile.domain.model.filters.PriceFilter;

public interface PriceFilterView {

    void clearPriceFilter();

    void applyPriceFilter(PriceFilter priceFilter, String label, int color);

    boolean isFilterVisible();

    void setFilterCount(int filterCount);

    void onClose();

    Context getContext();
}
