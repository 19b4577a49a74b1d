/*
 * Holds everything needed to send a tracking event once a session appears, and when run it
 * subscribes a new SessionChangeObserver to loginState.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import java.util.Date

/**
 * Registers a [SessionChangeObserver] on the login state.
 */
class SessionObserverTask(
    private val loginState: LiveData<Boolean>,
    val context: Context,
    val resultData: MutableLiveData<Result<Unit, AppException>>,
    val useCase: UserTrackingUseCase,
    val observedLoginState: LiveData<Boolean>,
    val params: UserTrackingUseCase.TrackingParams,
    val date: Date
) : Runnable {

    /**
     * observeForever must be called on the main thread and keeps the observer until it is removed;
     * SessionEventTask removes it from observedLoginState, and trackUser passes the same LiveData
     * for both.
     */
    override fun run() {
        loginState.observeForever(
            SessionChangeObserver(
                this
            )
        )
    }
}
