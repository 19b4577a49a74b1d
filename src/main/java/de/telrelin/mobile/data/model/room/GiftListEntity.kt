/*
 * Room row for one gift list; Room generates listId on insert when it is left at 0.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.telrelin.mobile.domain.model.Wishlist
import java.util.Date

@Entity(tableName = "giftlists_table")
data class GiftListEntity(
    @PrimaryKey(autoGenerate = true) val listId: Long = 0,
    val listTitle: String,
    val listCreationDate: Date,
    val listType: Wishlist.Type,
    val listCloudId: String = ""
)
