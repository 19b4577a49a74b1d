/*
 * Holds nullable text and link values; the id is also nullable and defaults to null, so callers
 * may omit it.
 */
package de.telrelin.mobile.data.model.room

data class StripeTeaserEntity(
    val id: Int? = null,
    val text: String?,
    val link: String?
)
