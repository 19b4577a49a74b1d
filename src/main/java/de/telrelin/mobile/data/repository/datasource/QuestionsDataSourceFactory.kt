/*
 * Creates QuestionsDataSource instances for the paging library from request parameters that must
 * be set first. Every instance gets the same two LiveData objects, so observers keep receiving
 * errors and results after a data source is invalidated and replaced.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import de.telrelin.mobile.data.model.questions.Questions
import de.telrelin.mobile.data.model.questions.QuestionsItem
import de.telrelin.mobile.data.model.questions.QuestionsRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executors.ExecutorProvider

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

class QuestionsDataSourceFactory @Inject constructor(
    private val eventReporter: FirebaseTracker,
    @Named("noRetries")
    private val client: OkHttpClient,
    val threadExecutor: ExecutorProvider
) : DataSource.Factory<Int, QuestionsItem>() {
    private var requestParams: QuestionsRequestParams? = null

    val errorLiveData = MutableLiveData<AppException>()
    val questionsLiveData = MutableLiveData<Questions>()

    /**
     * Throws IllegalStateException with the message below unless setRequestParams has supplied
     * non-null parameters; the parameters are read anew on each call.
     */
    override fun create(): DataSource<Int, QuestionsItem> {
        val params = checkNotNull(requestParams) {
            "questionsRequestParams not provided"
        }
        return QuestionsDataSource(eventReporter,
                client, params,
                errorLiveData, questionsLiveData)
    }

    /**
     * New parameters apply only to data sources created after this call; passing null makes the
     * next create() fail.
     */
    fun setRequestParams(requestParams: QuestionsRequestParams?) {
        this.requestParams = requestParams
    }
}
