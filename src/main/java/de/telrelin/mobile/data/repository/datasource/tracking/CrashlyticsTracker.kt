/*
 * Forwards log lines, custom keys and exceptions to Firebase Crashlytics, with collection tied to
 * OneTrust consent for Crashlytics. Collection is re-applied from consent at construction and
 * before every log or exception, so a consent change takes effect on the next call. The user id is
 * read from the injected supplier at construction and again whenever updateIdfa is called.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.telrelin.mobile.common.DI.modules.StringSupplier
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.domain.model.tracking.Sdk

class CrashlyticsTracker(
    private val crashlytics: FirebaseCrashlytics,
    private val oneTrustDataSource: OneTrustDataSource,
    private val idfaProvider: StringSupplier
) {

    init {
        updateCollectionEnabled()
        updateIdfa()
    }

    private val isCrashlyticsEnabled
        get() = oneTrustDataSource.isSdkEnabled(Sdk.CRASHLYTICS)

    fun logException(e: Throwable) {
        updateCollectionEnabled()
        crashlytics.recordException(e)
    }

    fun log(level: Int, tag: String?, message: String) =
        logWithKeys(level, tag, message, emptyMap())

    /**
     * The line is written as level/tag: message. For example, Log.WARN with tag "Net" gives
     * "W/Net: timeout", and a null tag prints as "null". Custom keys set here stay on later
     * reports.
     */
    fun logWithKeys(level: Int, tag: String?, message: String, tags: Map<String, String>) {
        updateCollectionEnabled()
        crashlytics.log("${levelToString(level)}/$tag: $message")
        tags.forEach { (key, value) ->
            crashlytics.setCustomKey(key, value)
        }
    }

    fun updateIdfa() {
        crashlytics.setUserId(idfaProvider.invoke())
    }

    fun updateCollectionEnabled() {
        crashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsEnabled)
    }

    /**
     * Levels outside the android.util.Log constants fall back to their number, e.g. 9 gives "9".
     */
    private fun levelToString(level: Int) = when (level) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> level.toString()
    }
}
