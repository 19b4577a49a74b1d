/*
 * Follows the same flow as ExecutorLiveDataTask, but here runSafely returns a Result that wraps a
 * LiveData, so a failure is posted once directly, while a success attaches the inner LiveData as a
 * source.
 */
package de.telrelin.mobile.domain.interactor

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException

/**
 * Runs a [BaseLiveDataUseCase] and posts its result to the given LiveData.
 */
class LiveDataExecutionTask<I, O>(
    private val liveData: MediatorLiveData<Result<O, AppException>>,
    private val useCase: BaseLiveDataUseCase<I, O>,
    private val input: I
) : Runnable {

    override fun run() {
        val result = useCase.runSafely(input)
        useCase.getWorkExecutor().submit(object : Runnable {
            override fun run() {
                if (result is Result.Success) {
                    // Each value the inner LiveData emits is wrapped in Result.Success, and
                    // because postValue merges values posted in quick succession, observers may
                    // see only the latest one.
                    liveData.addSource(result.value, object : Observer<O> {
                        override fun onChanged(value: O) {
                            liveData.postValue(Result.Success(value))
                        }
                    })
                } else if (result is Result.Failure) {
                    liveData.postValue(Result.Failure(result.error))
                }
            }
        })
    }
}
