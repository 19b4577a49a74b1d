/*
 * Search view contract: react to a cleared search and set the hint and title.
 */
package de.telrelin.mobile.presentation.view;

public interface SearchView {

    void onSearchCleared();

    void setSearchHint(CharSequence hint);

    void setTitle(CharSequence title);
}
