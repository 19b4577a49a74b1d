/*
 * Builds a Story from a JSON tree using textOrNull.
 */
package de.telrelin.mobile.data.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import de.telrelin.mobile.data.model.teasers.Story

/**
 * Reads a story teaser; missing required texts become empty strings.
 */
class StoryDeserializer : JsonDeserializer<Story>() {

  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Story {
    val node: JsonNode = p.codec.readTree(p)
    // subtitle, imageUrl and link stay null when absent; a missing showTitle reads as false,
    // because path gives a missing node and asBoolean falls back to the default.
    return Story(
      node.textOrNull("id") ?: "",
      node.textOrNull("title") ?: "",
      node.textOrNull("subtitle"),
      node.textOrNull("headline") ?: "",
      node.textOrNull("headlineColor") ?: "",
      node.textOrNull("imageUrl"),
      node.textOrNull("link"),
      node.path("showTitle").asBoolean(false)
    )
  }
}
