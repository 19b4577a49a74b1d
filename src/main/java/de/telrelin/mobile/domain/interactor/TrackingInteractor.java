/*
 * Tracks screen views by name and typed events carrying a TrackingEvent payload.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.tracking.TrackingEvent;

public interface TrackingInteractor {

    void trackScreen(String screen);
    void trackEvent(TrackingEvent.Type type, TrackingEvent trackableEvent);
}
