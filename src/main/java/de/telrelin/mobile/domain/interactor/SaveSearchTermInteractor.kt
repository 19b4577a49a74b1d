/*
 * Records one search term in the search history. execute passes the SearchTerm straight to the
 * history repository's add call, and this class makes no checks for blanks or duplicates.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.SearchHistoryRepository
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm
import javax.inject.Inject

class SaveSearchTermInteractor @Inject constructor(
    private val searchRepository: SearchHistoryRepository,
    context: Context
) : Interactor<SearchTerm, Unit>(context) {

    override fun execute(input: SearchTerm) {
        saveSearchTerm(input)
    }

    private fun saveSearchTerm(searchTerm: SearchTerm) {
        searchRepository.addSearchTerm(searchTerm)
    }
}
