/*
 * Gives the rest of the app access to the push data source through the repository interface. Each
 * call passes straight through, with no caching or changes of its own.
 */
package de.telrelin.mobile.data.repository.push

import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.push.datasource.PushLibraryDataSource
import de.telrelin.mobile.domain.model.push.NotificationCenterData
import de.telrelin.mobile.domain.model.tracking.PushEvent
import javax.inject.Inject

class PushRepositoryImpl @Inject constructor(

        private val pushLibraryDataSource: PushLibraryDataSource
) : PushNotificationRepository {

    override fun getPushMessages(): LiveData<String> {
        return pushLibraryDataSource.observeChannelId()
    }

    override fun getNotificationCenterData(): LiveData<NotificationCenterData> {
        return pushLibraryDataSource.observeNotificationCenter()
    }

    /**
     * This does not delete anything. It re-applies the current consent and opt-out state; see
     * applyPushState.
     */
    override fun clear() {
        pushLibraryDataSource.applyPushState()
    }

    override fun trackEvent(eventType: PushEvent, eventTracking: Map<String, Any>?) {
        pushLibraryDataSource.trackCustomEvent(eventType, eventTracking)
    }
}
