/*
 * Exposes the stored search history as LiveData by returning the history repository's stream
 * directly. The Unit input is ignored, and updates arrive whenever the repository publishes them.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.SearchHistoryRepository
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm
import javax.inject.Inject

class SearchTermsInteractor @Inject constructor(
  private val searchRepository: SearchHistoryRepository,
  context: Context
) : BaseLiveDataUseCase<Unit, List<SearchTerm>>(context) {

    override fun buildLiveData(input: Unit): LiveData<List<SearchTerm>> = searchRepository.getSearchHistory()
}
