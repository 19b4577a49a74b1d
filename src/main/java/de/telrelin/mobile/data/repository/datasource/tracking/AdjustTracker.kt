/*
 * Wraps the Adjust SDK. On construction it starts the SDK with the production token, applies
 * consent and config, and registers for activity lifecycle callbacks so the SDK receives resume
 * and pause. Each session and event result carries the Adjust device id. The id is saved in
 * preferences, and each result triggers updateState again. updateState enables the SDK only when
 * the config feature flag and OneTrust consent both allow it, and sets offline mode from
 * shouldOpenFullScreen. Once an id is stored, it also writes identifier cookies on a background
 * executor. Besides the callbacks and trackEvent, state changes only when updateState is called.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnDeeplinkResponseListener
import com.adjust.sdk.OnEventTrackingFailedListener
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.adjust.sdk.OnSessionTrackingFailedListener
import com.adjust.sdk.OnSessionTrackingSucceededListener

import de.telrelin.mobile.R
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore
import de.telrelin.mobile.domain.executors.ExecutorProvider
import de.telrelin.mobile.domain.model.app.AppCookie
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.model.tracking.TrackingEvent

class AdjustTracker(
    private val context: Context,
    private val adjustInstance: AdjustInstance,
    private val logger: Logger,
    private val storage: PreferenceStore,
    private val backgroundExecutor: ExecutorProvider,
    private val oneTrustDataSource: OneTrustDataSource,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val cookiesLocalDataSource: CookieLocalDataSource
) : Application.ActivityLifecycleCallbacks,
    OnSessionTrackingSucceededListener,
    OnSessionTrackingFailedListener,
    OnEventTrackingSucceededListener,
    OnEventTrackingFailedListener,
    OnDeeplinkResponseListener {

    /**
     * onCreate runs before updateState, so setEnabled and setOfflineMode act on a configured
     * instance. Every property used here is a getter without a backing field, so declaring those
     * properties after this block leaves nothing uninitialized.
     */
    init {
        adjustInstance.onCreate(createConfig())
        updateState()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    /**
     * Stays empty until an SDK result has delivered an id. updateState holds back the cookies
     * while it is empty.
     */
    private val adId: String
        get() = storage.getString(KEY_ADJUST_AD_ID) ?: ""

    private val token: String
        get() = context.getString(R.string.adjust_token)

    /**
     * This instance listens for session, event and deep link results, so they all arrive in the
     * overrides below.
     */
    private fun createConfig(): AdjustConfig =
        AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION).apply {
            setOnSessionTrackingSucceededListener(this@AdjustTracker)
            setOnSessionTrackingFailedListener(this@AdjustTracker)
            setOnEventTrackingSucceededListener(this@AdjustTracker)
            setOnEventTrackingFailedListener(this@AdjustTracker)
            setOnDeeplinkResponseListener(this@AdjustTracker)
        }

    private val isAdjustEnabled
        get() = oneTrustDataSource.isSdkEnabled(Sdk.ADJUST)

    private val isOptedOut
        get() = applicationLocalDatasource.shouldOpenFullScreen()

    /**
     * The remote feature flag and OneTrust consent must both be true. If either is false, the SDK
     * is disabled.
     */
    private val isTrackingEnabled
        get() = applicationLocalDatasource.getAppConfig().features.adjustEnabled && isAdjustEnabled

    /**
     * A null id keeps the stored one, but state is still refreshed, so every result also
     * re-applies consent and the cookie check.
     */
    private fun updateAdId(adId: String?) {
        adId?.let(::saveAdId)
        updateState()
    }

    private fun saveAdId(adId: String) {
        storage.putString(KEY_ADJUST_AD_ID, adId)
    }

    override fun onFinishedSessionTrackingSucceeded(data: AdjustSessionSuccess) {
        updateAdId(data.adid)
    }

    override fun onFinishedSessionTrackingFailed(data: AdjustSessionFailure) {
        updateAdId(data.adid)
    }

    override fun onFinishedEventTrackingSucceeded(data: AdjustEventSuccess) {
        updateAdId(data.adid)
    }

    override fun onFinishedEventTrackingFailed(data: AdjustEventFailure) {
        updateAdId(data.adid)
    }

    /**
     * A null event, or one without an Adjust event, returns before state is refreshed or anything
     * is tracked.
     */
    fun trackEvent(event: TrackingEvent?) {
        val adjustEvent = event?.adjustEvent ?: return

        updateState()
        adjustInstance.trackEvent(adjustEvent)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    /**
     * Only resume and pause are forwarded to the SDK. The other lifecycle hooks are empty.
     */
    override fun onActivityResumed(activity: Activity) {
        adjustInstance.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        adjustInstance.onPause()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Logs the link at error level and returns true, which lets the SDK go on to open the deep
     * link itself.
     */
    override fun launchReceivedDeeplink(deepLink: Uri?): Boolean {
        logger.logError("AdjustConfig", "Deep Link: $deepLink")
        return true
    }

    /**
     * Values are read inside the background task, so the cookies reflect config and the stored id
     * when the task runs, not when it was queued. All three cookies use the shop's domain. For
     * example, with stored id "abc" the last cookie is App_adjust_adid=abc.
     */
    private fun sendCookies() {
        backgroundExecutor.execute {
            val shopDomain = applicationLocalDatasource.getShop().domain
            val appAndroidId = applicationLocalDatasource.getAndroidId()
            val appGpsAdId = applicationLocalDatasource.getAdvertisingId()
            val appAdjustAdId = adId

            val cookies = listOf(
                AppCookie("App_android_id", appAndroidId, shopDomain),
                AppCookie("App_gps_adid", appGpsAdId, shopDomain),
                AppCookie("App_adjust_adid", appAdjustAdId, shopDomain)
            )

            cookiesLocalDataSource.restoreCookies(cookies)
        }
    }

    fun updateState() {
        adjustInstance.setEnabled(isTrackingEnabled)
        adjustInstance.setOfflineMode(isOptedOut)

        // Cookies are written again on every call that passes this check, including each tracked
        // event and each SDK result.
        if (isTrackingEnabled && adId.isNotEmpty()) {
            sendCookies()
        }
    }
}

/**
 * Preference key that holds the last Adjust device id received.
 */
private const val KEY_ADJUST_AD_ID = "ADJUST_AD_ID"
