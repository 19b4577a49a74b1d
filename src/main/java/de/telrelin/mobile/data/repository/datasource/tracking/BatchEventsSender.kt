/*
 * Posts one batch of tracking events to the tracking API for a shop, using the client injected as
 * noRetries. It logs the HTTP status, or EMPTY for a null response, to Firebase analytics under
 * TRACK_EVENTS. The call runs with execute() on the caller's thread. IOExceptions are reported and
 * not rethrown.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import de.telrelin.mobile.data.repository.datasource.BaseDataSource
import de.telrelin.mobile.data.restclient.RestClient
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.tracking.BatchEvents

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

class BatchEventsSender @Inject constructor(
    private val firebaseAnalyticsDataSource: FirebaseTracker,
    @Named("noRetries") private val noRetries: OkHttpClient,
) : BaseDataSource() {

    /**
     * The shop name and the environment auth key go in the header map. The !! requires
     * getEnvAuthKey() to be non-null; a null value throws before any request is made, and only
     * IOException is caught below.
     */
    fun sendBatchEvents(shop: Shop, events: BatchEvents) {
        try {
            val response = RestClient.getTrackingApiClient(baseUrl, noRetries).trackEvents(
                mapOf(
                    "shopName" to shop.shopName,
                    "Authorization" to BackendEnv.getEnvAuthKey()!!
                ),
                events,
            ).execute() ?: run {
                firebaseAnalyticsDataSource.logEvent("TRACK_EVENTS", "POST", "EMPTY")
                return
            }
            firebaseAnalyticsDataSource.logEvent("TRACK_EVENTS", "POST", response.code().toString())
        } catch (exception: IOException) {
            reportError(firebaseAnalyticsDataSource, exception, "TRACK_EVENTS", "POST")
        }
    }
}
