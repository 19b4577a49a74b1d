/*
 * Serves search through two sources: typed words go to the suggestions source, which returns
 * matching terms for the given AppConfig, while the history source keeps added terms, exposes them
 * as LiveData and clears them. No state is kept here, and each method forwards exactly one call.
 */
package de.telrelin.mobile.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.datasource.SearchHistoryDataSource
import de.telrelin.mobile.data.repository.datasource.SearchTermDataSource
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val searchLocalDataSource: SearchHistoryDataSource,
    private val suggestionsDataSource: SearchTermDataSource,
    context: Context
) : SearchHistoryRepository {

    @Throws(AppException::class)
    override fun search(searchWord: String, appConfig: AppConfig): List<SearchTerm> {
        return suggestionsDataSource.searchTerms(searchWord, appConfig)
    }

    /**
     * The result may be null, so callers must handle a missing LiveData as well as an empty
     * history list.
     */
    override fun getSearchHistory(): LiveData<List<SearchTerm>>? =
        searchLocalDataSource.getSearchTerms()

    override fun addSearchTerm(searchTerm: SearchTerm) {
        searchLocalDataSource.addSearchTerms(searchTerm)
    }

    override fun clearSearchHistory() {
        searchLocalDataSource.clearSearchTerms()
    }
}
