/*
 * Reports a teaser click to the Adition API through the client injected as "adition", then records
 * the outcome in Firebase analytics. The request is sent only when OneTrust consent for Adition is
 * given and shouldOpenFullScreen is false. A URL that OkHttp cannot parse is logged as
 * CLICK_URL_MALFORMED and never sent. The call runs with execute() on the caller's thread, and its
 * result is logged under the ADITION event title.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.datasource.BaseDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.restclient.RestClient
import de.telrelin.mobile.domain.model.tracking.Sdk

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

class AditionTracker @Inject constructor(
    private val firebaseAnalyticsDataSource: FirebaseTracker,
    private val oneTrustDataSource: OneTrustDataSource,
    private val applicationLocalDatasource: LocalConfigDataSource,
    @Named("adition") private val client: OkHttpClient
) : BaseDataSource() {

    private val isAditionEnabled
        get() = oneTrustDataSource.isSdkEnabled(Sdk.ADITION)

    private val isOptedOut
        get() = applicationLocalDatasource.shouldOpenFullScreen()

    /**
     * The checks run in order, so a malformed URL is logged only when consent is given and the
     * flag is false.
     */
    fun trackClick(url: String) {
        if (!isAditionEnabled) return
        if (isOptedOut) return
        if (url.toHttpUrlOrNull() == null) {
            firebaseAnalyticsDataSource.logEvent("ADITION", "CLICK", "CLICK_URL_MALFORMED")
            return
        }

        val request = RestClient.getAditionApi(client)
            .trackTeaserClick(url)

        try {
            // A null response is logged as EMPTY. Otherwise the HTTP status is the event value,
            // e.g. a 204 logs CLICK=204.
            val response = request.execute() ?: run {
                firebaseAnalyticsDataSource.logEvent("ADITION", "CLICK", "EMPTY")
                return
            }
            firebaseAnalyticsDataSource.logEvent("ADITION", "CLICK", response.code().toString())
        } catch (exception: IOException) {
            // IOExceptions are passed to reportError and not rethrown. Other exceptions still
            // reach the caller.
            reportError(firebaseAnalyticsDataSource, exception, "ADITION", "CLICK")
        }
    }
}
