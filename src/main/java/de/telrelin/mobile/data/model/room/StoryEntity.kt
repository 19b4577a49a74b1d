/*
 * Wraps a single string id, so equality and hashing compare only that id.
 */
package de.telrelin.mobile.data.model.room

data class StoryEntity(
    val id: String
)
