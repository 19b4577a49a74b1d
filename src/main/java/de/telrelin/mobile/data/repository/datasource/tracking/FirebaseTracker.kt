/*
 * Logs single key/value events to Firebase Analytics. Collection is enabled only with OneTrust
 * consent for Firebase and a false shouldOpenFullScreen flag. That gate is re-applied at
 * construction and before each event. The user id is taken from the injected supplier at
 * construction and on updateIdfa.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import de.telrelin.mobile.common.DI.modules.StringSupplier
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.domain.model.tracking.Sdk

class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val oneTrustDataSource: OneTrustDataSource,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val idfaProvider: StringSupplier
) {

    init {
        updateCollectionEnabled()
        updateIdfa()
    }

    private val isFirebaseEnabled
        get() = oneTrustDataSource.isSdkEnabled(Sdk.FIREBASE)

    private val isOptedOut
        get() = applicationLocalDatasource.shouldOpenFullScreen()

    /**
     * Each event carries a one-entry bundle. For example, logEvent("ADITION", "CLICK", "200") logs
     * event ADITION with CLICK=200.
     */
    fun logEvent(eventTitle: String, eventKey: String, eventValue: String) {
        updateCollectionEnabled()

        firebaseAnalytics.logEvent(eventTitle, Bundle().apply {
            putString(eventKey, eventValue)
        })
    }

    fun updateIdfa() {
        firebaseAnalytics.setUserId(idfaProvider.invoke())
    }

    /**
     * Called before every event, so a consent or flag change applies to the next one logged.
     */
    fun updateCollectionEnabled() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(isFirebaseEnabled && !isOptedOut)
    }
}
