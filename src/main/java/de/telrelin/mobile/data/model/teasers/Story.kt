/*
 * Immutable story teaser model that Jackson builds through StoryDeserializer instead of mapping
 * each field by name.
 */
package de.telrelin.mobile.data.model.teasers

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import de.telrelin.mobile.data.parser.StoryDeserializer

/**
 * Callers that omit showTitle get false, and the four nullable fields may be absent.
 */
@JsonDeserialize(using = StoryDeserializer::class)
data class Story(
    val id: String,
    val title: String,
    val subtitle: String?,
    val headline: String,
    val headlineColor: String,
    val imageUrl: String?,
    val link: String?,
    val showTitle: Boolean = false
)
