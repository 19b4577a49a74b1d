/*
 * Waits for a consent result from the repository, then resets tracking and clears push data on a
 * background thread. Observation is registered on the main thread, as LiveData requires, and the
 * observer unregisters itself from inside its callback. The outcome is posted to a local LiveData
 * as Success or as a wrapped Failure.
 */
package de.telrelin.mobile.domain.interactor.consent

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.data.repository.consent.ConsentRepository
import de.telrelin.mobile.data.repository.push.PushNotificationRepository
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.Interactor
import de.telrelin.mobile.domain.interactor.Resettable
import javax.inject.Inject

class ConsentSyncInteractor @Inject constructor(private val consentRepository: ConsentRepository, private val trackingSetupInteractor: Resettable, private val pushRepository: PushNotificationRepository, context: Context) : Interactor<Unit, Unit>(context) {
    override fun execute(input: Unit) {
        syncConsent(input)
    }

    private fun setupTracking() {
        trackingSetupInteractor.reset()
    }

    private fun syncConsent(input: Unit) {
        val data = consentRepository.consentResult

        val appContext = context

        val wrapperResult = MutableLiveData<Result<Unit, AppException>?>()

        AppComponent.get(appContext).mainThreadExecutor.execute(object : Runnable {
            override fun run() {
                // lateinit lets the observer refer to itself, so it can unregister from inside its
                // own callback.
                lateinit var observer: Observer<Result<Unit, AppException>?>
                observer = object : Observer<Result<Unit, AppException>?> {
                    override fun onChanged(value: Result<Unit, AppException>?) {
                        // The work is moved off the main thread, since onChanged is delivered
                        // there.
                        AppComponent.get(appContext).backgroundExecutor.execute(object : Runnable {
                            override fun run() {
                                try {
                                    // Removal is posted back to the main thread because
                                    // removeObserver must run there. observeForever also delivers
                                    // any value already present, so this can fire right after
                                    // registration.
                                    AppComponent.get(appContext).mainThreadExecutor.execute(object : Runnable {
                                        override fun run() {
                                            data.removeObserver(observer)
                                        }
                                    })
                                    // A failed consent result is only logged; the tracking reset
                                    // and push clearing still run.
                                    if (value is Result.Failure) AppComponent.logError(context, value.error)
                                    setupTracking()
                                    pushRepository.clear()
                                    wrapperResult.postValue(Result.Success(Unit))
                                } catch (e: AppException) {
                                    AppComponent.logError(appContext, e)
                                    wrapperResult.postValue(Result.Failure(e))
                                } catch (e: Throwable) {
                                    AppComponent.logError(appContext, e)
                                    wrapperResult.postValue(Result.Failure(AppException(e)))
                                }
                            }
                        })
                    }
                }
                data.observeForever(observer)
            }
        })
    }
}
