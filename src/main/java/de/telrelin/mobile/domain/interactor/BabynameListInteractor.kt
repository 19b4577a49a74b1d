/*
 * Loads the list of baby names by delegating straight to the repository, with no input, and lets
 * any AppException from the repository reach the caller.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.BabynameRepository
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.Babyname
import javax.inject.Inject

class BabynameListInteractor @Inject constructor(
  private val babynameRepository: BabynameRepository,
  context: Context
) : Interactor<Unit, List<Babyname>>(context) {

    @Throws(AppException::class)
    override fun execute(input: Unit) = babynameRepository.getBabynames()
}
