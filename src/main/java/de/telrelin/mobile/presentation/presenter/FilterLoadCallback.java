package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.presentation.view.MediaFileView;

/**
 * Callback contract for starting a filter load and reporting the result to a MediaFileView.
 */
public interface FilterLoadCallback {
    void loadFilters(String s, MediaFileView callback);
}
