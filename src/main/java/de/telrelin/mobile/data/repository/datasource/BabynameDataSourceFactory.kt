/*
 * Supplies Paging data sources that load Babyname pages. Each create() call builds a new
 * BabynamePagedDataSource and hands it the same error and names LiveData, so observers of getNames
 * keep receiving results after the paging library invalidates a source and asks for another.
 * requestParams must be set before the first create() call, or creation throws.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import de.telrelin.mobile.data.model.babyname.BabynameRequestParams
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Babyname

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

class BabynameDataSourceFactory @Inject constructor(
        private val eventReporter: FirebaseTracker,
        @Named("noRetries") private val client: OkHttpClient,
        val threadExecutor: ExecutorProvider
) : DataSource.Factory<Int, Babyname>() {

    /**
     * Read on every create(), so a new value takes effect in the next data source built after an
     * invalidation.
     */
    var requestParams: BabynameRequestParams? = null

    /**
     * Created once per factory and passed to every data source, so these outlive any single
     * source.
     */
    private val errorLiveData = MutableLiveData<AppException>()
    private val namesLiveData = MutableLiveData<NamesResponse>()

    override fun create(): DataSource<Int, Babyname> {
        val params = requestParams ?: throw IllegalStateException("nameRequestParams not provided")
        return BabynamePagedDataSource(eventReporter, client, params, errorLiveData, namesLiveData)
    }

    fun getNames(): LiveData<NamesResponse> = namesLiveData
}
