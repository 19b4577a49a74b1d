/*
 * Sends a Criteo batch tracking event for the beacon URL that matches a user action, at most once
 * per distinct URL for each instance of this class. The action picks one of the beacon's URLs and
 * toHttps forces its scheme to https. The event is queued only when the URL is new to
 * sentBeaconUrls and both the Criteo SDK flag and the app config feature flag are on.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import android.net.Uri
import de.telrelin.mobile.domain.model.product.SponsorProduct
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.repository.AppConfigRepository
import de.telrelin.mobile.domain.repository.TrackingRepository
import java.util.concurrent.ConcurrentSkipListSet
import javax.inject.Inject

/**
 * Tracks given [SponsorProduct.Beacon].
 */
class BeaconTrackingInteractor @Inject constructor(
    private val trackEventsInBatchInteractor: UserTrackingUseCase,
    private val applicationRepository: AppConfigRepository,
    private val trackingRepository: TrackingRepository,
    context: Context
) : BaseInteractor<BeaconTrackingInteractor.Input, Unit>(context) {

    /**
     * Being a concurrent set, parallel executions can test and record a URL in one atomic add;
     * entries are never removed.
     */
    private val sentBeaconUrls = ConcurrentSkipListSet<String>()

    override fun doExecute(input: Input) {
        trackBeacon(input)
    }

    /**
     * Actions outside these five yield null, which makes trackBeacon return without tracking.
     */
    private fun getBeaconUrlForAction(beacon: SponsorProduct.Beacon, action: BatchEvent.Action): String? {
        return when (action) {
            BatchEvent.Action.CLICK -> beacon.onClick
            BatchEvent.Action.VIEW -> beacon.onView
            BatchEvent.Action.LOAD -> beacon.onLoad
            BatchEvent.Action.ADD_TO_BASKET -> beacon.onAddToBasket
            BatchEvent.Action.ADD_TO_WISHLIST -> beacon.onAddToWishlist
            else -> null
        }
    }

    private fun trackBeacon(input: Input) {
        // A null or empty URL returns early; the set stores the https form, so http and https
        // variants of one URL count as one.
        val url = getBeaconUrlForAction(input.beacon, input.action)?.takeIf { it.isNotEmpty() }?.let { toHttps(it) } ?: return
        val criteoSdkEnabled = trackingRepository.isSdkEnabled(Sdk.CRITEO)
        val criteoEnabled = applicationRepository.currentAppConfig.features.criteoEnabled
        // add runs first, so a URL is recorded as sent even when a flag then blocks the event, and
        // later calls with that URL are skipped.
        if (sentBeaconUrls.add(url) && criteoSdkEnabled && criteoEnabled) {
            val params = UserTrackingUseCase.TrackingParams(
                extras = mapOf("url" to url),
                eventType = BatchEvent.Type.CRITEO,
                eventAction = input.action
            )
            // The returned LiveData is not kept.
            trackEventsInBatchInteractor.executeLiveData(params)
        }
    }

    /**
     * Replaces http prefix with https in the beacon url.
     */
    private fun toHttps(url: String): String {
        val uri = Uri.parse(url)
        return uri.buildUpon()
            .scheme("https")
            .build().toString()
    }

    data class Input(val beacon: SponsorProduct.Beacon, val action: BatchEvent.Action)

}
