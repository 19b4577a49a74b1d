/*
 * Fetches pages of similar names from the babyname API. loadInitial asks for requestParams.page
 * and each loadAfter asks for params.key, both with requestParams.pageSize. An HTTP 200 with a
 * non-empty name list goes to the paging callback with the next key and is also posted whole to
 * namesResponseLD. A 204 becomes a NO_SEARCH_RESULTS error, and any other outcome, including a 200
 * with no names, posts an HTTP code error. Both LiveData objects belong to the factory and are
 * shared across data sources.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.model.babyname.SimilarNameRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestApiFactory
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Babyname
import de.telrelin.mobile.domain.model.BackendEnv
import okhttp3.OkHttpClient
import retrofit2.Call
import java.io.IOException
import java.util.HashMap

/**
 * Pages names similar to requestParams.name, keyed by page number. It mirrors BabynamePagedDataSource
 * but calls getSimilarNames and logs under SIMILAR_BABY_NAMES.
 */
class SimilarNamesDataSource(
        private val eventReporter: FirebaseTracker,
        private val client: OkHttpClient,
        private val requestParams: SimilarNameRequestParams,
        private val errorLD: MutableLiveData<AppException>,
        private val namesResponseLD: MutableLiveData<NamesResponse>) : PageKeyedDataSource<Int, Babyname>() {

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Babyname>) {
        // we don't need to load previous pages
    }

    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Babyname>) {

        // It is declared outside the try so it can be assigned inside it and used after it.
        val babynameListing: Call<NamesResponse>
        try {
            val babynameRestApi = RestApiFactory.getBabynameApi(requestParams.baseUrl, client)
            // The Authorization header is added only when an environment key exists; otherwise the
            // map is sent empty.
            babynameListing = babynameRestApi.getSimilarNames(HashMap<String, String>().apply {
                BackendEnv.getEnvAuthKey()?.let {
                    this["Authorization"] = it
                }
            }, requestParams.gender, requestParams.name, params.key, requestParams.pageSize)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException raised while building the call is logged as PARSE and
            // ends this load without invoking the callback.
            errorLD.postValue(AppException(e))
            eventReporter.logEvent("SIMILAR_BABY_NAMES", "GET", "PARSE")
            return
        }

        try {
            // execute is synchronous, so the request blocks the thread that calls loadAfter.
            val response = babynameListing.execute()
                    ?: run {
                        errorLD.postValue(AppException("Empty response"))
                        eventReporter.logEvent("SIMILAR_BABY_NAMES", "GET", "EMPTY")
                        return
                    }
            val httpCode = response.code()
            eventReporter.logEvent("SIMILAR_BABY_NAMES", "GET", httpCode.toString())
            val body = response.body()
            when {
                // An empty names list falls through to the else branch and is reported as "HTTP
                // CODE:200".
                httpCode == 200 && body != null && body.names.isNotEmpty() -> {
                    // A missing pagination throws NullPointerException here, which the IOException
                    // catch does not handle. With totalPages 3, key 2 yields 3 and key 3 yields
                    // null.
                    val nextPage = if (body.pagination?.totalPages!! >= params.key + 1) params.key + 1 else null
                    callback.onResult(body.names, nextPage)
                    // Each page replaces the previously posted response, so namesResponseLD holds
                    // the latest page only.
                    namesResponseLD.postValue(body)
                }

                httpCode == 204 -> errorLD.postValue(AppException(AppException.Type.NO_SEARCH_RESULTS))
                else -> errorLD.postValue(AppException("HTTP CODE:$httpCode"))
            }
        } catch (e: IOException) {
            // Unlike the other failures, an IOException is not logged to the event reporter.
            errorLD.postValue(AppException(e))
        }
    }

    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Babyname>) {

        // Both LiveData are cleared first so that observers of the shared factory LiveData drop
        // results and errors from an earlier search.
        errorLD.postValue(null)
        namesResponseLD.postValue(null)

        val babynameListing: Call<NamesResponse>
        try {
            val babynameRestApi = RestApiFactory.getBabynameApi(requestParams.baseUrl, client)
            babynameListing = babynameRestApi.getSimilarNames(HashMap<String, String>().apply {
                BackendEnv.getEnvAuthKey()?.let {
                    this["Authorization"] = it
                }
            }, requestParams.gender, requestParams.name, requestParams.page, requestParams.pageSize)
        } catch (e: IllegalArgumentException) {
            errorLD.postValue(AppException(e))
            eventReporter.logEvent("SIMILAR_BABY_NAMES", "GET", "PARSE")
            return
        }

        try {
            val response = babynameListing.execute()
                    ?: run {
                        errorLD.postValue(AppException("Empty Response"))
                        eventReporter.logEvent("SIMILAR_BABY_NAMES", "GET", "EMPTY")
                        return
                    }
            val httpCode = response.code()
            eventReporter.logEvent("SIMILAR_BABY_NAMES", "GET", httpCode.toString())
            val body = response.body()
            when {
                httpCode == 200 && body != null && body.names.isNotEmpty() -> {
                    // The next page is page + 1 while totalPages is at least that value, so a
                    // one-page result does not trigger a loadAfter.
                    val totalPages = body.pagination?.totalPages
                    // A missing totalPages counts as more pages, so page 1 gets key 2; with
                    // totalPages 1, the check 1 >= 2 fails and paging stops.
                    val nextPage = if (totalPages == null || totalPages >= requestParams.page + 1) requestParams.page + 1 else null
                    // The previous key is null because loadBefore loads nothing.
                    callback.onResult(body.names, null, nextPage)
                    namesResponseLD.postValue(body)
                }

                httpCode == 204 -> errorLD.postValue(AppException(AppException.Type.NO_SEARCH_RESULTS))
                else -> errorLD.postValue(AppException("HTTP CODE:$httpCode"))
            }
        } catch (e: IOException) {
            errorLD.postValue(AppException(e))
        }
    }
}
