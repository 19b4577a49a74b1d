/*
 * Declares the push repository: LiveData streams for incoming messages and notification center
 * data, event tracking with an optional data map, and a clear operation.
 */
package de.telrelin.mobile.data.repository.push;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.model.push.NotificationCenterData;
import de.telrelin.mobile.domain.model.tracking.PushEvent;

import java.util.Map;

public interface PushNotificationRepository {
    LiveData<String> getPushMessages();
    void trackEvent(PushEvent pushEvent, Map<String, ? extends Object> data);
    final class TrackEventDefaults {
        /**
         * Applies defaults chosen by mask, then delegates to trackEvent. If bit 0x2 is set, data
         * is replaced with null, so mask 2 drops the map while mask 0 keeps it. A non-null o
         * throws UnsupportedOperationException before anything is tracked.
         */
        public static void trackEventWithDefaults(PushNotificationRepository pushNotificationRepositoryObj, PushEvent pushEvent, Map data, int mask, Object o) {
            if (o != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            if ((mask & 0x2) != 0)
                data = null;
            pushNotificationRepositoryObj.trackEvent(pushEvent, data);
        }
    }

    LiveData<NotificationCenterData> getNotificationCenterData();
    void clear();
}
