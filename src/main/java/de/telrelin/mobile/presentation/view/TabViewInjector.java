/*
 * Assigns a ListingFilterPresenter to a GenderFilterFragment's genderFilterPresenter field through
 * one static method call.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.ListingFilterPresenter;

public final class TabViewInjector {

    public static void injectPresenter(GenderFilterFragment genderFilterFragment, ListingFilterPresenter listingFilterPresenter) {
        genderFilterFragment.genderFilterPresenter = listingFilterPresenter;
    }
}
