/*
 * Hands baby-name queries to the repository. perform passes the four optional fields of a
 * BabynameInput straight to the paged repository call, and getNames returns the repository's names
 * LiveData unchanged. Neither method adds filtering or threading of its own.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.repository.BabynameRepository
import de.telrelin.mobile.domain.model.Babyname
import javax.inject.Inject

class BabynameInteractor @Inject constructor(
    private val babynameRepository: BabynameRepository,
    context: Context
) : LiveDataUseCase<BabynameInteractor.BabynameInput, PagedList<Babyname>>(context) {
    /**
     * The argument order differs from the data class: lastname is passed before gender.
     */
    override fun perform(input: BabynameInput): LiveData<PagedList<Babyname>> {
        return babynameRepository.getBabynamesPaged(
                input.lastname,
                input.gender,
                input.startsWith,
                input.languageArea
        )
    }

    fun getNames(): LiveData<NamesResponse> {
        return babynameRepository.getNamesLiveData()
    }

    data class BabynameInput(
        val gender: String?,
        val lastname: String?,
        val startsWith: String?,
        val languageArea: String?
    )
}
