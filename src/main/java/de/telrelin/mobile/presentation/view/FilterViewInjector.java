/*
 * Static helper called from outside the fragment. It assigns the fragment's presenter field
 * directly, so passing null leaves that field null.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.ShopFilterPresenter;

public final class FilterViewInjector {

    /**
     * Places a ShopFilterPresenter in the fragment's presenter field.
     */
    public static void injectPresenter(ProductCategoriesFragment productCategoriesFragment, ShopFilterPresenter shopFilterPresenter) {
        productCategoriesFragment.presenter = shopFilterPresenter;
    }
}
