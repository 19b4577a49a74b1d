/*
 * Base for use cases: subclasses implement doExecute, and callers go through execute or invoke,
 * which report any thrown error and then rethrow it.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.exceptions.AppException

abstract class BaseInteractor<in I, out O>(val context: Context) {

    abstract fun doExecute(input: I): O

    @Throws(AppException::class)
    fun execute(input: I): O = executeWithErrorHandling(input)

    operator fun invoke(input: I): O = execute(input)


    fun executeWithErrorHandling(input: I): O = try {
        doExecute(input)
    } catch (exception: AppException) {
        AppComponent.reportError(context, exception)
        throw exception
    } catch (exception: Throwable) {
        AppComponent.reportError(context, exception)
        // Non-AppException errors are wrapped, so callers only need to catch AppException.
        throw AppException(exception)
    }
}
