/*
 * Builds a paged LiveData stream of questions for one identifier. getQuestions first stores
 * request parameters in the injected factory: the base URL of the ALL microservice, the
 * identifier, the shop name and the page size. It then builds a paging config and a
 * LivePagedListBuilder over that same factory. The parameters must therefore be set before the
 * builder is given the factory.
 */
package de.telrelin.mobile.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import de.telrelin.mobile.data.model.questions.QuestionsItem
import de.telrelin.mobile.data.model.questions.QuestionsRequestParams
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.QuestionsDataSourceFactory
import de.telrelin.mobile.domain.model.BackendEnv
import javax.inject.Inject

class QuestionsRepositoryImpl @Inject constructor(
    private val questionsDataFactory: QuestionsDataSourceFactory,
    private val applicationLocalDataSource: LocalConfigDataSource,
    context: Context
) : QuestionsRepository {

    private var placeholdersEnabled: Boolean = false
    /**
     * The page size is also sent in the request parameters, so server pages and PagedList pages
     * are the same size: 12 items per load, including the initial load.
     */
    private val pageSize = 12
    /**
     * The next page starts loading once the list is read within 4 items of its loaded end.
     */
    private val prefetchDistance = 4


    override fun getQuestions(identifier: String): LiveData<PagedList<QuestionsItem>> {
        questionsDataFactory.setRequestParams(QuestionsRequestParams(applicationLocalDataSource.getEnvironmentConfig(BackendEnv.Microservice.ALL).baseUrl,
                identifier, applicationLocalDataSource.getShop().name, pageSize))
        val config = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setEnablePlaceholders(placeholdersEnabled)
                .setPrefetchDistance(prefetchDistance)
                .build()

        // Page loads run on the factory's executor instead of the paging library's default fetch
        // executor.
        return LivePagedListBuilder(questionsDataFactory, config)
                .setFetchExecutor(questionsDataFactory.threadExecutor.executor)
                .build()
    }
}
