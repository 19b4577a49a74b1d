/*
 * Lets Room store Date values as epoch-millisecond Long columns and rebuild them when reading.
 */
package de.telrelin.mobile.data.model.room

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long) = Date(value)

    @TypeConverter
    fun dateToTimestamp(date: Date) = date.time
}
