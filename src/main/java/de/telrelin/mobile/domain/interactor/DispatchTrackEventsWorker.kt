/*
 * Runs as a WorkManager job that gathers pending tracking events into one batch. It saves their
 * second elements as a BatchEvents, then deletes the pending events by their first elements.
 */
package de.telrelin.mobile.domain.interactor

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.telrelin.mobile.AppComponent
import de.telrelin.mobile.domain.model.tracking.BatchEvents
import de.telrelin.mobile.domain.repository.TrackingRepository

class DispatchTrackEventsWorker(val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    private val trackingRepository: TrackingRepository
        get() = AppComponent.from(context).storeRepository

    override fun doWork(): Result {
        val events = trackingRepository.getPendingBatches()

        if (events.isNotEmpty()) {
            val batchEvents = BatchEvents(events.map { it.second })
            trackingRepository.saveBatch(batchEvents)
            // Deleting comes after saving, so if saveBatch throws, the events stay pending.
            trackingRepository.deleteEvents(events.map { it.first })
        }
        return Result.success()
    }
}
