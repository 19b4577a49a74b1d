/*
 * Serves as a pass-through for paged questions, and all loading and paging happen inside
 * QuestionsRepository.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.paging.PagedList
import de.telrelin.mobile.data.model.questions.QuestionsItem
import de.telrelin.mobile.data.repository.QuestionsRepository
import javax.inject.Inject

/**
 * Returns the repository's paged list as it is, keyed by identifier.
 */
class GetQuestionsUseCase @Inject constructor(
    private val questionsRepository: QuestionsRepository,
    context: Context
) : BaseLiveDataUseCase<GetQuestionsUseCase.QuestionsInput, PagedList<QuestionsItem>>(context) {

    /**
     * The identifier is the only value forwarded to the repository.
     */
    data class QuestionsInput(
        val identifier: String
    )

    override fun buildLiveData(input: QuestionsInput) =
        questionsRepository.getQuestions(input.identifier)
}
