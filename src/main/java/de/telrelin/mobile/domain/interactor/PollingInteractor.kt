/*
 * Runs a fetch on a shared Timer and publishes each outcome as a Result through a fresh LiveData
 * for each poll call. Subclasses supply fetch and say whether it repeats. A non-recurring task
 * stops after one run, and any thrown error cancels the task and is posted as a Failure.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import java.util.Timer
import java.util.TimerTask

abstract class PollingInteractor<I, O>(private val context: Context, private val intervalMillis: Long) {
    private val timer: Timer by lazy { AppComponent.get(context).timer }

    @Throws(AppException::class)
    abstract fun fetch(input: I): O

    abstract fun isRecurring(): Boolean

    fun observe(input: I): LiveData<Result<O, AppException>> = poll(input)

    fun poll(input: I): MutableLiveData<Result<O, AppException>> {
        val ld = MutableLiveData<Result<O, AppException>>()

        // Delay 0 runs the first fetch at once, and Timer then repeats it with a fixed delay of
        // intervalMillis on its own thread.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // postValue is used because this runs off the main thread.
                    ld.postValue(computeResult(this, input))
                    if (!isRecurring()) cancel()
                }
            },
            0,
            intervalMillis
        )

        return ld
    }

    private fun computeResult(task: TimerTask, input: I): Result<O, AppException> {
        return try {
            Result.Success<O, AppException>(fetch(input))
        } catch (e: AppException) {
            task.cancel()
            AppComponent.logError(context, e)
            Result.Failure<O, AppException>(e)
        } catch (e: Throwable) {
            task.cancel()
            AppComponent.logError(context, e)
            Result.Failure<O, AppException>(AppException(e))
        }
    }
}
