/*
 * Room row flagging whether the list with a given id was created; callers assign ids.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "giftlists_created_table")
data class GiftListCreatedEntity(
    @PrimaryKey(autoGenerate = false) val id: Long = 0,
    val created: Boolean = false
)
