/*
 * Contract for changing the active filter combination. applyFilter takes one of the FilterType
 * actions listed below.
 */
package de.telrelin.mobile.domain.interactor;

public interface FilterSelectionContract {

    void applyFilter(FilterType listFilter);

    /**
     * Types of filter to select.
     */
    enum FilterType {
        POP, SINGLE_SHOP_FILTER, PRICE_FILTER, SORTING_FILTER, SHOP_FILTERS, ALL_FILTERS
    }
}
