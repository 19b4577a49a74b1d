/*
 * Declares storage for search terms: observe them as LiveData, add any number at once, and clear
 * all.
 */
package de.telrelin.mobile.data.repository.datasource;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.presentation.view.widget.search.SearchTerm;

import java.util.List;

public interface SearchHistoryDataSource {
    LiveData<List<SearchTerm>> getSearchTerms();

    void addSearchTerms(SearchTerm... searchTerms);

    void clearSearchTerms();
}
