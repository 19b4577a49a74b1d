/*
 * Loads a paged list of questions for an identifier and exposes it through one mediator LiveData.
 * Each loadQuestions call swaps the single source feeding that mediator, and only successful
 * results reach observers.
 */
package de.telrelin.mobile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import de.telrelin.mobile.data.model.questions.QuestionsItem
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.GetQuestionsUseCase
import de.telrelin.mobile.domain.interactor.TrackingInteractor

import javax.inject.Inject
import javax.inject.Named

class QuestionsViewModel @Inject constructor(
    private val getQuestionsUseCase: GetQuestionsUseCase,
    @Named("webtrekk_adjust")
    private val trackingInteractor: TrackingInteractor,
    private val getAppConfigInteractor: AppConfigInteractor
) : ViewModel() {

    private val questionsState: MediatorLiveData<PagedList<QuestionsItem>> by lazy {
        MediatorLiveData<PagedList<QuestionsItem>>()
    }
    /**
     * Typed as LiveData<*> because the use case emits Result wrappers, not the PagedList that
     * questionsState holds.
     */
    private var questionsSource: LiveData<*>? = null

    fun getQuestions(): LiveData<PagedList<QuestionsItem>> {
        return questionsState
    }

    fun loadQuestions(identifier: String){
        val questions = getQuestionsUseCase(GetQuestionsUseCase.QuestionsInput(identifier))
        // Dropping the old source first stops a slower response for an earlier identifier from
        // replacing the current list.
        questionsSource?.let { questionsState.removeSource(it) }
        questionsSource = questions
        questionsState.addSource(questions){
            // Failures are ignored, so the last successful list stays visible after an error.
            if (it is Result.Success){
                questionsState.value = it.value
            }
        }
    }
}
