/*
 * Holds a title and a clear-all-filters URL, plus a mutable id that defaults to zero.
 */
package de.telrelin.mobile.data.model.room

data class PersonalAreaPOPEntity(
    val title: String,
    val clearAllFiltersUrl: String,
    var id: Int = 0
)
