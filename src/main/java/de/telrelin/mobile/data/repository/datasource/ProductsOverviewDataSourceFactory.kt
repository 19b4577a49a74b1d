/*
 * A paging DataSource.Factory that builds a ProductsPagingSource for the current request
 * parameters and exposes that source's overview and error streams. Each create call replaces both
 * mediators with new instances and passes them to the new paging source, so LiveData fetched from
 * getError or getOverview before that call stops receiving updates. setRequestParams must be
 * called before create, and applyOverviewData connects a ProductsOverviewData to whichever
 * mediators are current at that moment.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource

import de.telrelin.mobile.data.model.products.ProductsRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview
import de.telrelin.mobile.domain.model.products.ProductsOverviewData

import javax.inject.Named

import okhttp3.OkHttpClient

class ProductsOverviewDataSourceFactory(
    private val eventReporter: FirebaseTracker,
    @Named("noRetries")
    private val client: OkHttpClient,
    private val threadExecutor: ExecutorProvider
) : DataSource.Factory<Int, CarouselProduct>() {

    /**
     * This stays null until setRequestParams is called, and create throws IllegalStateException
     * while it is null.
     */
    private var requestParams: ProductsRequestParams? = null
    
    private var errorLiveData: MediatorLiveData<AppException?> = MediatorLiveData<AppException?>()
    private var overviewLiveData: MediatorLiveData<ProductsOverview?> = MediatorLiveData<ProductsOverview?>()

    override fun create(): DataSource<Int, CarouselProduct> {
        // A new pair of mediators is made for each paging source, so callers holding the previous
        // pair must fetch them again after create.
        errorLiveData = MediatorLiveData<AppException?>()
        overviewLiveData = MediatorLiveData<ProductsOverview?>()
        return ProductsPagingSource(eventReporter, client, requestParams ?: throw IllegalStateException("requestParams not provided"),
        errorLiveData, overviewLiveData)
    }
    
    fun getError(): LiveData<AppException?> {
        return errorLiveData
    }

    fun getOverview(): LiveData<ProductsOverview?> {
        return overviewLiveData
    }

    fun getThreadExecutor(): ExecutorProvider {
        return threadExecutor
    }

    fun applyOverviewData(productsOverviewData: ProductsOverviewData) {
        // Removing the source first lets the same ProductsOverviewData be applied again, because
        // MediatorLiveData rejects re-adding a source with a different observer.
        overviewLiveData.removeSource(productsOverviewData.productsOverview)
        overviewLiveData.addSource(productsOverviewData.productsOverview) { productsOverview: ProductsOverview? ->
            overviewLiveData.setValue(productsOverview)
        }
        errorLiveData.removeSource(productsOverviewData.error)
        errorLiveData.addSource(productsOverviewData.error) { error: AppException? -> errorLiveData.setValue(error)}
    }

    fun setRequestParams(requestParams: ProductsRequestParams?) {
        this.requestParams = requestParams
    }
}
