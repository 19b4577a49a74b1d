/*
 * Builds a Retrofit call for one product's details or for the filter options of a product search,
 * runs it synchronously on the calling thread, and reports the outcome through a per-request
 * callback interface. Both fetch methods follow the same path. They pick the dev or the regular
 * products API depending on whether baseUrl is a hardcoded backend URL, and build the call with
 * the environment auth key. They then execute it, log a tracking event, and map the HTTP status to
 * onSuccess or to an exception for onError. Every handled outcome logs one event under
 * PRODUCT_DETAIL or PRODUCT_FILTER and ends in one callback call.
 */
package de.telrelin.mobile.data.repository.datasource

import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.ProductsRestApi
import de.telrelin.mobile.data.restclient.RestApiFactory
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.filters.Filters
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.product.Product

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient
import retrofit2.Call

/**
 * Keeps no per-request state of its own, so the two fetch methods share only the injected client,
 * the tracker and baseUrl.
 */
class ProductRemoteDataSource @Inject constructor(
    @Named("noRetries")
    private val client: OkHttpClient,
    private val eventReporter: FirebaseTracker
) : BaseDataSource() {


    /**
     * Loads one product by sku, passing isArtGrSku and includeImages to the API unchanged. A 200
     * hands the body, which may be null, to onSuccess; a 404 becomes PRODUCT_NOT_AVAILABLE; any
     * other status, for example 500, becomes an AppException with the message "HTTP CODE:500".
     */
    fun fetchProductInfo(
        shopName: String,
        sku: String,
        isArtGrSku: Boolean,
        includeImages: Boolean,
        callback: ProductCallback
    ) {
        // Declared outside the first try so the second block can execute it.
        var productsCall: Call<Product>? = null
        try {
            if (!BackendEnv.isHardcodedUrl(baseUrl)) {
                productsCall = RestApiFactory.getProductsDevApiClient(baseUrl, client)
                        .getProductInfoFromDev(
                                shopName,
                                BackendEnv.getEnvAuthKey()!!,
                                sku,
                                isArtGrSku,
                                includeImages)
            } else {
                productsCall = RestApiFactory.getProductsApiClient(baseUrl, client)
                        .getProductInfo(
                                shopName,
                                BackendEnv.getEnvAuthKey()!!,
                                sku,
                                isArtGrSku,
                                includeImages)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException while creating the client or call ends the request
            // before any network access; it is wrapped in AppException and logged as PARSE.
            callback.onError(AppException(e))
            eventReporter.logEvent("PRODUCT_DETAIL", "GET", "PARSE")
            return
        }

        try {
            // A call that could not be created is reported with the TIMEOUT label.
            if (productsCall == null) {
                callback.onError(AppException())
                eventReporter.logEvent("PRODUCT_DETAIL", "GET", "TIMEOUT")
                return
            }
            // execute() blocks until the server answers or the connection fails; an IOException
            // from it skips the status handling below and lands in the catch.
            val response = productsCall.execute()

            if (response == null) {
                callback.onError(AppException("Empty response"))
                eventReporter.logEvent("PRODUCT_DETAIL", "GET", "EMPTY")
                return
            }

            val responseHttpCode = response.code()
            // The status code is logged for every response, success or not, before the callback
            // runs.
            eventReporter.logEvent("PRODUCT_DETAIL", "GET", responseHttpCode.toString())
            if (responseHttpCode == 200) {
                callback.onSuccess(response.body())
            } else
                callback.onError(when {
                    responseHttpCode == 404 -> AppException(AppException.Type.PRODUCT_NOT_AVAILABLE)
                    else -> AppException("HTTP CODE:$responseHttpCode")
                })
        } catch (ioException: IOException) {
            // Unlike the other paths, the IOException reaches the callback as is rather than
            // wrapped in AppException, and the tracker gets it through reportError.
            callback.onError(ioException)
            reportError(eventReporter, ioException, "PRODUCT_DETAIL", "GET")
        }

    }

    /**
     * Loads the filter options for a search; a null searchTerm or sortBy is sent as an empty
     * string. A 204 means the search matched nothing and becomes NO_SEARCH_RESULTS rather than an
     * empty success.
     */
    fun fetchFilters(
            shopName: String,
            searchTerm: String?,
            priceFilter: PriceFilter?,
            filters: List<String>,
            sortBy: String?,
            callback: FiltersCallback) {

        val sortByRequest = sortBy ?: ""
        var filtersCall: Call<Filters>? = null
        try {
            val searchTermRequest = searchTerm ?: ""
            val productsApi: ProductsRestApi
            productsApi = if (!BackendEnv.isHardcodedUrl(baseUrl)) {
                RestApiFactory.getProductsDevApiClient(baseUrl, client)
            } else {
                RestApiFactory.getProductsApiClient(baseUrl, client)
            }
            // The price range is sent only when the selection differs from the limits. With limits
            // 0 to 500, a selection of 0.0 to 500.0 uses getFilters, while 20.0 to 500.0 sends min
            // 20 and max 500. toInt() drops fractions, so 19.9 is sent as 19.
            filtersCall = if (priceFilter != null && (priceFilter.maxLimit.toDouble() != priceFilter.maxSelected || priceFilter.minLimit.toDouble() != priceFilter.minSelected))
                productsApi.getFiltersWithPriceFilterSelected(
                        shopName,
                        BackendEnv.getEnvAuthKey()!!,
                        filters,
                        searchTermRequest,
                        sortByRequest,
                        priceFilter.minSelected.toInt(),
                        priceFilter.maxSelected.toInt())
            else
                productsApi.getFilters(
                        shopName,
                        BackendEnv.getEnvAuthKey()!!,
                        filters,
                        searchTermRequest,
                        sortByRequest)
        } catch (e: IllegalArgumentException) {
            callback.onError(AppException(e))
            eventReporter.logEvent("PRODUCT_FILTER", "GET", "PARSE")
            return
        }

        try {
            if (filtersCall == null) {
                callback.onError(AppException())
                eventReporter.logEvent("PRODUCT_FILTER", "GET", "TIMEOUT")
                return
            }
            val response = filtersCall.execute()

            if (response == null) {
                callback.onError(AppException("Empty response"))
                eventReporter.logEvent("PRODUCT_FILTER", "GET", "EMPTY")
                return
            }

            val responseHttpCode = response.code()
            eventReporter.logEvent("PRODUCT_FILTER", "GET", responseHttpCode.toString())
            if (responseHttpCode == 200) {
                callback.onSuccess(response.body())
            } else
                callback.onError(when {
                    responseHttpCode == 204 -> AppException(AppException.Type.NO_SEARCH_RESULTS)
                    else -> AppException("HTTP CODE:$responseHttpCode")
                })
        } catch (ioException: IOException) {
            callback.onError(ioException)
            reportError(eventReporter, ioException, "PRODUCT_FILTER", "GET")
        }
    }

    // callback for passing possible errors as well as success results
    interface ProductCallback {
        fun onError(throwable: Throwable)

        /**
         * Receives the body of a 200 response, which can be null.
         */
        fun onSuccess(products: Product?)
    }

    /**
     * Same contract as ProductCallback for filter requests: each handled request ends in one of
     * the two methods.
     */
    interface FiltersCallback {
        fun onError(throwable: Throwable)

        fun onSuccess(filters: Filters?)
    }
}
