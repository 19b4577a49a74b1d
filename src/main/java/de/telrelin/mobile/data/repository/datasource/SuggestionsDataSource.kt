/*
 * Fetches search suggestions for a typed word through a blocking HTTP call to the auto-suggest URL
 * from AppConfig, and maps the response to SearchTerm objects. Every outcome is reported to
 * FirebaseTracker under SEARCH_SUGGESTIONS. Any failure, whether a status code or an I/O error,
 * reaches the caller as an AppException.
 */
package de.telrelin.mobile.data.repository.datasource

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestClient
import de.telrelin.mobile.data.restclient.SuggestionsRestApi
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.presentation.view.widget.search.SearchTerm

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

class SuggestionsDataSource @Inject constructor(
    private val eventReporter: FirebaseTracker,
    @Named(value = "noRetries") private val client: OkHttpClient
) : BaseDataSource(), SearchTermDataSource {
    
    @Throws(AppException::class)
    override fun searchTerms(searchWord: String, appConfig: AppConfig): List<SearchTerm> {
        // The API client is built from the config URL on every call, so a changed autoSuggestUrl
        // applies to the next search.
        val restAPI: SuggestionsRestApi = RestClient.getSuggestionsApiClient(appConfig.autoSuggestUrl, client)
        val callSuggestions = restAPI.getSuggestions(searchWord)
        try {
            // execute blocks the calling thread until a response or an IOException arrives.
            val responseSuggestions = callSuggestions.execute()
            if (responseSuggestions != null) {
                val code: Int = responseSuggestions.code()
                eventReporter.logEvent("SEARCH_SUGGESTIONS", "GET", code.toString())

                val suggestions = responseSuggestions.body()
                // A 200 with a null body falls through and throws HTTP CODE:200. A 204 becomes
                // NO_SEARCH_RESULTS instead of an empty list.
                if (code == 200 && suggestions != null) {
                    val searchTerms = ArrayList<SearchTerm>(suggestions.size)
                    suggestions.forEach { response ->
                        val searchTerm = SearchTerm()
                        searchTerm.term = response.term
                        searchTerms.add(searchTerm)
                    }
                    return searchTerms
                } else if (code == 204) {
                    throw AppException(AppException.Type.NO_SEARCH_RESULTS)
                } else throw AppException("HTTP CODE:$code")
            } else {
                eventReporter.logEvent("SEARCH_SUGGESTIONS", "GET", "EMPTY")
                throw AppException("Empty Response")
            }
        } catch (ex: IOException) {
            reportError(eventReporter, ex, "SEARCH_SUGGESTIONS", "GET")
            throw AppException(ex)
        }
    }
}
