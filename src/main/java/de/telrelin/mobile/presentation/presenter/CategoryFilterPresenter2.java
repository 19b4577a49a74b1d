package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.ShopFilterView;

/**
 * Category filter actions. attachView must come before loadCategory.
 */
public interface CategoryFilterPresenter2 {
    void loadCategory(String category);

    void openSortingFilter();

    void attachView(ShopFilterView view);
}
