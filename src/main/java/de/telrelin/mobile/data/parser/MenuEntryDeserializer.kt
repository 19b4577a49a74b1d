/*
 * Deserializes MenuEntry trees and exposes toMenuEntry for AppComponent. It also holds the shared
 * textOrNull helper.
 */
package de.telrelin.mobile.data.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import de.telrelin.mobile.domain.model.config.MenuEntry

/**
 * Reads a menu entry tree: the type by its JSON name ("link", "node", ...) or its enum name, and
 * the children recursively.
 */
class MenuEntryDeserializer : JsonDeserializer<MenuEntry>() {

  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): MenuEntry =
    toMenuEntry(p.codec.readTree(p))

  companion object {
    // An absent type reaches fromString as an empty string, label and url stay null when missing,
    // and non-array children are dropped.
    fun toMenuEntry(node: JsonNode): MenuEntry = MenuEntry(
      MenuEntry.Type.fromString(node.path("type").asText()),
      node.textOrNull("label"),
      node.textOrNull("url"),
      node.get("children")?.takeIf { it.isArray }?.map { toMenuEntry(it) }
    )
  }
}

/**
 * Returns null for both a missing key and an explicit JSON null; any other node is turned into
 * text with asText.
 */
internal fun JsonNode.textOrNull(name: String): String? = get(name)?.takeUnless { it.isNull }?.asText()
