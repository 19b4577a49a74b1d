/*
 * Builds a tracking event for an opt-in banner click or open and hands it to the tracking
 * interactor injected under the webtrekk_adjust name. A missing page name falls back to the
 * tracking session id. Click events carry the consent version and open events carry the banner
 * event type. Every other event type is dropped without tracking.
 */
package de.telrelin.mobile.domain.interactor.consent

import android.content.Context
import de.telrelin.mobile.data.repository.consent.ConsentRepository
import de.telrelin.mobile.domain.interactor.Interactor
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.model.tracking.OptInBannerClickEvent
import de.telrelin.mobile.domain.model.tracking.OptinBannerEventType
import de.telrelin.mobile.domain.model.tracking.OptinBannerOpenEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject
import javax.inject.Named

class OptinBannerTrackingInteractor @Inject constructor(private val consentCenterRepository: ConsentRepository, private val trackingRepository: TrackingRepository, @Named("webtrekk_adjust") private val trackingInteractor: TrackingInteractor, context: Context) : Interactor<OptinBannerTrackingInteractor.Input, Unit>(context) {
    override fun execute(input: Input) {
        trackEvent(input)
    }

    private fun trackEvent(input: Input) {
        // With page null and a session id of "s1", both event kinds report pageName "s1".
        val page = input.page ?: trackingRepository.sessionId

        // The when either yields an event or returns early, so trackEvent below only sees
        // COOKIE_BANNER_CLICK or COOKIE_BANNER_OPEN.
        val event = when (input.type) {
            TrackingEvent.Type.COOKIE_BANNER_CLICK -> {
                // Read at tracking time, so the click reports whatever consent version the
                // repository holds at that moment.
                val consentVersion = consentCenterRepository.consentVersion
                OptInBannerClickEvent(
                    shopUrl = input.shopUrl,
                    pageName = page,
                    mediaCode = input.mediacode,
                    version = input.version,
                    actionValue = consentVersion,
                )
            }
            TrackingEvent.Type.COOKIE_BANNER_OPEN -> OptinBannerOpenEvent(
                shopUrl = input.shopUrl,
                pageName = page,
                mediaCode = input.mediacode,
                version = input.version,
                type = input.optinType
            )
            else -> return
        }

        trackingInteractor.trackEvent(input.type, event)
    }

    data class Input(val type: TrackingEvent.Type, val shopUrl: String, val page: String?, val optinType: OptinBannerEventType, val mediacode: String?, val version: String)
}
