/*
 * Pairs a display label with a search term, plus a mutable id that defaults to zero.
 */
package de.telrelin.mobile.data.model.room

data class SearchEntity(
    val label: String,
    val term: String,
    var id: Int = 0
)
