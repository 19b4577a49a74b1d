package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.FilterResultView;

/**
 * Callback contract for starting a filter load and reporting the result to a FilterResultView.
 */
public interface FilterLoadCallback {
    void loadFilters(String s, FilterResultView callback);
}
