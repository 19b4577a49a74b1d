/*
 * Holds the search screen's state: stored search terms and autocomplete suggestions are each
 * exposed as read-only LiveData backed by a private MediatorLiveData. Each mediator is fed by
 * subscribing it to the LiveData that a use case returns and copying successful results into it.
 * Clearing and saving history start their use cases without observing any result.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.AutoSuggestionsUseCase
import de.telrelin.mobile.domain.interactor.SaveSearchTermUseCase
import de.telrelin.mobile.domain.interactor.SearchHistoryClearUseCase
import de.telrelin.mobile.domain.interactor.SearchTermsInteractor
import de.telrelin.mobile.domain.interactor.SearchTermsUseCase
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    private val getSearchUseCase: SearchTermsInteractor,
    private val saveSearchHistoryUseCase: SaveSearchTermUseCase,
    private val deleteSearchHistoryUseCase: SearchHistoryClearUseCase,
    private val getSuggestionsUseCase: AutoSuggestionsUseCase,
    private val getAppConfigInteractor: AppConfigInteractor
) : ViewModel() {

    /**
     * Created on first access, and getSearchTerms and loadSearchTerms reach the same instance, so
     * observers registered before a load still receive its results.
     */
    private val searchTermsLiveData: MediatorLiveData<List<SearchTerm>> by lazy {
        MediatorLiveData<List<SearchTerm>>()
    }

    private val suggestionsLiveData: MediatorLiveData<List<SearchTerm>> by lazy {
        MediatorLiveData<List<SearchTerm>>()
    }

    fun clearSearchHistory() {
        deleteSearchHistoryUseCase.executeLiveData(Unit)
    }

    fun getAppConfig(): AppConfig{
        val appConfig = getAppConfigInteractor.getConfig()
        return appConfig
    }

    fun getSearchTerms(): LiveData<List<SearchTerm>> = searchTermsLiveData

    fun getSuggestions(): LiveData<List<SearchTerm>> = suggestionsLiveData

    fun loadSearchTerms() {
        val analysisSource = getSearchUseCase.executeLiveData(Unit)
        // Removing first matters if the use case returns the same LiveData instance again, because
        // MediatorLiveData.addSource rejects a source already added with a different observer.
        searchTermsLiveData.removeSource(analysisSource)
        searchTermsLiveData.addSource(analysisSource, {
            // Non-success results are ignored, so a failed reload leaves the last list in place.
            if (it is Result.Success) {
                searchTermsLiveData.value = it.value
            }
        })
    }

    /**
     * Needs at least two characters: "a" clears the list, while "ab" starts a request. Unlike
     * loadSearchTerms, a failed request also clears the list.
     */
    fun searchSuggestions(searchWord: String) = if (searchWord.count() >= 2){
        val suggestionsSource = getSuggestionsUseCase.executeLiveData(SearchTermsUseCase.SuggestionParams(searchWord, getAppConfig()))
        suggestionsLiveData.removeSource(suggestionsSource)
        suggestionsLiveData.addSource(suggestionsSource, {
            if (it is Result.Success) {
                suggestionsLiveData.value = it.value
            } else {
                suggestionsLiveData.value = listOf()
            }
        })
    } else {
        suggestionsLiveData.value = listOf()
    }


    fun saveSearchTerm(searchTerm: SearchTerm) {
        saveSearchHistoryUseCase.executeLiveData(searchTerm)
    }
}
