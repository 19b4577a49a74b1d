/*
 * Saves a baby name through the repository and returns the same instance it was given.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.BabynameRepository
import de.telrelin.mobile.domain.model.Babyname
import javax.inject.Inject

class SaveBabynameUseCase @Inject constructor(
    private val babynameRepository: BabynameRepository,
    context: Context
) : Interactor<Babyname, Babyname>(context) {

    override fun execute(input: Babyname): Babyname {
        return saveBabyname(input)
    }

    /**
     * execute only delegates here, so both entry points behave the same.
     */
    fun saveBabyname(input: Babyname): Babyname {
        babynameRepository.saveBabyname(input)

        return input
    }
}
