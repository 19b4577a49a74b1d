/*
 * Turns the teaser sections delivered by the screen-level teaser interactor into WelcomeTeasers.
 * createObservable maps each emitted section list through toWelcomeTeasers, which compares the
 * first section's stripe teaser with the stored one and sets story read flags from the repository,
 * persisting both along the way. loadWelcomeTeasers only asks the screen interactor to load the
 * WELCOME screen and returns nothing, so results reach callers only through a subscription to
 * createObservable.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.domain.model.teaser.TeaserType
import de.telrelin.mobile.domain.model.teaser.TeasersScreen
import de.telrelin.mobile.domain.repository.TeasersRepository
import io.reactivex.Observable
import javax.inject.Inject

open class GetWelcomeTeasersInteractorImpl @Inject constructor(
    private val teasersRepository: TeasersRepository,
    private val getTeasersByScreenInteractor: GetTeasersByScreenInteractor<List<TeaserSection>>,
    context: Context
) : ObservableInteractor<GetWelcomeTeasersInteractor.WelcomeTeasers>(context), GetWelcomeTeasersInteractor {
    fun List<TeaserSection>.toWelcomeTeasers(): GetWelcomeTeasersInteractor.WelcomeTeasers {
        // Copied so that replacing the story section below does not touch the caller's list.
        val sections = this.toMutableList()
        // An empty list returns at once, with no repository access and animation off.
        if (sections.isEmpty()) return GetWelcomeTeasersInteractor.WelcomeTeasers(sections, false)

        // Animate the stripe teaser only when it differs from the stored one
        var animateStripeTeaser = false
        val stripeTeaserData = teasersRepository.getStripeTeaser()
        // Only the first section is checked; a stripe section at any other position is ignored.
        val stripeTeaserSection = sections[0]
        if (stripeTeaserSection.type == TeaserType.STRIPE) {
            if (!stripeTeaserSection.teasers.isNullOrEmpty()) {
                val stripeTeaser = stripeTeaserSection.teasers[0]
                val link = stripeTeaser.link
                val text = stripeTeaser.text
                // Animates when nothing is stored yet, or when the new link or text is non-null
                // and differs; a null value never counts as a change. E.g. stored link a and text
                // x against new link null and text y animates, because the text differs.
                if (stripeTeaserData == null || (link != null && link != stripeTeaserData.link) || (text != null && text != stripeTeaserData.text)) {
                    // Stored before returning, so the next emission with the same teaser compares
                    // equal and does not animate again.
                    teasersRepository.saveStripeTeaser(link, text)
                    animateStripeTeaser = true
                }
            }
        }

        // Only the first STORY section is processed.
        sections.firstOrNull { it.type == TeaserType.STORY }?.let { storySection ->
            storySection.stories?.takeIf { it.isNotEmpty() }?.let { stories ->
                teasersRepository.saveStories(stories)
                // A failure reading the read ids falls back to an empty list, which marks every
                // story unread instead of failing the stream.
                val readList = try {
                    teasersRepository.getReadStoryIds()
                } catch (error: Exception) {
                    emptyList<String>()
                }
                // read is recomputed from the stored ids, overwriting any read flag the incoming
                // story carried.
                stories.map { it.copy(read = readList.contains(it.id)) }.also {
                    saveReadStories(it)
                    sections[sections.indexOf(storySection)] = storySection.copy(stories = it)
                }
            }
        }
        return GetWelcomeTeasersInteractor.WelcomeTeasers(sections, animateStripeTeaser)
    }

    fun saveReadStories(newStories: List<Story>) {
        // Only stories flagged read are passed on, so the repository receives the current read
        // subset each time.
        teasersRepository.updateReadStories(newStories.filter { it.read })
    }

    override fun createObservable(): Observable<GetWelcomeTeasersInteractor.WelcomeTeasers> {
        // If the injected interactor is not an ObservableInteractor, the stream fails at once with
        // AppException rather than never emitting.
        return (getTeasersByScreenInteractor as? ObservableInteractor<List<TeaserSection>>)?.createObservable()?.map { it.toWelcomeTeasers() } ?: Observable.error(AppException())
    }

    override fun loadWelcomeTeasers(ignoreCache: Boolean) {
        getTeasersByScreenInteractor.onTeasersLoaded(TeasersScreen.WELCOME, ignoreCache, listOf())
    }
}
