/*
 * Loads teaser responses for one screen and turns them into displayable sections. onTeasersLoaded
 * must run first to set the screen, force flag and paths. createObservable uses a callback-based
 * refresh for WELCOME and a repository load for POP and STORY. It then converts each dynamic
 * section, drops teasers lacking both an image URL and text, and keeps only sections passing
 * isValidSection.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.model.teasers.DynamicSection
import de.telrelin.mobile.data.model.teasers.TeasersResponse
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.Teaser
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.domain.model.teaser.TeasersScreen
import de.telrelin.mobile.domain.repository.TeasersRepository
import io.reactivex.Observable
import javax.inject.Inject

@Suppress("RedundantVisibilityModifier", "SimpleRedundantLet")
open class TeasersSectionsInteractor @Inject constructor(
    private val teasersRepository: TeasersRepository,
    context: Context
) : ObservableUseCase<List<TeaserSection>>(context), TeasersScreenCallback<List<TeaserSection>> {

    var teasersScreen: TeasersScreen? = null
    /**
     * Passed negated to both repository calls, so this default of true sends false.
     */
    private var forceRequest = true
    private var paths = listOf<String>()

    /**
     * Types for which a titled section is valid even without content.
     */
    private val supportedTypes = listOf(
        TeaserType.Y,
        TeaserType.TEASER_6W,
        TeaserType.QUADRAT,
        TeaserType.POP_STORY,
        TeaserType.TEASER_3M,
        TeaserType.SLIDER,
        TeaserType.B,
        TeaserType.QUER,
        TeaserType.SPONSORED_CAROUSEL,
        TeaserType.UNKNOWN_TEASER,
        TeaserType.TEASER_CAROUSEL
    )

    override fun onTeasersLoaded(type: TeasersScreen, forceRequest: Boolean, paths: List<String>) {
        this.teasersScreen = type
        this.forceRequest = forceRequest
        this.paths = paths
    }

    override fun createObservable(): Observable<List<TeaserSection>> {
        // Before onTeasersLoaded runs the screen is null, so the stream errors with a bare
        // AppException.
        val request: Observable<TeasersResponse> = when (teasersScreen) {
            TeasersScreen.WELCOME -> requestCachedTeasers()
            TeasersScreen.POP -> requestTeasers(serverOnly = true)
            TeasersScreen.STORY -> requestTeasers(serverOnly = false)
            else -> Observable.error(AppException())
        }

        return request.map(::mapToListTeaserSection)
    }

    fun TeaserSection.isValidSection(): Boolean {
        // A section passes with a title and a supported type, or any teasers, or SKUs as CAROUSEL,
        // or stories as STORY, or a video as VIDEO_FILE. Example: an untitled SLIDER with no
        // teasers fails, while the same section with a title passes.
        return (title != null && supportedTypes.contains(type)) ||
                ((teasers?.isNotEmpty() == true) ||
                        (skus?.isNotEmpty() == true && TeaserType.CAROUSEL == type) ||
                        (stories?.isNotEmpty() == true && TeaserType.STORY == type)) ||
                ((video != null) && TeaserType.VIDEO_FILE == type)
    }

    internal fun requestTeasers(serverOnly: Boolean): Observable<TeasersResponse> {
        return teasersRepository.loadTeasers(
            !forceRequest, paths, serverOnly
        ).toObservable()
    }

    fun requestCachedTeasers(): Observable<TeasersResponse> {
        return Observable.create { emitter ->
            teasersRepository.refreshTeasers(TeasersResponseCallback(emitter), !forceRequest)
        }
    }

    fun mapToListTeaserSection(response: TeasersResponse): List<TeaserSection> =
        response.dynamicSection?.mapNotNull { it.toTeaserSection() }
            ?.mapNotNull { it.filterTeasersWithContent() }
            ?.filter { it.isValidSection() }
            ?: emptyList()

    fun TeaserSection.filterTeasersWithContent(): TeaserSection =
        this.copy(teasers = teasers?.filter { it.imageUrl != null || it.text != null })

    fun DynamicSection.toTeaserSection(): TeaserSection? {
        // The widget is uppercased first, so the type lookup ignores case.
        val type = TeaserType.getEnum(this.widget?.uppercase())
        val section = when (teasersScreen) {
            // WELCOME puts every section into DEFAULT; POP and STORY use the section's own group.
            TeasersScreen.WELCOME ->
                TeaserSection.Group.DEFAULT
            TeasersScreen.POP, TeasersScreen.STORY ->
                TeaserSection.Group.getEnum(this.group)
            else -> return null
        }
        val plpCarousel = TeaserType.CAROUSEL == type && skuList?.isNotEmpty() == true
        val story = TeaserType.STORY == type && stories?.isNotEmpty() == true
        // A video counts only if its poster image and source are both non-empty.
        val video = TeaserType.VIDEO_FILE == type && this.video != null && this.video?.posterImage.isNullOrEmpty()
                .not() && this.video?.videoSrc.isNullOrEmpty().not()

        // A CAROUSEL with SKUs, or a missing or empty widget, gets no teasers; otherwise a null
        // contentTeasers stays null.
        val filteredTeasers = if (plpCarousel.not() && this.widget.isNullOrEmpty().not()) {
            contentTeasers?.map {
                with(it) {
                    Teaser(
                        image?.url,
                        link,
                        adserverUrl,
                        text,
                        backgroundColor,
                        campaignCode,
                        saleType
                    )
                }
            }
        } else emptyList()

        // Null entries are dropped, and any non-story section gets an empty list.
        val filteredStories = if (story) stories?.filterNotNull()?.mapStories() else emptyList()
        val filteredVideo = if (video) this.video else null

        return TeaserSection(
            section,
            title,
            filteredTeasers,
            type,
            skuList,
            showDate,
            startDate,
            endDate,
            filteredStories,
            filteredVideo
        )
    }

    fun List<de.telrelin.mobile.data.model.teasers.Story>.mapStories(): List<Story> = map {
        with(it) {
            Story(
                id,
                title,
                subtitle,
                headline,
                headlineColor,
                imageUrl,
                link,
                showTitle
            )
        }
    }
}
