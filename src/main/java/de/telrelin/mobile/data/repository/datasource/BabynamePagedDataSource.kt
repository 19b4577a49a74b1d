/*
 * Loads baby-name pages for the paging library, forward only. loadInitial clears the shared
 * LiveData and requests requestParams.page, while loadAfter requests the key it is given. Both
 * build a Retrofit call, run it synchronously and log the HTTP code through FirebaseTracker. Each
 * then either delivers names with the next key or posts an AppException. errorLD and
 * namesResponseLD are passed in, so whoever builds this source observes errors and page bodies
 * there.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import de.telrelin.mobile.data.model.babyname.BabynameRequestParams
import de.telrelin.mobile.data.model.babyname.NamesResponse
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
 * Pages baby names from the backend, keyed by page number. Failures are posted to errorLD instead
 * of thrown, and each successful page body is also posted to namesResponseLD.
 */
class BabynamePagedDataSource(
        private val eventReporter: FirebaseTracker,
        private val client: OkHttpClient,
        private val requestParams: BabynameRequestParams,
        private val errorLD: MutableLiveData<AppException>,
        private val namesResponseLD: MutableLiveData<NamesResponse>) : PageKeyedDataSource<Int, Babyname>() {

    /**
     * loadInitial passes null as the previous key, so nothing is ever prepended.
     */
    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Babyname>) {
        // we don't need to load previous pages
    }

    /**
     * Loads the page numbered params.key, the next key handed out by loadInitial or a previous
     * loadAfter.
     */
    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Babyname>) {

        val babynameListing: Call<NamesResponse>
        try {
            // Building the API or the call can throw IllegalArgumentException, which is reported
            // as a parse error instead of crashing the paging thread.
            val babynameRestApi = RestApiFactory.getBabynameApi(requestParams.baseUrl, client)
            // The page number comes from params.key here, whereas loadInitial uses
            // requestParams.page.
            babynameListing = babynameRestApi.getNames(
                    HashMap<String, String>().apply {
                        // The Authorization header is only sent when an environment auth key
                        // exists; otherwise the header map stays empty.
                        BackendEnv.getEnvAuthKey()?.let {
                            this["Authorization"] = it
                        }
                    }, requestParams.gender, requestParams.lastName,
                    requestParams.startsWith, requestParams.languageArea, params.key, requestParams.pageSize)

        } catch (e: IllegalArgumentException) {
            errorLD.postValue(AppException(e))
            // Logs a PARSE event; no HTTP request was made.
            eventReporter.logEvent("BABY_NAMES", "GET", "PARSE")
            // Returns without calling the callback, so the paging library gets no result for this
            // page.
            return
        }

        try {
            // execute() blocks; the paging library runs loadAfter on a background thread, so a
            // synchronous call is expected here.
            val response = babynameListing.execute()
                    ?: run {
                        errorLD.postValue(AppException("Empty response"))
                        // Logged as EMPTY, separate from the HTTP-code events.
                        eventReporter.logEvent("BABY_NAMES", "GET", "EMPTY")
                        return
                    }

            val httpCode = response.code()
            // Every completed response is logged with its code before the body is checked, so
            // error and no-result responses are counted too.
            eventReporter.logEvent("BABY_NAMES", "GET", httpCode.toString())
            val body = response.body()
            when {
                // An empty names list is not treated as success and falls through to the error
                // branches.
                httpCode == 200 && body != null && body.names.isNotEmpty() -> {
                    // The next key exists while totalPages is at least key + 1. For example, with
                    // totalPages 3, key 2 gives 3 and key 3 gives null, which ends paging. A
                    // missing pagination object throws here.
                    val nextPage = if (body.pagination?.totalPages!! >= params.key + 1) params.key + 1 else null
                    // A null nextPage tells the paging library this was the last page.
                    callback.onResult(body.names, nextPage)
                    // This posts after handing the page to the list, so observers see the latest
                    // page body.
                    namesResponseLD.postValue(body)
                }

                // A 204 means the search matched nothing, which is reported as its own error type
                // rather than as an HTTP failure.
                httpCode == 204 -> errorLD.postValue(AppException(AppException.Type.NO_SEARCH_RESULTS))
                else -> errorLD.postValue(AppException("HTTP CODE:$httpCode"))
            }
        } catch (e: IOException) {
            // When a network failure happens, the callback is never called, so this page stays
            // unloaded.
            errorLD.postValue(AppException(e))
        }
    }

    /**
     * Fetches the first page, starting at requestParams.page rather than a fixed number.
     */
    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Babyname>) {

        // Stale error and response state from a previous search is cleared before the first page
        // loads.
        errorLD.postValue(null)
        namesResponseLD.postValue(null)

        val babynameListing: Call<NamesResponse>
        try {
            val babynameRestApi = RestApiFactory.getBabynameApi(requestParams.baseUrl, client)
            // Same header and query parameters as loadAfter, except that the page comes from
            // requestParams.page.
            babynameListing = babynameRestApi.getNames(
                    HashMap<String, String>().apply {
                        BackendEnv.getEnvAuthKey()?.let {
                            this["Authorization"] = it
                        }
                    }, requestParams.gender, requestParams.lastName,
                    requestParams.startsWith, requestParams.languageArea, requestParams.page, requestParams.pageSize)
        } catch (e: IllegalArgumentException) {
            errorLD.postValue(AppException(e))
            // Same PARSE logging and early return as loadAfter; the callback is not called.
            eventReporter.logEvent("BABY_NAMES", "GET", "PARSE")
            return
        }

        try {
            // Runs synchronously on the fetch executor, like loadAfter.
            val response = babynameListing.execute()
                    ?: run {
                        errorLD.postValue(AppException("Empty Response"))
                        eventReporter.logEvent("BABY_NAMES", "GET", "EMPTY")
                        return
                    }

            val httpCode = response.code()
            eventReporter.logEvent("BABY_NAMES", "GET", httpCode.toString())
            val body = response.body()
            when {
                httpCode == 200 && body != null && body.names.isNotEmpty() -> {
                    // No previous key is given. The next key is page + 1 while totalPages is at
                    // least page + 1, or when no totalPages is given.
                    val totalPages = body.pagination?.totalPages
                    // With page 1 and totalPages 1, nextPage is null and the list ends after one
                    // page. With page 1 and no totalPages, nextPage is 2 and loadAfter takes over.
                    // Unlike loadAfter, a missing pagination object does not throw here.
                    val nextPage = if (totalPages == null || totalPages >= requestParams.page + 1) requestParams.page + 1 else null
                    // The null previous key means the paging library never asks loadBefore for
                    // anything.
                    callback.onResult(body.names, null, nextPage)
                    // Posted after onResult, in the same order as loadAfter.
                    namesResponseLD.postValue(body)
                }

                // On the first page a 204 posts only the error; the callback is not called, so no
                // names are delivered.
                httpCode == 204 -> errorLD.postValue(AppException(AppException.Type.NO_SEARCH_RESULTS))
                else -> errorLD.postValue(AppException("HTTP CODE:$httpCode"))
            }
        } catch (e: IOException) {
            // A network failure on the first load posts the IOException; no event is logged, and
            // no names are delivered.
            errorLD.postValue(AppException(e))
        }
    }
}
