/*
 * Wraps the headless OneTrust SDK to answer consent questions, and uses locally stored values
 * instead whenever the app config has OneTrust disabled. Every category and SDK read goes through
 * getConsentStatus or getSdkConsentStatus, and the maps and strings are built on those two
 * methods. initialize starts the SDK once a config is available and marks completion in the shared
 * initState LiveData, which observeShouldShowBanner waits on before it answers. Both waiting paths
 * register forever-observers on the main thread, then queue their removal after the first change.
 */
package de.telrelin.mobile.data.repository.consent.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import de.telrelin.mobile.R
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.data.repository.datasource.AppConfigStore
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.config.OneTrustCategory
import de.telrelin.mobile.domain.model.tracking.Sdk

class OneTrustDataSource(
    private val otInstance: OTPublishersHeadlessSDK,
    private val context: Context,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val applicationCachedDataSource: AppConfigStore
) {

    init {
        // This is a static SDK call made on every construction, so it applies process-wide and not
        // only to this instance.
        OTPublishersHeadlessSDK.enableOTSDKLog(-1)
    }

    // The first three SDKs count as enabled unless explicitly denied (0); the rest need explicit consent (1).
    fun isSdkEnabled(sdk: Sdk): Boolean {
        // The config is read on each call. The when covers every Sdk value with no else branch, so
        // a new enum value needs a branch here. For example, a status of -1 counts as enabled for
        // CRASHLYTICS but as disabled for ADJUST.
        val sdkIds = applicationLocalDatasource.getAppConfig().oneTrust.sdkIds
        return when (sdk) {
            Sdk.CRASHLYTICS -> getSdkConsentStatus(sdkIds.crashlytics, sdk) != 0
            Sdk.FIREBASE -> getSdkConsentStatus(sdkIds.firebase, sdk) != 0
            Sdk.WEBTREKK -> getSdkConsentStatus(sdkIds.webTrekk, sdk) != 0
            Sdk.ADJUST -> getSdkConsentStatus(sdkIds.adjust, sdk) == 1
            Sdk.ADITION -> getSdkConsentStatus(sdkIds.adition, sdk) == 1
            Sdk.CRITEO -> getSdkConsentStatus(sdkIds.criteo, sdk) == 1
            Sdk.PUSH -> getSdkConsentStatus(sdkIds.pushNotifications, sdk) == 1
            Sdk.USER_ACTIVITY -> getSdkConsentStatus(sdkIds.userActivity, sdk) == 1
            Sdk.MYFEED -> getSdkConsentStatus(sdkIds.myFeed, sdk) == 1
        }
    }

    fun getConsentStatusMap(): MutableMap<String, Int> {
        // Keyed by category id. A duplicated id in the config overwrites the earlier entry.
        val map = mutableMapOf<String, Int>()
        applicationLocalDatasource.getAppConfig().oneTrust.categories.forEach { category ->
            map[category.id] = getConsentStatus(category.id)

        }
        return map
    }

    fun getSdkConsentMap(): Map<String, Int> {
        // Keys are the Sdk enum names, the same keys getSdkConsentStatus passes to getSdkValue
        // when OneTrust is disabled. In that case the values are derived from the stored values
        // themselves.
        return mapOf(
            Sdk.CRASHLYTICS.name to sdkConsent(Sdk.CRASHLYTICS),
            Sdk.FIREBASE.name to sdkConsent(Sdk.FIREBASE),
            Sdk.WEBTREKK.name to sdkConsent(Sdk.WEBTREKK),
            Sdk.ADJUST.name to sdkConsent(Sdk.ADJUST),
            Sdk.ADITION.name to sdkConsent(Sdk.ADITION),
            Sdk.CRITEO.name to sdkConsent(Sdk.CRITEO),
            Sdk.PUSH.name to sdkConsent(Sdk.PUSH),
            Sdk.USER_ACTIVITY.name to sdkConsent(Sdk.USER_ACTIVITY),
            Sdk.MYFEED.name to sdkConsent(Sdk.MYFEED)
        )
    }

    private fun sdkConsent(sdk: Sdk): Int {
        // Collapses the raw status to 1 or 0 through isSdkEnabled's rules, so a CRASHLYTICS status
        // of -1 is stored as 1.
        val boolean = isSdkEnabled(sdk)
        AppComponent.logDebug(boolean)
        return if (boolean) 1 else 0
    }

    // Uses the OneTrust SDK when enabled, otherwise the locally stored value.
    fun getConsentStatus(categoryId: String): Int {
        // The enabled flag is read on every call, so a config change switches the source at the
        // next read.
        return if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) otInstance.getConsentStatusForGroupId(
            categoryId
        ) else applicationLocalDatasource.getCategoryValue(categoryId)
    }

    fun getSdkConsentStatus(sdkId: String, sdk: Sdk): Int {
        return if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) otInstance.getConsentStatusForSDKId(
            sdkId
        ) else applicationLocalDatasource.getSdkValue(sdk.name)
    }

    fun categoriesToString(categories: List<String>): String {
        // Builds "id:status" pairs in the list's order; for example ids c1 and c2 with statuses 1
        // and 0 give "c1:1,c2:0".
        return categories.map { "$it:${getConsentStatus(it)}" }.joinToString(",")
    }

    /**
     * Stays null until initialize finishes in any outcome, then holds Unit. A non-null value means
     * that initialisation has ended. Because it is set with postValue, a read made right after
     * posting can still see null.
     */
    private val initState = MutableLiveData<Unit>()

    /**
     * Returns the mutable instance itself, so a caller can post to it as well.
     */
    fun getInitState(): MutableLiveData<Unit> {
        return initState
    }

    fun buildTrackingString(categories: List<OneTrustCategory>): String {
        // Unlike buildConsentString, this keeps categories whose status is -1.
        return categories.map { "${it.trackingValue}:${getConsentStatus(it.id)}" }.joinToString(",")
    }

    // Categories without a known status (-1) are left out.
    fun buildConsentString(): String {
        // Example: statuses 1, -1 and 0 for tracking values a, b and c give "a:1,c:0".
        return applicationLocalDatasource.getAppConfig().oneTrust.categories.mapNotNull { category ->
            val status = getConsentStatus(category.id)
            if (status == -1)
                null
            else
                "${category.trackingValue}:$status"
        }.joinToString(",")
    }

    /**
     * Each call returns a new LiveData. Every path posts one result, except when the observer path
     * throws before posting.
     */
    fun initialize(): LiveData<Result<Unit, AppException>> {
        val result = MutableLiveData<Result<Unit, AppException>>()
        val configChanges = applicationCachedDataSource.observeConfigChanges()
        // Only the current value is checked. If a config is already present, initialisation starts
        // right away on the calling thread.
        val cfg = configChanges.value?.newConfig
        if (cfg != null) {
            // initState is posted even when OneTrust is disabled, so waiters in
            // observeShouldShowBanner are released and then answer false.
            if (!cfg.oneTrust.enabled) {
                initState.postValue(Unit)
                result.postValue(
                    Result.Failure(
                        AppException("OneTrust configuration is disabled")
                    )
                )
            } else {
                // The SDK's app id, location and language come from string resources, not from the
                // config.
                val oneTrustAppId = context.getString(R.string.onetrust_mobile_app_id)
                val oneTrustCndLocation = context.getString(R.string.onetrust_cnd_location)
                val oneTrustLanguage = context.getString(R.string.onetrust_language)
                // The callback posts both outcomes asynchronously, and it posts initState before
                // result in each of them.
                otInstance.initOTSDKData(
                    oneTrustCndLocation,
                    oneTrustAppId,
                    oneTrustLanguage,
                    null,
                    object : OTCallback {
                        override fun onFailure(otResponse: OTResponse) {
                            initState.postValue(Unit)
                            result.postValue(
                                Result.Failure(
                                    AppException("OneTrust init error: $otResponse")
                                )
                            )
                        }

                        override fun onSuccess(otResponse: OTResponse) {
                            initState.postValue(Unit)
                            result.postValue(Result.Success(Unit))
                        }
                    }
                )
            }
        } else {
            // No config yet: wait for the first config change, then initialise on a background thread.
            val tmp = MutableLiveData<Result<Unit, AppException>>()
            // Handles only the first config change; it removes itself afterwards.
            class InitObserver : Observer<AppConfigChange> {
                override fun onChanged(it: AppConfigChange) {
                    // Runs on the background executor, so the resource lookups and initOTSDKData
                    // run off the main thread.
                    AppComponent.from(context).backgroundExecutor.execute {
                        try {
                            AppComponent.from(context).mainThreadExecutor
                                .execute {
                                    // Inside these lambdas, this still refers to the InitObserver.
                                    // The removal is queued to the main thread because LiveData
                                    // requires observers to be removed there.
                                    configChanges.removeObserver(this)
                                }
                            if (!it.newConfig.oneTrust.enabled) {
                                initState.postValue(Unit)
                                result.postValue(
                                    Result.Failure(
                                        AppException("OneTrust configuration is disabled")
                                    )
                                )
                            } else {
                                val oneTrustAppId = context.getString(R.string.onetrust_mobile_app_id)
                                val oneTrustCndLocation = context.getString(R.string.onetrust_cnd_location)
                                val oneTrustLanguage = context.getString(R.string.onetrust_language)
                                otInstance.initOTSDKData(
                                    oneTrustCndLocation,
                                    oneTrustAppId,
                                    oneTrustLanguage,
                                    null,
                                    object : OTCallback {
                                        override fun onFailure(otResponse: OTResponse) {
                                            initState.postValue(Unit)
                                            result.postValue(
                                                Result.Failure(
                                                    AppException("OneTrust init error: $otResponse")
                                                )
                                            )
                                        }

                                        override fun onSuccess(otResponse: OTResponse) {
                                            initState.postValue(Unit)
                                            result.postValue(Result.Success(Unit))
                                        }
                                    }
                                )
                            }
                            // tmp records whether this block threw. An AppException is kept as is,
                            // and any other Throwable is wrapped in one.
                            tmp.postValue(Result.Success(Unit))
                        } catch (e: AppException) {
                            AppComponent.logError(context, e)
                            tmp.postValue(Result.Failure(e))
                        } catch (e: Throwable) {
                            AppComponent.logError(context, e)
                            tmp.postValue(Result.Failure(AppException(e)))
                        }
                    }
                }
            }

            val observer = InitObserver()
            // LiveData requires observeForever to be called on the main thread. If a config
            // arrived in the meantime, LiveData delivers it right away on registration.
            AppComponent.from(context).mainThreadExecutor.execute { configChanges.observeForever(observer) }
        }
        return result
    }

    fun saveAcceptAll() {
        if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) {
            // Only acts when OneTrust is enabled; otherwise nothing is saved and the stored local
            // values stay as they are.
            otInstance.saveConsent("Banner - Allow All")
        }
    }

    fun rejectAll() {
        // Same guard as saveAcceptAll, so a disabled config leaves consent unchanged.
        if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) {
            otInstance.saveConsent("Banner - Reject All")
        }
    }

    // Answers once the OneTrust initialisation has finished.
    fun observeShouldShowBanner(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // A non-null value means initialize has already finished, so the banner decision is posted
        // at once.
        if (initState.value != null) {
            result.postValue(if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) otInstance.shouldShowBanner() else false)
        } else {
            val tmp = MutableLiveData<Result<Unit, AppException>>()
            class InitObserver : Observer<Unit> {
                // Runs once, when initState gets its value, then computes the same answer as
                // shouldShowBanner on the background executor.
                override fun onChanged(it: Unit) {
                    AppComponent.from(context).backgroundExecutor.execute {
                        try {
                            AppComponent.from(context).mainThreadExecutor
                                .execute {
                                    // Removal is queued to the main thread, as LiveData requires.
                                    initState.removeObserver(this)
                                }
                            result.postValue(if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) otInstance.shouldShowBanner() else false)
                            tmp.postValue(Result.Success(Unit))
                        } catch (e: AppException) {
                            AppComponent.logError(context, e)
                            tmp.postValue(Result.Failure(e))
                        } catch (e: Throwable) {
                            AppComponent.logError(context, e)
                            tmp.postValue(Result.Failure(AppException(e)))
                        }
                    }
                }
            }

            val observer = InitObserver()
            // If initState was set between the check above and this registration, observeForever
            // still delivers that value.
            AppComponent.from(context).mainThreadExecutor.execute { initState.observeForever(observer) }
        }
        return result
    }

    fun shouldShowBanner(): Boolean {
        // Synchronous form that does not wait for initialisation, and it is always false when
        // OneTrust is disabled.
        return if (applicationLocalDatasource.getAppConfig().oneTrust.enabled) otInstance.shouldShowBanner() else false
    }
}
