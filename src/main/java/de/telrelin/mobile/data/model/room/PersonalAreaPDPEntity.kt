/*
 * Room row holding an image URL and a product URL; Room generates id when it is 0.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "personal_area_pdp")
data class PersonalAreaPDPEntity(
    val imageUrl: String,
    val productUrl: String,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
)
