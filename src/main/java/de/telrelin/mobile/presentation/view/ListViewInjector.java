/*
 * Static setters that place a Logger and a ViewModelProvider.Factory into a
 * ProductOverviewFragment's fields. Each call writes exactly one field and does nothing else.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

import de.telrelin.mobile.common.Logging.Logger;

public final class ListViewInjector {

    public static void injectLogger(ProductOverviewFragment productOverviewFragment, Logger logger) {
        productOverviewFragment.logger = logger;
    }

    public static void injectViewModelFactory(ProductOverviewFragment productOverviewFragment, ViewModelProvider.Factory factory) {
        productOverviewFragment.viewModelFactory = factory;
    }
}
