/*
 * Stores tracking batch events in the Room database as JSON text, one row per event. It reads them
 * back paired with their row ids, so a sender can delete exactly the rows it sent. JsonParser
 * handles serialization in both directions, and all access goes through batchEventDao.
 */
package de.telrelin.mobile.data.repository.datasource.tracking

import androidx.lifecycle.LiveData

import de.telrelin.mobile.data.model.JsonParser
import de.telrelin.mobile.data.model.room.BatchEventEntity
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.tracking.BatchEvent

import javax.inject.Inject

class BatchEventStore @Inject constructor(
    private val appdatabase: AppDatabase,
    private val jsonParser: JsonParser
) {

    @Throws(AppException::class)
    fun saveBatchEvent(batchEvent: BatchEvent) {
        appdatabase.batchEventDao()
            .insert(
                BatchEventEntity(
                    jsonBatchEvent = jsonParser.toString(
                        batchEvent
                    )
                )
            )
    }

    /**
     * Ids come from the pairs returned by loadBatchEvents.
     */
    fun deleteBatchEvents(ids: List<Long>) {
        appdatabase.batchEventDao()
            .delete(ids)
    }

    /**
     * Each row is parsed back into a BatchEvent. The function is declared to throw AppException,
     * so one row that cannot be read fails the whole list.
     */
    @Throws(AppException::class)
    fun loadBatchEvents(): List<Pair<Long, BatchEvent>> =
        appdatabase.batchEventDao()
            .getAll()
            .map { it.id to jsonParser.parse(it.jsonBatchEvent, BatchEvent::class.java) }

    /**
     * Returns DAO-backed LiveData, so observers can follow the row count as events are inserted
     * and deleted.
     */
    fun observeCount(): LiveData<Int> =
        appdatabase.batchEventDao()
            .getCount()
}
