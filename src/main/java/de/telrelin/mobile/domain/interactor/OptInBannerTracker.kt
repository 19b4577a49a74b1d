/*
 * Each tracking call is captured as a closure. track then decides, per call, whether to run it at
 * once or to queue it in pending. It reads the banner state fresh from ConsentVisibilityInteractor
 * every time and caches nothing. Queued closures run in the order they were added. Once the banner
 * is gone, they run before any newer call.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject

/**
 * Passes screens and events to the tracking repository once the user has answered the opt-in
 * banner. While the banner is still to be shown they are held back; [reset] (called when the
 * consent changes) sends the held ones on, and the repository applies the consent per SDK.
 */
class OptInBannerTracker @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val consentVisibilityInteractor: ConsentVisibilityInteractor,
    private val applicationRepository: AppConfigRepository,
    context: Context
) : TrackingInteractor, Resettable {

    /**
     * Held calls, in arrival order. Every add, copy and clear locks on the list itself.
     */
    private val pending = mutableListOf<() -> Unit>()

    override fun trackScreen(screen: String) = track { trackingRepository.setScreenName(screen) }

    override fun trackEvent(type: TrackingEvent.Type, trackableEvent: TrackingEvent) =
        track { trackingRepository.trackEvent(type, trackableEvent) }

    override fun reset() {
        // Each tracker re-applies its SDK's consent (enabled, opt-out, collection).
        trackingRepository.flushEvents()
        // Runs after flushEvents has returned, so held calls reach the repository only after that
        // flush.
        releaseHeld()
    }

    private fun releaseHeld() {
        // While the banner is still pending, everything stays queued for a later reset or track
        // call.
        if (isBannerPending()) return
        // Copies and clears under the lock, then runs the copy outside it. A held call that tracks
        // again can therefore add to the list without disturbing the loop.
        val held = synchronized(pending) { pending.toList().also { pending.clear() } }
        held.forEach { it() }
    }

    private fun track(call: () -> Unit) {
        if (isBannerPending()) {
            synchronized(pending) { pending.add(call) }
        } else {
            // Held calls go first. For example, screen A queued while the banner showed is sent
            // before event B, which arrives after the answer.
            releaseHeld()
            call()
        }
    }

    /**
     * show is true while the banner still has to be shown, that is, while the user has not
     * answered yet.
     */
    private fun isBannerPending(): Boolean = consentVisibilityInteractor.getConsentState().show
}
