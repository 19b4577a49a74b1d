/*
 * Static setters that place a Logger and a ViewModelProvider.Factory into a
 * SearchPersonalAreaFragment's fields. Each call writes exactly one field and does nothing else.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

import de.telrelin.mobile.common.Logging.Logger;

public final class DetailViewInjector {

    public static void injectLogger(SearchPersonalAreaFragment searchPersonalAreaFragment, Logger logger) {
        searchPersonalAreaFragment.logger = logger;
    }

    public static void injectViewModelFactory(SearchPersonalAreaFragment searchPersonalAreaFragment, ViewModelProvider.Factory factory) {
        searchPersonalAreaFragment.viewModelFactory = factory;
    }
}
