/*
 * Holds one batch event as a string, with id defaulting to 0.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.PrimaryKey

data class BatchEventEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val jsonBatchEvent: String
)
