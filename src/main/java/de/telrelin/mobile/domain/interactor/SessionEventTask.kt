/*
 * Handles one login state value: when a session exists, it queues removal of the observer and
 * sends the deferred batch event, then reports the outcome through the task's resultData.
 */
package de.telrelin.mobile.domain.interactor

import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException

/**
 * Runs the batch event and unregister the observer.
 */
class SessionEventTask constructor(
    private val observer: SessionChangeObserver,
    private val hasSession: Boolean?
) : Runnable {

    override fun run() {
        val task = observer.task
        try {
            // A null value throws here and ends in the Throwable branch as a Failure, while false
            // skips the send but still posts Success.
            if (hasSession!!) {
                AppComponent.get(
                    task.useCase.context
                ).mainThreadExecutor.submit(
                    LiveDataObserveTask(
                        task.observedLoginState,
                        observer
                    )
                )

                // The session is read again from the repository at this point, not taken from the
                // original TrackingParams.
                task.useCase.sendBatchEvent(
                    task.params,
                    task.date,
                    task.useCase.userRepository.getUserSession()
                )
            }
            task.resultData.postValue(Result.Success(Unit))
        } catch (ex: AppException) {
            AppComponent.logError(task.context, ex)
            task.resultData.postValue(Result.Failure(ex))
        } catch (t: Throwable) {
            AppComponent.logError(task.context, t)
            task.resultData.postValue(Result.Failure(AppException(t)))
        }
    }
}
