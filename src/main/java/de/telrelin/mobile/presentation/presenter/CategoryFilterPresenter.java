package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.CategorySortFilterView;

/**
 * Same contract as ListingFilterPresenter, but bound to CategorySortFilterView;
 * CategoryFilterPresenterImpl passes menuId to the loader as the categoryId.
 */
public interface CategoryFilterPresenter {

    void goBack();

    void openShopFilter();

    void loadFilters(String query, String menuId, boolean removeFilter);

    void attachView(CategorySortFilterView view);
}
