/*
 * Builds a CarouselProductsDataSource for the paging library from the params set beforehand, using
 * the no-retries OkHttpClient. setRequestParams must be called before create, or create throws
 * IllegalStateException.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource
import de.telrelin.mobile.data.model.products.CarouselProductsRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.product.CarouselProduct
import javax.inject.Named
import okhttp3.OkHttpClient

class CarouselProductsDataSourceFactory(
        private val eventReporter: FirebaseTracker,
        @Named("noRetries") private val client: OkHttpClient,
        val threadExecutor: ExecutorProvider
) : DataSource.Factory<Int, CarouselProduct>() {

    private var requestParams: CarouselProductsRequestParams? = null
    var errorLD = MediatorLiveData<AppException>()

    fun setRequestParams(requestParams: CarouselProductsRequestParams) {
        this.requestParams = requestParams
    }

    override fun create(): DataSource<Int, CarouselProduct> {
        // Each create replaces errorLD with a new instance. Observers attached to the previous one
        // receive no errors from the new source, so they have to read errorLD again after every
        // invalidation.
        errorLD = MediatorLiveData()
        return CarouselProductsDataSource(
                eventReporter,
                client,
                requestParams ?: throw IllegalStateException("requestParams not provided"),
                errorLD)
    }
}
