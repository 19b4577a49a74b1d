/*
 * Forwards screen views to TrackingRepository for the ADITION SDK. trackScreen stores the screen
 * name and schedules run. run passes the stored name to setScreenName, but only if
 * TrackingRepository reports that SDK as enabled. trackEvent sends nothing.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.model.tracking.Sdk;
import de.telrelin.mobile.domain.model.tracking.TrackingEvent;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Inject;

public class AditionTrackingInteractor extends BaseRunnableInteractor implements TrackingInteractor {

    public String trackingId;
    public TrackingRepository trackingRepository;

    @Inject
    public AditionTrackingInteractor(Context context, TrackingRepository trackingRepository) {
        super(context);
        this.trackingRepository = trackingRepository;
    }

    @Override
    public void run() {
        // The enabled check happens when run executes, not when trackScreen is called, and a
        // screen skipped while the SDK is off is not kept for later.
        if (trackingRepository.isSdkEnabled(Sdk.ADITION)) {
            trackingRepository.setScreenName(trackingId);
        }
    }

    @Override
    public void trackScreen(String screenName) {
        trackingId = screenName;
        scheduleRun();
    }

    @Override
    public void trackEvent(TrackingEvent.Type type, TrackingEvent event) {
        //AT SDK is not tracking any events
    }
}
