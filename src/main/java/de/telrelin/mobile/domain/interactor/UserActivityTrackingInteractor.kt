/*
 * Sends user-activity events to the batch tracking use case. observeUserChanges keeps a permanent
 * observer on user info changes and picks an event from the old and new authentication states,
 * gated by the config flag and the USER_ACTIVITY and PUSH switches. trackAppOpened checks only the
 * config flag. sendEvent waits for a push id and attaches it to the event.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.SelfRemovingObserver
import de.telrelin.mobile.appComponent
import de.telrelin.mobile.data.repository.push.PushNotificationRepository
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.app.UserInfoChange
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.domain.model.user.UserSessionData
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import de.telrelin.mobile.domain.repository.UserRepository
import de.telrelin.mobile.logError
import javax.inject.Inject

/**
 * Tracks user activity events depending on user state:
 *
 * LOG_IN when the user logged in
 * LOG_OUT when the user logged out
 * LAST_OPENED_LOGGED_IN when a logged in user opens the app
 */
class UserActivityTrackingInteractor @Inject constructor(
    private val applicationRepository: AppConfigRepository,
    private val userRepository: UserRepository,
    private val pushRepository: PushNotificationRepository,
    private val trackingRepository: TrackingRepository,
    private val trackEventsInBatchInteractor: UserTrackingUseCase,
    context: Context
) : Interactor<Unit, Unit>(context) {


    override fun execute(input: Unit) {
        observeUserChanges(input)
    }

    fun observeUserChanges(input: Unit) {
        val userInfoChanges = userRepository
            .observeUserInfoChanges()
        val result = MutableLiveData<Result<Unit, AppException>>()
        // Observe on the main thread, handle every change on the background executor
        context.appComponent().mainThreadExecutor.execute {
            // The observer is never removed, so it handles every later change, and each call to
            // observeUserChanges registers one more.
            userInfoChanges.observeForever(Observer<UserInfoChange> { change ->
                context.appComponent().backgroundExecutor.execute {
                    try {
                        // Config and both SDK switches are reread for each change, so toggling
                        // them affects the next change handled.
                        val currentAppConfig = applicationRepository.getCurrentAppConfig()
                        val userActivityTrackingEnabled =
                            trackingRepository.isSdkEnabled(Sdk.USER_ACTIVITY)
                        val pushTrackingEnabled =
                            trackingRepository.isSdkEnabled(Sdk.PUSH)
                        if (currentAppConfig.features.userActivityEnabled && userActivityTrackingEnabled && pushTrackingEnabled) {
                            // LOG_IN needs an existing old user that was unauthenticated; when the
                            // old info or its user is null, the null comparison fails and this
                            // branch is skipped.
                            if (change.oldUserInfo?.user?.isAuthenticated == false && change.newUserInfo.user?.isAuthenticated == true) {
                                sendEvent(BatchEvent.Action.LOG_IN)
                            }
                            if (change.oldUserInfo?.user?.isAuthenticated == true && change.newUserInfo.user?.isAuthenticated == false) {
                                // Only LOG_OUT carries session data, read when the change is
                                // handled.
                                sendEvent(BatchEvent.Action.LOG_OUT, userRepository.getCurrentSession())
                            }
                            // Example: old info null, new user authenticated gives
                            // LAST_OPENED_LOGGED_IN rather than LOG_IN.
                            if (change.oldUserInfo?.user == null && change.newUserInfo.user?.isAuthenticated == true) {
                                sendEvent(BatchEvent.Action.LAST_OPENED_LOGGED_IN)
                            }
                        }
                        result.postValue(Result.Success(Unit))
                    } catch (e: AppException) {
                        context.logError(e)
                        result.postValue(Result.Failure(e))
                    } catch (e: Throwable) {
                        context.logError(e)
                        result.postValue(Result.Failure(AppException(e)))
                    }
                }
            })
        }
    }

    /**
     * Reads the config on the calling thread, and observeForever below requires the main thread,
     * so this must be called from it.
     */
    @Throws(AppException::class)
    fun trackAppOpened() {
        if (applicationRepository.getCurrentAppConfig().features.userActivityEnabled) {
            val userInfo = userRepository.getUserInfo(false, null)
            userInfo.observeForever(SelfRemovingObserver(userInfo, Observer<UserInfo?> {
                if(it?.user?.isAuthenticated == true) {
                    sendEvent(BatchEvent.Action.LAST_OPENED_LOGGED_IN)
                }
            }))
        }
    }

    /**
     * Each call registers a fresh push-id observer; nothing is sent until pushMessages delivers an
     * id, which happens at once if one is already stored.
     */
    private fun sendEvent(action: BatchEvent.Action,
                          data: UserSessionData? = null) {
        val liveData = pushRepository
                .pushMessages
        val result = MutableLiveData<Result<Any, AppException>>()
        context.appComponent().mainThreadExecutor.execute {
            liveData.observeForever(object : Observer<String> {
                override fun onChanged(pushId: String) {
                    context.appComponent().backgroundExecutor.execute {
                        try {
                            // Only the first push id is needed, stop observing afterwards
                            context.appComponent().mainThreadExecutor.execute { liveData.removeObserver(this) }
                            // trackingAccepted rereads the USER_ACTIVITY switch when the event is
                            // sent, not when it was chosen.
                            val params = mapOf("pushId" to pushId, "trackingAccepted" to trackingRepository.isSdkEnabled(Sdk.USER_ACTIVITY))
                            // The Success wraps the tracking call's LiveData itself, not its
                            // outcome.
                            result.postValue(Result.Success(trackEventsInBatchInteractor.executeLiveData(UserTrackingUseCase.TrackingParams(params, BatchEvent.Type.USER_ACTIVITY, action, data))))
                        } catch (e: AppException) {
                            context.logError(e)
                            result.postValue(Result.Failure(e))
                        } catch (e: Throwable) {
                            context.logError(e)
                            result.postValue(Result.Failure(AppException(e)))
                        }
                    }
                }
            })
        }
    }
}
