/*
 * Declares the inject call that SearchPersonalAreaComponent implements to fill a
 * SearchPersonalAreaFragment.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.SearchPersonalAreaFragment;

/**
 * Injection entry point for SearchPersonalAreaFragment.
 */
public interface SearchPersonalAreaFragmentInjector {
    void inject(SearchPersonalAreaFragment fragment);
}
