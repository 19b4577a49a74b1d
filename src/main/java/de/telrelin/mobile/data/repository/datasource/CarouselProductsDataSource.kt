/*
 * Pages a fixed list of SKUs from requestParams by cutting it into slices and requesting each
 * slice from the products API. loadInitial records the requested load size and starts at
 * requestParams.page, and loadAfter reuses that size. Both go through loadPage, which builds the
 * call, runs it synchronously and passes the products to the paging callback only on HTTP 200 with
 * a body. Every failure posts an AppException to the shared errorLD and logs a tracking event.
 * Pages are 1-based, so page p covers the SKUs from (p-1)*size up to min(p*size, count).
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import de.telrelin.mobile.data.model.products.CarouselProductsRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestApiFactory
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.CarouselProductResponse
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.min
import okhttp3.OkHttpClient
import retrofit2.Call

class CarouselProductsDataSource(
        private val eventReporter: FirebaseTracker,
        private val client: OkHttpClient,
        private val requestParams: CarouselProductsRequestParams,
        private val errorLD: MutableLiveData<AppException>) : PageKeyedDataSource<Int, CarouselProduct>() {

    // Slice size chosen by the initial load; later pages reuse it so the slices line up.
    @Volatile
    private var sliceSize = 0

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, CarouselProduct>) {
        // we don't need to load previous pages
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CarouselProduct>) {
        // This uses the size of the initial load, so every slice lines up with the first one.
        val loadSize = sliceSize
        // If loadPage fails, this lambda never runs, so the callback gets no result for this key
        // and the failure is visible only through errorLD.
        loadPage(params.key, loadSize) { carouselProducts ->
            val nextKey = nextKeyFor(params.key, loadSize)
            callback.onResult(carouselProducts, nextKey)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CarouselProduct>) {
        // This is stored before the request, so a loadAfter that follows uses this size even if
        // this initial load failed.
        sliceSize = params.requestedLoadSize
        loadPage(requestParams.page, params.requestedLoadSize, resetErrorState = true) { carouselProducts ->
            val nextKey = nextKeyFor(requestParams.page, params.requestedLoadSize)
            callback.onResult(carouselProducts, null, nextKey)
        }
    }

    private fun loadPage(
            page: Int,
            loadSize: Int,
            resetErrorState: Boolean = false,
            onSuccess: (List<CarouselProduct>) -> Unit) {
        // Clears any error left on errorLD, so observers do not keep showing a failure from an
        // earlier load.
        if (resetErrorState) errorLD.postValue(null)
        // Only an IllegalArgumentException raised while building the call is reported here as a
        // PARSE event; other exception types propagate out of loadPage.
        val productsCall = try {
            createProductsCall(page, loadSize)
        } catch (e: IllegalArgumentException) {
            errorLD.postValue(AppException(AppException.Type.PRODUCTS_CAROUSEL, e))
            eventReporter.logEvent("PRODUCT_CAROUSEL", "GET", "PARSE")
            return
        }
        // An IOException from executing the call, such as a network failure, is reported through
        // BaseDataSource.reportError rather than logEvent.
        try {
            handleResponse(productsCall, onSuccess)
        } catch (e: IOException) {
            errorLD.postValue(AppException(AppException.Type.PRODUCTS_CAROUSEL, e))
            BaseDataSource.reportError(eventReporter, e, "PRODUCT_CAROUSEL", "GET")
        }
    }

    // The page count follows from the number of requested skus
    private fun nextKeyFor(page: Int, loadSize: Int): Int? =
            if (page >= ceil(requestParams.skus.size.toDouble() / loadSize).toInt()) {
                // With 25 SKUs and loadSize 10 the count is ceil(2.5) = 3, so page 3 ends paging
                // and page 1 gets key 2; with no SKUs the count is 0 and page 1 already ends.
                null
            } else {
                page + 1
            }

    private fun createProductsCall(page: Int, loadSize: Int): Call<CarouselProductResponse> {
        // The base URL decides which API variant to build; both get the same client.
        val productsRestApi = if (!BackendEnv.isHardcodedUrl(requestParams.baseUrl)) {
            RestApiFactory.getProductsApi(requestParams.baseUrl, client)
        } else {
            RestApiFactory.getHardcodedProductsApi(requestParams.baseUrl, client)
        }

        // The environment auth key must be set, because a null key throws NullPointerException
        // here and loadPage does not catch it. With 25 SKUs and loadSize 10, page 3 requests
        // subList(20, 25).
        return productsRestApi.getProducts(requestParams.shopName,
                auth = BackendEnv.getEnvAuthKey()!!,
                skus = requestParams.skus.subList(
                        (page - 1) * loadSize,
                        min(page * loadSize, requestParams.skus.size)))
    }

    private fun handleResponse(productsCall: Call<CarouselProductResponse>, onSuccess: (List<CarouselProduct>) -> Unit) {
        // The elvis branch treats a null Response as an empty-response error and returns without
        // calling onSuccess.
        val response = productsCall.execute()
                ?: run {
                    errorLD.postValue(AppException(AppException.Type.PRODUCTS_CAROUSEL, "Empty response"))
                    eventReporter.logEvent("PRODUCT_CAROUSEL", "GET", "EMPTY")
                    return
                }
        val httpCode = response.code()
        // Every HTTP code is logged, including 200.
        eventReporter.logEvent("PRODUCT_CAROUSEL", "GET", httpCode.toString())
        val body = response.body()
        // A non-200 code or a null body posts an error, and onSuccess is not called.
        if (httpCode == 200 && body != null) {
            onSuccess(body.carouselProductList)
        } else {
            errorLD.postValue(AppException(AppException.Type.PRODUCTS_CAROUSEL, "HTTP CODE:$httpCode"))
        }
    }
}
