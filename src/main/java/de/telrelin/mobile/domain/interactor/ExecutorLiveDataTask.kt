/*
 * Calls the use case's runSafely on whichever thread runs this task, then submits a step to the
 * work executor that attaches the returned LiveData as a source of the caller's MediatorLiveData,
 * so each Result it emits is posted again there.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException

/**
 * Runs a [BaseExecutorUseCase] and forwards its results to the given LiveData.
 */
class ExecutorLiveDataTask<I, O>(
    private val liveData: MediatorLiveData<Result<O, AppException>>,
    private val useCase: BaseExecutorUseCase<I, O>,
    private val input: I
) : Runnable {

    override fun run() {
        val result = useCase.runSafely(input)
        useCase.getWorkExecutor().submit(object : Runnable {
            override fun run() {
                // A MediatorLiveData only observes its sources while it has active observers, so
                // nothing is forwarded until someone observes liveData, and a null value matches
                // neither branch and posts nothing.
                liveData.addSource(result, object : Observer<Result<O, AppException>> {
                    override fun onChanged(data: Result<O, AppException>?) {
                        if (data is Result.Success) {
                            liveData.postValue(Result.Success(data.value))
                        } else if (data is Result.Failure) {
                            liveData.postValue(Result.Failure(data.error))
                        }
                    }
                })
            }
        })
    }
}
