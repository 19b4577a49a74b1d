/*
 * Base for use cases whose execute can be called directly or through two wrappers. executeSafely
 * turns every thrown error into a logged Result.Failure. invoke and executeLiveData run
 * executeSafely on the app's uiExecutor and post the outcome to a fresh LiveData.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executors.ExecutorProvider

abstract class Interactor<I, O>(val context: Context) {

    /**
     * Looked up from AppComponent on every access rather than stored.
     */
    private val executor: ExecutorProvider
        get() = AppComponent.get(context).uiExecutor

    @Throws(AppException::class)
    abstract fun execute(input: I): O

    fun executeSafely(input: I): Result<O, AppException> {
        return try {
            Result.Success(execute(input))
        } catch (exception: AppException) {
            AppComponent.logError(context, exception)
            Result.Failure(exception)
        } catch (throwable: Throwable) {
            AppComponent.logError(context, throwable)
            // Non-AppException throwables are wrapped so the failure type is always AppException.
            Result.Failure(AppException(throwable))
        }
    }

    operator fun invoke(input: I): LiveData<Result<O, AppException>> = executeLiveData(input)

    fun executeLiveData(input: I): LiveData<Result<O, AppException>> {
        return executeAsync(input)
    }

    private fun executeAsync(input: I): MutableLiveData<Result<O, AppException>> {
        val resultLiveData = MutableLiveData<Result<O, AppException>>()
        executor.execute {
            // postValue is used because the block may run off the main thread; the returned
            // LiveData stays empty until this posts.
            resultLiveData.postValue(executeSafely(input = input))
        }
        return resultLiveData
    }

}
