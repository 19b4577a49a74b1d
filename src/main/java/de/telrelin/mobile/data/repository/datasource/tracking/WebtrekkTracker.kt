/*
 * Drives the Webtrekk SDK. On construction it initializes the SDK if needed, seeds the ever id
 * from the cookie store, and applies the opt-out flag. Tracking is allowed only with OneTrust
 * consent for Webtrekk and a false shouldOpenFullScreen flag. track re-applies opt-out before each
 * hit and adds the OneTrust consent string to page hits. Every SDK call other than initWebtrekk
 * and optout is guarded by isInitialized.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import android.app.Application
import android.content.Context

import com.webtrekk.webtrekksdk.TrackingParameter
import com.webtrekk.webtrekksdk.Webtrekk

import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.model.tracking.TrackingEvent

class WebtrekkTracker(
    context: Context,
    private val webtrekk: Webtrekk,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val cookiesLocalDataSource: CookieLocalDataSource,
    private val oneTrustDataSource: OneTrustDataSource,
    private val logger: Logger
) {

    /**
     * This block runs before currentPageName is initialized, but none of these calls read it. The
     * properties they read are getters without backing fields.
     */
    init {
        initialize(context)
        configure()
        updateOptOut()
    }

    private val isWebtrekkEnabled
        get() = oneTrustDataSource.isSdkEnabled(Sdk.WEBTREKK)

    /**
     * Returns an empty string while the SDK is not initialized.
     */
    fun getEverId() = if (webtrekk.isInitialized()) webtrekk.getEverId() else ""

    private val isOptedOut
        get() = applicationLocalDatasource.shouldOpenFullScreen()

    private val isTrackingEnabled
        get() = isWebtrekkEnabled && !isOptedOut

    var currentPageName: String = ""

    /**
     * The ever id is seeded from getCookieVersion() only when this call initializes the SDK. An
     * already initialized SDK keeps its current state.
     */
    private fun initialize(context: Context) {
        if (!webtrekk.isInitialized()) {
            webtrekk.initWebtrekk(context.applicationContext as Application)
            updateEverId(cookiesLocalDataSource.getCookieVersion())
        }
    }

    private fun configure() {
    }

    /**
     * A null or empty id, missing consent, the opt-out flag or an uninitialized SDK all leave the
     * current ever id unchanged.
     */
    fun updateEverId(everId: String?) {
        if (everId?.isNotEmpty() == true && isTrackingEnabled && webtrekk.isInitialized()) {
            webtrekk.setEverId(everId)
        }
    }

    fun track(trackingEvent: TrackingEvent) {
        updateOptOut()
        if (!isTrackingEnabled || !webtrekk.isInitialized()) return
        webtrekk.setCustomPageName(trackingEvent.pageName)
        with(trackingEvent.trackingParameter) {
            // The consent string is added only to hits that already have page parameters, and only
            // when it is non-empty. It goes in as both a page and a session parameter.
            if (trackingEvent.trackingParameter.getPageParameter().isNotEmpty()) {
                val consentString = oneTrustDataSource.buildConsentString()
                if (consentString.isNotEmpty()) {
                    add(TrackingParameter.Parameter.PAGE, HIT_METRIC_ID, consentString)
                    add(TrackingParameter.Parameter.SESSION, SESSION_METRIC_ID, consentString)
                }
            }
            webtrekk.track(this)
        }
    }

    /**
     * Passes the inverse of isTrackingEnabled, so withdrawn consent or the opt-out flag turns SDK
     * tracking off.
     */
    fun updateOptOut() {
        webtrekk.optout(!isTrackingEnabled)
    }
}

/**
 * Parameter ids under which track stores the consent string for the page and the session.
 */
private const val HIT_METRIC_ID = "64"
private const val SESSION_METRIC_ID = "8"
