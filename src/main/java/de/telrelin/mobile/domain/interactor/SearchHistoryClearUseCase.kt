package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.SearchHistoryRepository
import javax.inject.Inject

/**
 * Clears the stored search history; takes no input and returns nothing.
 */
class SearchHistoryClearUseCase @Inject constructor(
    private val searchRepository: SearchHistoryRepository,
    context: Context
) : Interactor<Unit, Unit>(context) {

    override fun execute(input: Unit) {
        // Runs synchronously inside execute, on whatever thread the base class uses.
        searchRepository.clearSearchHistory()
    }
}
