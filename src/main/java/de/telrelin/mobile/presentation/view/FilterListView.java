/*
 * Receives the outcome of a filter load. showFilterSelections carries the built list, sortings,
 * product count, chosen sort and price filter; onDone signals that there is nothing to show.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.presentation.model.FilterSelection;

import java.util.List;

/**
 * View Interface for {@link de.telrelin.mobile.presentation.presenter.FilterPresenter}
 */
public interface FilterListView {

    /**
     * FilterPresenter passes its joined state-key string as the last argument, sortParam.
     */
    void showFilterSelections(List<FilterSelection> filterSelections, List<Sorting> sorting, int productCount, String selectedSortBy, PriceFilter priceFilterState, String sortParam);

    void showMessage(String message);

    void onDone();
}
