/*
 * Static setters that place a Logger and a ViewModelProvider.Factory into a
 * ProductDetailFragment's fields. Each call writes exactly one field and does nothing else.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

import de.telrelin.mobile.common.Logging.Logger;

public final class PageViewInjector {

    public static void injectLogger(ProductDetailFragment productDetailFragment, Logger logger) {
        productDetailFragment.logger = logger;
    }

    public static void injectViewModelFactory(ProductDetailFragment productDetailFragment, ViewModelProvider.Factory factory) {
        productDetailFragment.viewModelFactory = factory;
    }
}
