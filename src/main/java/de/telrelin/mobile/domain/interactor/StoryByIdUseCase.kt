/*
 * Looks up one story by the id last received through onMessage and exposes it as an Observable, so
 * onMessage must be called before createObservable for the lookup to use that id.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.repository.TeasersRepository
import io.reactivex.Observable
import java.util.NoSuchElementException
import javax.inject.Inject

class StoryByIdUseCase @Inject constructor(
    private val teasersRepository: TeasersRepository,
    context: Context
) : ObservableUseCase<Story>(context),
    ResultMessageCallback<Story> {

    private var storyId: String? = null

    override fun onMessage(item: String?) {
        storyId = item
    }

    override fun createObservable(): Observable<Story> {
        // The repository is queried when createObservable runs, not when the Observable is
        // subscribed to, and when no story matches, the Observable fails with
        // NoSuchElementException instead of completing empty.
        val story = teasersRepository.getStories().firstOrNull { it.id == storyId }
        return if (story != null) Observable.just(story)
        else Observable.error(NoSuchElementException())
    }
}
