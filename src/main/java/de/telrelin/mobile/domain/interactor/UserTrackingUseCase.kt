/*
 * Builds a BatchEvent from the tracking params and a user session and sends it through the
 * tracking repository. A known user's event is sent at once. For a new user, trackUser queues a
 * SessionObserverTask that watches the login state, its SessionChangeObserver queues a
 * SessionEventTask on each change, and that task calls back into sendBatchEvent once a session is
 * reported. The Date taken in trackUser is carried through the whole chain.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.user.UserSession
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import de.telrelin.mobile.domain.repository.UserRepository
import java.util.Date
import javax.inject.Inject

/**
 * This use case handles the sending of batch events.
 * If the user has a session, the event is sent right away. For a new user the login state is
 * observed and the event is sent once it reports a session.
 */
class UserTrackingUseCase @Inject constructor(
    context: Context,
    private val repository: TrackingRepository,
    private val applicationRepository: AppConfigRepository,
    private val trackingRepository: TrackingRepository,
    val userRepository: UserRepository
) : Interactor<UserTrackingUseCase.TrackingParams, Unit>(context) {

    override fun execute(input: TrackingParams) {
        trackUser(input)
    }

    fun trackUser(input: TrackingParams) {
        // Session data given in the params is used first, and the repository is read only when it
        // is null.
        val userSession = input.userSessionData ?: userRepository.getUserSession()
        // The time is taken once here, so an event sent after a later login still carries the time
        // trackUser was called.
        val instant = Date()
        if (!userSession.isNewUser()) {
            sendBatchEvent(input, instant, userSession)
        } else {
            val liveData = userRepository.observeLoginState()
            val userTrackingUseCase = this
            // The same login LiveData is passed twice, once to observe and once to remove the
            // observer from, and the new MutableLiveData receives the outcome.
            AppComponent.get(context).mainThreadExecutor.submit(
                SessionObserverTask(
                    liveData,
                    context,
                    MutableLiveData(),
                    userTrackingUseCase,
                    liveData,
                    input,
                    instant
                )
            )
        }
    }

    fun sendBatchEvent(input: TrackingParams, instant: Date, userSession: UserSessionData) {
        val event = BatchEvent(
            UserSession(
                userSession.msUser,
                userSession.msClient,
                userSession.msAuth,
                userSession.msSession
            ),
            input.eventAction,
            instant,
            input.eventType,
            input.extras
        )
        repository.sendBatch(event)
    }

    data class TrackingParams(
        val extras: Map<String, Any>,
        val eventType: BatchEvent.Type,
        val eventAction: BatchEvent.Action,
        val userSessionData: UserSessionData? = null
    )
}
