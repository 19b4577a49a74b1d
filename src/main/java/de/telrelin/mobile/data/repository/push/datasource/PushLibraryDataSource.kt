/*
 * Connects the Airship SDK to the app. Channel-ID and inbox callbacks become LiveData, and consent
 * plus opt-out decide whether data collection, notifications and the inbox listener are on. The
 * advertising ID and custom events are sent to Airship. Construction registers the channel
 * listener, publishes any existing ID and applies the push state, so the SDK state matches consent
 * as soon as this object exists.
 */
package de.telrelin.mobile.data.repository.push.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import de.telrelin.mobile.R
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.common.DI.modules.StringSupplier
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.model.push.NotificationCenterData
import de.telrelin.mobile.domain.model.tracking.PushEvent
import de.telrelin.mobile.domain.model.tracking.Sdk

class PushLibraryDataSource(
        private val context: Context,
        private val oneTrustDataSource: OneTrustDataSource,
        private val applicationLocalDatasource: LocalConfigDataSource,
        private val firebaseAnalyticsDataSource: FirebaseTracker,
        private val threadExecutor: ExecutorProvider,
        private val advertisingIdProvider: StringSupplier,
        private val urbanAirship: UAirship,
        accengageMigration: com.urbanairship.accengage.Accengage,
        private val messageCenter: MessageCenter,
) {

    private val channelListener = object : com.urbanairship.channel.AirshipChannelListener {
        override fun onChannelCreated(channelId: String) {
            channelIdLiveData.postValue(channelId)
        }

        override fun onChannelUpdated(channelId: String) {
            channelIdLiveData.postValue(channelId)
        }
    }
    private val channelIdLiveData = MutableLiveData<String>()

    /**
     * Airship calls this on inbox changes, and applyPushState calls it once directly. Each call
     * rereads the config flag and the total and unread counts.
     */
    private val inboxListener = object : InboxListener {
        override fun onInboxUpdated() {
            val inbox = messageCenter.getInbox()
            notificationCenterLiveData.postValue(
                NotificationCenterData(
                    applicationLocalDatasource.getAppConfig().airship.messageCenter.enabled,
                    inbox.getCount(),
                    inbox.getUnreadCount()
                )
            )
        }
    }
    private val notificationCenterLiveData = MutableLiveData<NotificationCenterData>()

    /**
     * This block must stay below both LiveData fields. Property initializers run in order, and the
     * listeners this block registers and triggers post into those fields.
     */
    init {
        urbanAirship.getChannel().addChannelListener(channelListener)
        // Publishes an ID the channel already had before the listener was added.
        urbanAirship.getChannel().getId()?.let {
            channelIdLiveData.postValue(it)
        }

        applyPushState()
        if (shouldEnablePush()) {
            updateAdvertisingId()
        }

    }

    val isPushEnabled: Boolean
        get() = oneTrustDataSource.isSdkEnabled(Sdk.PUSH)

    fun observeChannelId(): LiveData<String> {
        return channelIdLiveData
    }

    fun observeNotificationCenter(): LiveData<NotificationCenterData> = notificationCenterLiveData

    /**
     * Opt-out is read from shouldOpenFullScreen(). When it returns true, push stays off even with
     * consent.
     */
    val isPushOptedOut: Boolean
        get() = applicationLocalDatasource.shouldOpenFullScreen()

    fun shouldEnablePush(): Boolean {
        return isPushEnabled && !isPushOptedOut
    }

    /**
     * Runs on the executor, so the caller returns at once. Any exception is logged to Firebase and
     * reported instead of reaching the caller.
     */
    fun updateAdvertisingId() {
        threadExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val editor = urbanAirship.getChannel().editAttributes()
                    editor.setAttribute("advertising_id", advertisingIdProvider.invoke())
                    editor.apply()
                } catch (e: Exception) {
                    // Falls back from the localized message to the message to a string resource,
                    // so the logged event always has text.
                    var errorMessage = e.localizedMessage
                    if (errorMessage == null) {
                        errorMessage = e.message
                    }
                    if (errorMessage == null) {
                        errorMessage = context.getString(R.string.no_exception_message_event)
                    }
                    firebaseAnalyticsDataSource.logEvent("IDFA", "IDFA_PUSH_PROVIDER_ERROR", errorMessage)
                    AppComponent.reportException(context, AppException("Error updating Airship user data", e))
                }
            }
        })
    }


    fun trackCustomEvent(eventType: PushEvent, eventTracking: Map<String, Any>?) {
        // The event name is the enum's toString(). A null map sends the event with no properties.
        // A non-Int value makes the cast throw before track() is reached.
        val customEventBuilder = com.urbanairship.analytics.CustomEvent.newBuilder(eventType.toString())
        eventTracking?.let {
            // every property value is expected to be an Int
            for ((key, value) in it) {
                customEventBuilder.addProperty(key, value as Int)
            }
        }

        customEventBuilder.build().track()
    }

    fun applyPushState() {
        // Computed once, so data collection, notifications and the inbox listener all follow the
        // same decision.
        val enablePush = shouldEnablePush()
        urbanAirship.setDataCollectionEnabled(enablePush)
        urbanAirship.getPushManager().setUserNotificationsEnabled(enablePush)
        if (enablePush) {
            // Publishes the current counts now instead of waiting for the next inbox callback.
            inboxListener.onInboxUpdated()
            messageCenter.getInbox().addListener(inboxListener)
        } else {
            messageCenter.getInbox().removeListener(inboxListener)
        }
    }
}
