/*
 * Forwards tracking calls to several SDK wrappers and a batch event pipeline. Each single event is
 * passed to Webtrekk and then Adjust, and the Webtrekk step also records the page name that
 * getSessionId returns. Batch events are stored locally by sendBatch, read back by
 * getPendingBatches, counted through observePendingCount and removed by deleteEvents, while
 * saveBatch posts a batch over the network. Construction sets the base URLs for the sender and the
 * Adition tracker.
 */
package de.telrelin.mobile.data.repository

import androidx.lifecycle.LiveData
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.data.repository.datasource.tracking.AditionTracker
import de.telrelin.mobile.data.repository.datasource.tracking.AdjustTracker
import de.telrelin.mobile.data.repository.datasource.tracking.BatchEventStore
import de.telrelin.mobile.data.repository.datasource.tracking.BatchEventsSender
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.repository.datasource.tracking.WebtrekkTracker
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.tracking.BatchEvent
import de.telrelin.mobile.domain.model.tracking.BatchEvents
import de.telrelin.mobile.domain.model.tracking.Sdk
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.repository.TrackingRepository
import javax.inject.Inject

class TrackingRepositoryImpl @Inject constructor(
    private val webtrekkDataSource: WebtrekkTracker,
    private val adjustDataSource: AdjustTracker,
    private val applicationLocalDatasource: LocalConfigDataSource,
    private val trackingNetworkDatasource: BatchEventsSender,
    private val trackingLocalDataSource: BatchEventStore,
    private val firebaseAnalyticsDataSource: FirebaseTracker,
    private val firebaseCrashlyticsDataSource: CrashlyticsTracker,
    private val aditionDataSource: AditionTracker,
    private val oneTrustDataSource: OneTrustDataSource
) : de.telrelin.mobile.domain.repository.StoreRepository {

    /**
     * Both the sender and the Adition tracker get the ALL microservice base URL, so they must be
     * configured before any batch send or click tracking.
     */
    init {
        trackingNetworkDatasource.setBaseUrl(
            applicationLocalDatasource.getEnvironmentConfig(BackendEnv.Microservice.ALL).baseUrl
        )
        aditionDataSource.setBaseUrl(
            applicationLocalDatasource.getEnvironmentConfig(BackendEnv.Microservice.ALL).baseUrl
        )
    }

    override fun setTrackingUser(id: String?) {
        webtrekkDataSource.updateEverId(id)
    }

    /**
     * No events are sent here; each of the four SDK wrappers only refreshes its own state or
     * collection flag.
     */
    override fun flushEvents() {
        adjustDataSource.updateState()
        webtrekkDataSource.updateOptOut()
        firebaseAnalyticsDataSource.updateCollectionEnabled()
        firebaseCrashlyticsDataSource.updateCollectionEnabled()
    }

    override fun trackEvent(type: TrackingEvent.Type, event: TrackingEvent) {
        // SIZE_SELECT events are dropped before reaching any tracker.
        if (type == TrackingEvent.Type.SIZE_SELECT) return

        // Webtrekk goes first, which updates currentPageName before Adjust sees the event.
        trackWebtrekkEvent(event)
        trackAdjustEvent(event)
    }

    /**
     * The batch is posted for the current shop; the local store is not touched, so callers must
     * remove sent ids through deleteEvents.
     */
    override fun saveBatch(events: BatchEvents) {
        trackingNetworkDatasource.sendBatchEvents(applicationLocalDatasource.getShop(), events)
    }

    override fun observePendingCount(): LiveData<Int> {
        return trackingLocalDataSource.observeCount()
    }

    /**
     * Returns the page name last stored by trackWebtrekkEvent, not a separately generated session
     * value.
     */
    override fun getSessionId(): String {
        return webtrekkDataSource.currentPageName
    }

    override fun logError(e: Throwable) {
        firebaseCrashlyticsDataSource.logException(e)
    }

    /**
     * The url is recorded as an Adition click.
     */
    override fun setScreenName(url: String) {
        aditionDataSource.trackClick(url)
    }

    override fun deleteEvents(ids: List<Long>) {
        trackingLocalDataSource.deleteBatchEvents(ids)
    }

    override fun trackAction(eventTitle: String, eventKey: String, eventValue: String) {
        firebaseAnalyticsDataSource.logEvent(eventTitle, eventKey, eventValue)
    }

    override fun getTrackingId(): String {
        return webtrekkDataSource.getEverId()
    }

    @Throws(AppException::class)
    override fun getPendingBatches(): List<Pair<Long, BatchEvent>> {
        return trackingLocalDataSource.loadBatchEvents()
    }

    override fun isSdkEnabled(sdk: Sdk): Boolean {
        return oneTrustDataSource.isSdkEnabled(sdk)
    }

    /**
     * The event is saved to the local store, where it counts as pending until deleteEvents removes
     * it by id.
     */
    @Throws(AppException::class)
    override fun sendBatch(event: BatchEvent) {
        trackingLocalDataSource.saveBatchEvent(event)
    }

    private fun trackAdjustEvent(event: TrackingEvent) {
        adjustDataSource.trackEvent(event)
    }

    /**
     * For example, with shopName "abc", "abc_home" becomes "home". replace removes every
     * occurrence of the prefix, not only a leading one, and a name without it passes through
     * unchanged.
     */
    private fun trackWebtrekkEvent(event: TrackingEvent) {
        // Page name without the shop prefix
        webtrekkDataSource.currentPageName =
            event.pageName.replace(applicationLocalDatasource.getShop().shopName + "_", "")
        webtrekkDataSource.track(event)
    }
}
