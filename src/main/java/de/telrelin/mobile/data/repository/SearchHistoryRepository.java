/*
 * Declares search-history operations: clearing all entries, adding a SearchTerm, observing the
 * stored history as LiveData, and a search that takes a query plus AppConfig and may throw
 * AppException.
 */
package de.telrelin.mobile.data.repository;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm;

import java.util.List;

public interface SearchHistoryRepository {
    void clearSearchHistory();

    void addSearchTerm(SearchTerm term);

    LiveData<List<SearchTerm>> getSearchHistory();

    List<SearchTerm> search(String query, AppConfig appConfig) throws AppException;
}
