package de.telrelin.mobile.data.restclient

import de.telrelin.mobile.data.model.search.SuggestionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Web service API for Retrieving the search Suggestions
 */
internal interface SuggestionsRestApi {
        /**
         * Retrieves the suggestions for the search term [term].
         * @param term The search term
         */
        @GET("{term}")
        fun getSuggestions(@Path("term")  term : String ): Call<List<SuggestionsResponse>>

}
