/*
 * Wraps the baby-name repository for a paged name search: perform hands the input's gender and
 * name to the repository and returns its LiveData of a PagedList, while getNamesResponse
 * separately exposes the repository's getFavoriteNames LiveData.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.repository.BabynameRepository
import de.telrelin.mobile.domain.model.Babyname
import javax.inject.Inject

class GetBabynamesInteractor @Inject constructor(
    private val babynameRepository: BabynameRepository,
    context: Context
) : LiveDataInteractor<GetBabynamesInteractor.BabynameSearchInput, PagedList<Babyname>>(
    context
) {
    /**
     * The response (with its total count) of the similar-name search that perform starts.
     */
    fun getNamesResponse(): LiveData<NamesResponse> = babynameRepository.getFavoriteNames()

    override fun perform(input: BabynameSearchInput): LiveData<PagedList<Babyname>> {
        return babynameRepository.getBabynamesBySearch(input.gender, input.name)
    }

    /**
     * gender may be null and is passed to the repository unchanged; name is always required.
     */
    data class BabynameSearchInput(val gender: String?, val name: String)
}
