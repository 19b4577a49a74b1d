package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.executors.TaskRunner

/**
 * Base for use cases whose build step already yields a LiveData of Result.
 */
abstract class BaseExecutorUseCase<I, O>(
    private val context: Context
) {

    /**
     * Execute the use case. This will run [buildLiveData] and wrap the exceptions into a failed [Result].
     * @param input Input value for the use case.
     * @return LiveData with the [Result] of the computation
     */
    fun runSafely(input: I): LiveData<Result<O, AppException>> {
        // Only exceptions thrown while building are caught; failures the LiveData emits later pass
        // through as is.
        return try {
            buildLiveData(input)
        } catch (ex: AppException) {
            AppComponent.logError(context, ex)
            // The error is put into a fresh LiveData, so callers observe failures and results the
            // same way.
            MutableLiveData<Result<O, AppException>>().apply {
                postValue(Result.Failure(ex))
            }
        } catch (t: Throwable) {
            AppComponent.logError(context, t)
            MutableLiveData<Result<O, AppException>>().apply {
                postValue(Result.Failure(AppException(t)))
            }
        }
    }

    /**
     * Implementations may emit Failure themselves or throw; both reach observers as Failure.
     */
    abstract fun buildLiveData(input: I): LiveData<Result<O, AppException>>

    fun getWorkExecutor(): TaskRunner = AppComponent.get(context).mainThreadExecutor

    fun getMainExecutor(): ExecutorProvider = AppComponent.get(context).uiExecutor

    /**
     * Execute the use case. The returned object is a LiveData which will have the Result of the
     * use case execution and can be observed. This method will encapsulate the execution of the use
     * case into the asynchronous executor.
     */
    fun executeLiveData(input: I): LiveData<Result<O, AppException>> = executeAsync(input)

    /**
     * Execute the use case asynchronously on the executor from [getMainExecutor].
     */
    fun executeAsync(input: I): MediatorLiveData<Result<O, AppException>> {
        // Returned empty at once and filled when the task attaches the built LiveData as a source.
        val liveData = MediatorLiveData<Result<O, AppException>>()
        getMainExecutor().execute(ExecutorLiveDataTask(liveData, this, input))
        return liveData
    }

}
