/*
 * Stores Wishlist.Type as its toString text and reads it back with valueOf, so an unmatched string
 * throws IllegalArgumentException.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.TypeConverter
import de.telrelin.mobile.domain.model.Wishlist

class GiftListTypeConverter {
    @TypeConverter
    fun fromString(value: String): Wishlist.Type =
        Wishlist.Type.valueOf(value)

    @TypeConverter
    fun typeToString(type: Wishlist.Type): String =
        type.toString()
}
