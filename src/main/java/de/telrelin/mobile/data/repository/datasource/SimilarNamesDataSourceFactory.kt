/*
 * Creates a SimilarNamesDataSource from the params most recently passed to setNameRequestParams,
 * and create throws IllegalStateException if none were set. errorLD and namesResponseLD are
 * created once and passed to every data source, so observers keep a single subscription across
 * invalidations. Each new source's loadInitial clears them. namesResponse exposes namesResponseLD
 * as read-only LiveData.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.model.babyname.SimilarNameRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Babyname
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient

class SimilarNamesDataSourceFactory @Inject constructor(
        private val eventReporter: FirebaseTracker,
        @Named("noRetries") private val client: OkHttpClient,
        val threadExecutor: ExecutorProvider) :
        DataSource.Factory<Int, Babyname>() {

    private var nameRequestParams: SimilarNameRequestParams? = null
    val errorLD = MutableLiveData<AppException>()
    private val namesResponseLD = MutableLiveData<NamesResponse>()

    val namesResponse: LiveData<NamesResponse>
        get() = namesResponseLD

    /**
     * New params apply only when create runs again, that is, after the current data source is
     * invalidated.
     */
    fun setNameRequestParams(nameRequestParams: SimilarNameRequestParams) {
        this.nameRequestParams = nameRequestParams
    }

    override fun create(): DataSource<Int, Babyname> {
        return SimilarNamesDataSource(
                eventReporter,
                client,
                nameRequestParams ?: throw IllegalStateException("nameRequestParams not provided"),
                errorLD,
                namesResponseLD)
    }
}
