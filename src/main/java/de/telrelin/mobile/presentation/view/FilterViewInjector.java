package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter2;

public final class FilterViewInjector {

    /**
     * Places a CategoryFilterPresenter2 in the fragment's presenter field.
     */
    public static void injectPresenter(ProductCategoriesFragment productCategoriesFragment, CategoryFilterPresenter2 categoryFilterPresenter2) {
        productCategoriesFragment.presenter = categoryFilterPresenter2;
    }
}
