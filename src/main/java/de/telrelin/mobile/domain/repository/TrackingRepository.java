/*
 * Declares the tracking entry point. Typed TrackingEvent objects, actions, screen names and errors
 * are passed in. Batched events are saved, listed as ID-and-batch pairs, sent and deleted by ID,
 * and their pending count can be observed as LiveData.
 */
package de.telrelin.mobile.domain.repository;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.tracking.BatchEvent;
import de.telrelin.mobile.domain.model.tracking.BatchEvents;
import de.telrelin.mobile.domain.model.tracking.Sdk;
import de.telrelin.mobile.domain.model.tracking.TrackingEvent;

import java.util.List;

import kotlin.Pair;

public interface TrackingRepository {
    void setTrackingUser(String id);

    /**
     * The event type is passed next to the event because TrackingEvent itself has no type field.
     */
    void trackEvent(TrackingEvent.Type eventType, TrackingEvent data);

    void trackAction(String category, String action, String label);

    void setScreenName(String screenName);

    void logError(Throwable error);

    void saveBatch(BatchEvents events);

    void flushEvents();

    boolean isSdkEnabled(Sdk sdk);

    String getSessionId();

    String getTrackingId();

    LiveData<Integer> observePendingCount();

    List<Pair<Long, BatchEvent>> getPendingBatches() throws AppException;
    void sendBatch(BatchEvent batch) throws AppException;
    void deleteEvents(List<Long> ids);
}
