/*
 * Contract of the category filter presenter: loadCategory, a sorting navigation action and the
 * view binding.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.ShopFilterView;

/**
 * Category filter actions. attachView must come before loadCategory.
 */
public interface ShopFilterPresenter {
    void loadCategory(String category);

    void openSortingFilter();

    void attachView(ShopFilterView view);
}
