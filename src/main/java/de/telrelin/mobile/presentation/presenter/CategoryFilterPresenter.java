package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.SortFilterView2;

/**
 * Same contract as ListingFilterPresenter, but bound to SortFilterView2;
 * CategoryFilterPresenterImpl passes menuId to the loader as the categoryId.
 */
public interface CategoryFilterPresenter {

    void goBack();

    void openShopFilter();

    void loadFilters(String query, String menuId, boolean removeFilter);

    void attachView(SortFilterView2 view);
}
