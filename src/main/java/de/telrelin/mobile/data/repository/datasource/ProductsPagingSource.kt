/*
 * Feeds a paged product list to the Android paging library, one backend page per key, and
 * publishes the full overview and any error through two LiveData fields that observers share with
 * the data source. loadInitial starts at the page in requestParams and clears both LiveData
 * values; loadAfter requests the key returned by the previous page. Each load builds a dev or
 * regular products API call and runs it synchronously. On success it passes the products and the
 * next page number to the paging callback; otherwise it posts an AppException to errorLD instead
 * of calling the paging callback.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import de.telrelin.mobile.data.model.products.ProductsRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestApiFactory
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview

import java.io.IOException

import okhttp3.OkHttpClient
import retrofit2.Call

class ProductsPagingSource(
    private val eventReporter: FirebaseTracker,
    private val client: OkHttpClient,
    private val requestParams: ProductsRequestParams,
    val errorLD: MutableLiveData<AppException?>,
    val productsOverviewLD: MutableLiveData<ProductsOverview?>
) : PageKeyedDataSource<Int, CarouselProduct>() {

    /**
     * Passes null as the previous key, so the paging library never asks for pages before the first
     * one.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CarouselProduct>
    ) = loadPage(requestParams.page, true) { data, nextKey ->
        callback.onResult(data, null, nextKey)
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CarouselProduct>
    ) {
        // load before not needed
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CarouselProduct>
    ) {
        // params.key is the nextKey handed over by the previous load.
        loadPage(params.key) { data, nextKey -> callback.onResult(data, nextKey) }
    }

    /**
     * Any non-null priceFilter is sent, even one whose selection equals its limits; minSelected
     * and maxSelected are truncated to Int.
     */
    private fun createOverviewCall(page: Int): Call<ProductsOverview>? {
        val iProductsApi = if (!BackendEnv.isHardcodedUrl(requestParams.baseUrl)) {
            RestApiFactory.getProductsDevApiClient(requestParams.baseUrl, client)
        } else RestApiFactory.getProductsApiClient(requestParams.baseUrl, client)

        val sortByRequest = requestParams.sortBy ?: ""

        return if (requestParams.priceFilter != null) {
            iProductsApi.getProductsOverviewWithPriceFilter(
                requestParams.shopName,
                BackendEnv.getEnvAuthKey()!!,
                requestParams.filters,
                sortByRequest,
                page,
                requestParams.priceFilter.minSelected.toInt(),
                requestParams.priceFilter.maxSelected.toInt()
            )
        } else iProductsApi.getProductsOverview(
            requestParams.shopName,
            BackendEnv.getEnvAuthKey()!!,
            requestParams.filters,
            sortByRequest,
            page
        )
    }

    /**
     * clear is true only for the initial load. Errors go to errorLD, and onLoaded is not called
     * for them.
     */
    private fun loadPage(page: Int, clear: Boolean = false,
                         onLoaded: (List<CarouselProduct>, nextKey: Int?) -> Unit)
    {
        if (clear) {
            // postValue may be called from the background thread the load runs on and delivers the
            // value on the main thread.
            errorLD.postValue(null)
            productsOverviewLD.postValue(null)
        }

        val overviewCall: Call<ProductsOverview>?
        try {
            // An IllegalArgumentException from building the client or call is logged as PARSE and
            // stops this load.
            overviewCall = createOverviewCall(page)
        } catch (e: IllegalArgumentException) {
            errorLD.postValue(AppException(e))
            eventReporter.logEvent("PRODUCT_OVERVIEW", "GET", "PARSE")
            return
        }

        try {
            if (overviewCall == null) {
                errorLD.postValue(AppException())
                eventReporter.logEvent("PRODUCT_OVERVIEW", "GET", "TIMEOUT")
            } else {

                // An IOException thrown by execute() inside handleOverviewResponse is caught
                // below.
                handleOverviewResponse(overviewCall, onLoaded)
            }
        } catch (e: IOException) {
            errorLD.postValue(AppException(e))
            // The IOException is wrapped for errorLD but handed to the tracker unwrapped.
            BaseDataSource.reportError(eventReporter, e, "PRODUCT_OVERVIEW", "GET")
        }
    }

    private fun handleOverviewResponse(overviewCall: Call<ProductsOverview>,
                                       onLoaded: (List<CarouselProduct>, nextKey: Int?) -> Unit) {
        val response = overviewCall.execute()
        when {
            response == null -> {
                errorLD.postValue(AppException("Empty Response"))
                eventReporter.logEvent("PRODUCT_OVERVIEW", "GET", "EMPTY")
            }
            else -> {
                val responseHttpCode = response.code()
                eventReporter.logEvent("PRODUCT_OVERVIEW", "GET", responseHttpCode.toString())

                val overview = response.body()
                // Success needs all three: status 200, a body and a products list. A 200 with no
                // body or no products falls through to the error branch as "HTTP CODE:200".
                if (responseHttpCode == 200 && overview != null && overview.products != null) {

                    // nextKey is page + 1 while pages remain. On page 2 of 5 the next key is 3; on
                    // page 5 of 5 it is null, which stops further loadAfter calls.
                    onLoaded(overview.products,
                            if (overview.pagination.page < overview.pagination.totalPages)
                                overview.pagination.page + 1
                            else null)

                    // The overview is posted after the paging callback, so observers see the
                    // pagination and metadata of the latest loaded page.
                    productsOverviewLD.postValue(overview)
                } else {
                    errorLD.postValue(when {
                        responseHttpCode == 204 -> AppException(AppException.Type.NO_SEARCH_RESULTS)
                        else -> AppException("HTTP CODE:$responseHttpCode")
                    })
                }
            }
        }
    }
}
