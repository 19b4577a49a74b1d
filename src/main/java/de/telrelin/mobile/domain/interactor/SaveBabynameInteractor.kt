/*
 * Runs synchronously; execute delegates to saveBabyname, which calls the repository's clearSearch
 * with the given id.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.data.repository.BabynameRepository
import javax.inject.Inject

class SaveBabynameInteractor @Inject constructor(
    private val babynameRepository: BabynameRepository,
    context: Context
) : SyncInteractor<String, Unit>(context) {
    override fun execute(input: String) {
        saveBabyname(input)
    }

    fun saveBabyname(id: String) {
        babynameRepository.clearSearch(id)
    }
}
