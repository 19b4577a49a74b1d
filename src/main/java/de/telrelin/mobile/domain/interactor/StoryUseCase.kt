/*
 * Deletes the story passed as input through the teasers repository, and the use case gives no
 * output value.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.teaser.Story
import de.telrelin.mobile.domain.repository.TeasersRepository
import javax.inject.Inject

class StoryUseCase @Inject constructor(
    private val teasersRepository: TeasersRepository,
    context: Context
) : Interactor<Story, Unit>(context) {

    override fun execute(input: Story) {
        teasersRepository.deleteStory(input)
    }
}
