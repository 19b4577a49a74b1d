/*
 * Builds the source once per execute and wraps it in a MediatorLiveData of Result, so callers
 * always observe one type. Only building the source is inside the try. Values the source emits
 * later are forwarded without any check.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException

/**
 * Base for interactors that hand out a LiveData to observe; every value it emits is passed on as
 * [Result.Success], and a failure to build it as one [Result.Failure].
 */
abstract class ObservingInteractor<I, O>(val context: Context) {

    /**
     * Called once per execute, inside the try, so anything it throws becomes the single Failure
     * value.
     */
    @Throws(AppException::class)
    abstract fun observe(input: I): LiveData<O>

    fun execute(input: I): LiveData<Result<O, AppException>> {
        val result = MediatorLiveData<Result<O, AppException>>()
        try {
            // A MediatorLiveData forwards its sources only while it has an active observer, so
            // values arrive only while someone observes.
            result.addSource(observe(input)) { result.value = Result.Success(it) }
        } catch (exception: AppException) {
            // No source is added on this path, so the mediator keeps this one Failure and never
            // changes again.
            AppComponent.logError(context, exception)
            result.value = Result.Failure(exception)
        } catch (throwable: Throwable) {
            AppComponent.logError(context, throwable)
            // Throwables other than AppException are logged as well, then wrapped so that callers
            // only ever see AppException.
            result.value = Result.Failure(AppException(throwable))
        }
        return result
    }

    /**
     * Lets callers write interactor(input) as a short form of execute(input).
     */
    operator fun invoke(input: I): LiveData<Result<O, AppException>> = execute(input)
}
