/*
 * Assigns a FilterDialogPresenter, such as FilterPresenter, to a ProductFiltersFragment's
 * productFiltersPresenter field from a static method.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.FilterDialogPresenter;

public final class ListingViewInjector {

    public static void injectPresenter(ProductFiltersFragment productFiltersFragment, FilterDialogPresenter filterDialogPresenter) {
        productFiltersFragment.productFiltersPresenter = filterDialogPresenter;
    }
}
