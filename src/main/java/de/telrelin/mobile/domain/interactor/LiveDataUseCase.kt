/*
 * Base for use cases that return LiveData, where every entry point ends in runSafely, which calls
 * the subclass's perform and logs any failure before rethrowing it.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.logError

abstract class LiveDataUseCase<in I, O>(val context: Context) {

    fun runSafely(input: I): LiveData<O> {
        try {
            return perform(input)
        } catch (ex: AppException) {
            context.logError(ex)
            throw ex
        } catch (throwable: Throwable) {
            context.logError(throwable)
            // Other throwables are wrapped, so callers of any entry point only ever see
            // AppException.
            throw AppException(throwable)
        }

    }

    @Throws(AppException::class)
    fun executeOrThrow(input: I): LiveData<O> = executeLiveData(input)

    fun executeLiveData(input: I): LiveData<O> = runSafely(input)

    fun execute(input: I): LiveData<O> = executeLiveData(input)

    operator fun invoke(input: I): LiveData<O> = executeLiveData(input)

    @Throws(AppException::class)
    abstract fun perform(input: I): LiveData<O>
}
