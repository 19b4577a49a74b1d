package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.h
import de.telrelin.mobile.data.model.babyname.NamesResponse
import de.telrelin.mobile.data.repository.BabynameRepository
import de.telrelin.mobile.domain.model.Babyname
import javax.inject.Inject

class GetBabynamesInteractor @Inject constructor(
    private val babynameRepository: BabynameRepository,
    context: Context
) : LiveDataInteractor<GetBabynamesInteractor.Input, h<Babyname>>(
    context
) {
    /**
     * Returns all names directly, separate from the paged search driven by load.
     */
    fun getNames(): LiveData<NamesResponse> = babynameRepository.getNames()

    /**
     * A null gender is passed through to the repository together with the search text.
     */
    override fun load(input: Input): LiveData<h<Babyname>> {
        return babynameRepository.searchNames(input.gender, input.name)
    }

    data class Input(val gender: String?, val name: String)
}
