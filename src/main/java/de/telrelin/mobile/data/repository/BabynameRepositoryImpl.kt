/*
 * Serves baby-name data to the domain layer. It returns paged LiveData lists for a name search and
 * for similar names, built from two data-source factories, and saved names from a local data
 * source. Each paged call reads the microservice base URL from LocalConfigDataSource and stores
 * request params on the matching factory. It then builds a LivePagedListBuilder with the shared
 * paging settings and the factory's executor. Because the params live on the factory, the most
 * recent call decides what every later data source requests.
 */
package de.telrelin.mobile.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import de.telrelin.mobile.data.model.babyname.BabynameRequestParams
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.model.babyname.SimilarNameRequestParams
import de.telrelin.mobile.data.repository.datasource.BabynameDataSource
import de.telrelin.mobile.data.repository.datasource.BabynameDataSourceFactory
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.SimilarNamesDataSourceFactory
import de.telrelin.mobile.domain.model.Babyname
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.presentation.model.LanguageArea
import javax.inject.Inject

class BabynameRepositoryImpl @Inject constructor(private val babynameDataFactory: BabynameDataSourceFactory,
                                              private val similarNameDataFactory: SimilarNamesDataSourceFactory,
                                              private val babyNameLocalDatasource: BabynameDataSource,
                                              private val applicationLocalDataSource: LocalConfigDataSource,
                                              private val context: Context): BabynameRepository {

    /**
     * Passed to setEnablePlaceholders whenever a config is built, so a change affects only lists
     * built afterwards.
     */
    var isLoading = false
    /**
     * Used both as the request size and as the page size and initial load hint, so server pages
     * and paging pages line up.
     */
    private val pageSize = 12
    /**
     * Loading of the next page starts when the user is within four items of the end of the loaded
     * list.
     */
    private val prefetchDistance = 4

    /**
     * Delegates deleting a saved name to the local data source.
     */
    override fun clearSearch(name: String) = babyNameLocalDatasource.deleteBabyname(name)

    override fun getBabynamesPaged(searchQuery: String?, gender: String?, letter: String?, languageArea: String?) : LiveData<PagedList<Babyname>> {
        // Looked up on every call, so a changed environment config applies to the next search.
        val microserviceEnvConfig = applicationLocalDataSource.getEnvironmentConfig(BackendEnv.Microservice.ALL)
        // The request params are stored on the shared factory, so each call replaces the params
        // for every data source it creates later.
        babynameDataFactory.requestParams = BabynameRequestParams(microserviceEnvConfig.baseUrl, gender = gender, lastName = searchQuery, startsWith = letter, languageArea = LanguageArea.resolveParamInfo(languageArea, context), pageSize = pageSize)

        // With page size 12, initial hint 12 and prefetch 4, the first load asks for 12 names, and
        // the next page is requested once the ninth of them is reached (12 minus 4 leaves index
        // 8).
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(isLoading)
            .setPrefetchDistance(prefetchDistance)
            .build()
        var data = LivePagedListBuilder(babynameDataFactory, config)
        // Page fetches run on the factory's own executor instead of the paging library's default.
        data.setFetchExecutor(babynameDataFactory.threadExecutor.getExecutor())
        // Each call returns a new paged LiveData; older ones keep using the same factory and its
        // latest params.
        return data.build()
    }

    /**
     * queryKey is sent as the gender of the similar-name request.
     */
    override fun getBabynamesBySearch(queryKey: String?, name: String): LiveData<PagedList<Babyname>> {
        val microserviceEnvConfig = applicationLocalDataSource.getEnvironmentConfig(BackendEnv.Microservice.ALL)
        // Like the paged name search, this overwrites the factory's params for all later loads.
        similarNameDataFactory.setNameRequestParams(SimilarNameRequestParams(microserviceEnvConfig.baseUrl, gender = queryKey, name = name, pageSize = pageSize))

        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setEnablePlaceholders(isLoading)
            .setPrefetchDistance(prefetchDistance)
            .build()
        var data = LivePagedListBuilder(similarNameDataFactory, config)
        // Same executor override as the name search, using the similar-names factory's executor.
        data.setFetchExecutor(similarNameDataFactory.threadExecutor.getExecutor())
        return data.build()
    }

    /**
     * Comes straight from babynameDataFactory rather than from a paged list.
     */
    override fun getNamesLiveData(): LiveData<NamesResponse> = babynameDataFactory.getNames()

    override fun getBabynames(): List<Babyname> = babyNameLocalDatasource.getBabynames()

    /**
     * Saving goes only to the local data source; no request is made.
     */
    override fun saveBabyname(name: Babyname) = babyNameLocalDatasource.saveBabynames(name)

    /**
     * Favorite names come from the similar-names factory's namesResponse, not from the local data
     * source.
     */
    override fun getFavoriteNames(): LiveData<NamesResponse> = similarNameDataFactory.namesResponse
}
