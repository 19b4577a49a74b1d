/*
 * Loads teasers and keeps story state by combining a network source, an in-memory cache keyed by
 * TeaserType2 and a local store. Popular teasers come back as a Flowable and welcome teasers
 * through a callback, and both follow the same cache rule. Stories are copied field by field
 * between the data and domain Story types in both directions. Read stories and the stripe teaser
 * value live in the local store, and the network base URL must be set at construction before any
 * fetch.
 */
package de.telrelin.mobile.data.repository

import de.telrelin.mobile.data.model.teasers.ServerTeaser
import de.telrelin.mobile.data.model.teasers.TeasersResponse
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.TeasersCache
import de.telrelin.mobile.data.repository.datasource.TeasersCache.TeaserType2
import de.telrelin.mobile.data.repository.datasource.TeasersDataSource
import de.telrelin.mobile.data.repository.datasource.TeasersDataSource.WelcomeTeasersCallback
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserDataSource
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.repository.TeasersRepository
import de.telrelin.mobile.domain.repository.TeasersRepository.TeasersCallback
import de.telrelin.mobile.domain.repository.UserSessionRepository
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class TeaserRepositoryImpl @Inject constructor(
    private val networkDataSource: TeasersDataSource,
    private val cachedDataSource: TeasersCache,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val teaserLocalDataSource: TeaserDataSource,
    private val cookiesRepository: UserSessionRepository
) : de.telrelin.mobile.domain.repository.TeaserRepository {

    /**
     * Setting the base URL here means every fetch on this instance targets the TEASERS
     * microservice address from the environment config.
     */
    init {
        val baseUrl = applicationLocalDatasource.getEnvironmentConfig(BackendEnv.Microservice.TEASERS).baseUrl
        networkDataSource.setBaseUrl(baseUrl)
    }

    override fun loadTeasers(
        reload: Boolean,
        paths: List<String>,
        show: Boolean
    ): Flowable<TeasersResponse> {

        val cachedTeasersResponse = cachedDataSource.getTeasers(TeaserType2.POP)
        // The cached entry is used only when reload is true and an entry exists; with reload
        // false, or with no entry, the code falls through to a fresh fetch.
        return if (cachedTeasersResponse != null && reload) {
            Flowable.just(cachedDataSource.getTeasers(TeaserType2.POP)!!)
        } else {
            // Removing first means that if the fetch fails or is never subscribed, no POP entry
            // remains for the next call.
            cachedDataSource.removeTeasers(TeaserType2.POP)
            try {
                // doOnNext runs only when a subscriber receives a response, so the cache is filled
                // at emission time, and each later emission overwrites the previous one.
                networkDataSource.fetchTeasers(
                    applicationLocalDatasource.getShop(),
                    cookiesRepository.requestHeaders,
                    paths,
                    show,
                    cookiesRepository.userSession
                )
                    .doOnNext(Consumer { response ->
                        cachedDataSource.putTeasers(
                            TeaserType2.POP,
                            response
                        )
                    })
            } catch (e: AppException) {
                // An AppException thrown while building the request is returned as an error
                // Flowable instead of being thrown to the caller.
                Flowable.error(e)
            }
        }
    }

    /**
     * Clearing before saving replaces the whole stored set; reversing the order would wipe the
     * stories just written.
     */
    override fun updateReadStories(stories: List<Story>) {
        teaserLocalDataSource.clear()
        teaserLocalDataSource.saveStories(*stories.toTypedArray<Story>())
    }

    /**
     * Null entries from the cache are dropped, and the eight fields are copied into domain Story
     * objects; an empty cache yields an empty list.
     */
    override fun getStories(): List<Story> {
        val cachedStories: List<de.telrelin.mobile.data.model.teasers.Story> =
            cachedDataSource.getStories().filterNotNull()
        val newStories: MutableList<Story> = ArrayList<Story>(cachedStories.size)
        for (story in cachedStories) {
            newStories.add(
                Story(
                    story.id,
                    story.title,
                    story.subtitle,
                    story.headline,
                    story.headlineColor,
                    story.imageUrl,
                    story.link,
                    story.showTitle
                )
            )
        }
        return newStories
    }

    /**
     * The story is written into the same local store that updateReadStories fills and
     * getReadStoryIds reads keys from; nothing is removed here.
     */
    override fun deleteStory(story: Story) {
        teaserLocalDataSource.saveStories(story)
    }

    override fun getStripeTeaser(): ServerTeaser? {
        return teaserLocalDataSource.getServerTeaser()
    }

    override fun getReadStoryIds(): List<String> {
        return teaserLocalDataSource.getKeys()
    }

    /**
     * This is the reverse of getStories and copies the same eight fields, so a field added to one
     * mapping must be added to the other.
     */
    override fun saveStories(stories: List<Story>) {
        val newStories: MutableList<de.telrelin.mobile.data.model.teasers.Story> =
            ArrayList<de.telrelin.mobile.data.model.teasers.Story>(stories.size)
        for (story in stories) {
            newStories.add(
                de.telrelin.mobile.data.model.teasers.Story(
                    story.id,
                    story.title,
                    story.subtitle,
                    story.headline,
                    story.headlineColor,
                    story.imageUrl,
                    story.link,
                    story.showTitle
                )
            )
        }
        cachedDataSource.setStories(newStories)
    }

    /**
     * The cache rule matches loadTeasers but uses the WELCOME entry; on a cache hit the callback
     * is invoked directly on the calling thread.
     */
    override fun refreshTeasers(callback: TeasersCallback, reload: Boolean) {
        val teasersResponse = cachedDataSource.getTeasers(TeaserType2.WELCOME)
        if (teasersResponse != null && reload) {
            callback.onTeasers(cachedDataSource.getTeasers(TeaserType2.WELCOME)!!)
        } else {
            cachedDataSource.removeTeasers(TeaserType2.WELCOME)
            networkDataSource.fetchWelcomeTeasers(object : WelcomeTeasersCallback {
                override fun onSuccess(response: TeasersResponse?) {
                    // A null response is reported as an AppException with "Empty response" and is
                    // not cached.
                    if (response == null) {
                        callback.onError(AppException("Empty response"))
                    } else {
                        cachedDataSource.putTeasers(TeaserType2.WELCOME, response)
                        callback.onTeasers(response)
                    }
                }

                override fun onError(throwable: Throwable) {
                    // Every network failure is wrapped in AppException, so callers only ever see
                    // that type in onError.
                    callback.onError(AppException(throwable))
                }
            },
                applicationLocalDatasource.getShop(),
                cookiesRepository.requestHeaders,
                cookiesRepository.userSession
            )
        }
    }

    override fun saveStripeTeaser(key: String?, value: String?) {
        teaserLocalDataSource.saveValue(key, value)
    }
}
