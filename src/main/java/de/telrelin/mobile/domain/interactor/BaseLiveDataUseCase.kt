package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.executors.TaskRunner

/**
 * Base for use cases whose result is a LiveData, built off the caller's thread and wrapped in
 * Result.
 */
abstract class BaseLiveDataUseCase<I, O>(
    val context: Context
) {

    /**
     * Execute the use case. This will run [buildLiveData] and wrap the exceptions and results.
     * @param input Input value for the use case.
     * @return [Result] with the status of the computation
     */
    fun runSafely(input: I): Result<LiveData<O>, AppException> {
        // Only exceptions thrown while building the LiveData are caught here; errors after it is
        // returned are not.
        return try {
            Result.Success(buildLiveData(input))
        } catch (ex: AppException) {
            AppComponent.logError(context, ex)
            Result.Failure(ex)
        } catch (t: Throwable) {
            AppComponent.logError(context, t)
            Result.Failure(AppException(t))
        }
    }

    /**
     * Called from runSafely; it may throw, since every Throwable is turned into a Failure.
     */
    abstract fun buildLiveData(input: I): LiveData<O>

    fun getWorkExecutor(): TaskRunner = AppComponent.get(context).mainThreadExecutor

    fun getMainExecutor(): ExecutorProvider = AppComponent.get(context).uiExecutor

    /**
     * Execute the use case. The returned object is a LiveData which will have the Result of the
     * use case execution and can be observed. This method will encapsulate the execution of the use
     * case into the asynchronous executor.
     */
    fun executeLiveData(input: I): LiveData<Result<O, AppException>> = executeAsync(input)

    operator fun invoke(input: I): LiveData<Result<O, AppException>> = executeLiveData(input)

    /**
     * Execute the use case asynchronously on the executor from [getMainExecutor].
     */
    fun executeAsync(input: I): MediatorLiveData<Result<O, AppException>> {
        // Returned at once and empty; a value arrives only after the task has run on the main
        // executor.
        val liveData = MediatorLiveData<Result<O, AppException>>()
        getMainExecutor().execute(LiveDataExecutionTask(liveData, this, input))
        return liveData
    }

}
