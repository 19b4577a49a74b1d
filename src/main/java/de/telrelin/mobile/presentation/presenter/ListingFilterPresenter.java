/*
 * Contract for a sort and filter screen presenter bound to SortFilterView;
 * ListingFilterPresenterImpl implements it.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.SortFilterView;

public interface ListingFilterPresenter {

    void goBack();

    void openShopFilter();

    void loadFilters(String query, String categoryId, boolean removeFilter);

    void attachView(SortFilterView view);
}
