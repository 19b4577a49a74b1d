/*
 * Finds search term suggestions by passing the typed word and the app configuration to the search
 * history repository, and returns the list it gives back unchanged.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.SearchHistoryRepository
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm
import javax.inject.Inject

class SearchTermsUseCase @Inject constructor(
    private val searchRepository: SearchHistoryRepository,
    context: Context
) : Interactor<SearchTermsUseCase.SuggestionParams, List<SearchTerm>>(context) {

    override fun execute(input: SuggestionParams): List<SearchTerm> =
        searchRepository.search(input.searchWord, input.appConfig)

    /**
     * Carries both search inputs as the single input value the Interactor type takes, and as a
     * data class two params are equal when the word and the config are equal.
     */
    data class SuggestionParams(val searchWord: String, val appConfig: AppConfig)

}
