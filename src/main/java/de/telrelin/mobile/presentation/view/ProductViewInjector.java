/*
 * Assigns a ConfigurablePresenter to a RatingsFragment's presenter field through one static method
 * call.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.ConfigurablePresenter;

public final class ProductViewInjector {

    public static void injectPresenter(RatingsFragment ratingsFragment, ConfigurablePresenter configurablePresenter) {
        ratingsFragment.presenter = configurablePresenter;
    }
}
