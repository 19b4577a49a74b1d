/*
 * Deserializes a menu configuration object. It reads the JSON as a tree, maps the fields with
 * textOrNull and leaves entry trees to MenuEntryDeserializer.
 */
package de.telrelin.mobile.data.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import de.telrelin.mobile.domain.model.config.MenuConfig

/**
 * Reads a MenuConfig (the Jackson deserializer MenuConfig names; not the DI component): id, title,
 * the url of its menu asset and, when present, its entries.
 */
class AppComponent : JsonDeserializer<MenuConfig>() {

  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): MenuConfig {
    // Reading the whole value as a tree lets the keys come in any order.
    val node: JsonNode = p.codec.readTree(p)
    // Missing or null id and title become empty strings while url stays null. entries is null
    // unless it is a JSON array.
    return MenuConfig(
      node.textOrNull("id") ?: "",
      node.textOrNull("title") ?: "",
      node.textOrNull("url"),
      node.get("entries")?.takeIf { it.isArray }?.map { MenuEntryDeserializer.toMenuEntry(it) }
    )
  }
}
