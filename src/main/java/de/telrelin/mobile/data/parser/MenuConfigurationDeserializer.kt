/*
 * Turns a menu asset into a MenuConfigurationModel, mapping each entry and its children through
 * toModel.
 */
package de.telrelin.mobile.data.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import de.telrelin.mobile.data.model.menu.MenuConfigurationModel
import de.telrelin.mobile.data.model.menu.MenuEntryModel

/**
 * Reads a bundled menu asset: an object with a "navigationEntries" array (or the bare array) of
 * entries with type, label, url and children.
 */
class MenuConfigurationDeserializer : JsonDeserializer<MenuConfigurationModel>() {

  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): MenuConfigurationModel {
    val node: JsonNode = p.codec.readTree(p)
    // A bare array is used as it is. For an object without navigationEntries, path returns a
    // missing node, which maps to an empty list instead of failing.
    val entries = if (node.isArray) node else node.path("navigationEntries")
    return MenuConfigurationModel(entries.map { toModel(it) })
  }

  /**
   * An absent type becomes an empty string through path and asText. label defaults to empty and
   * url may be null. Children are kept only as an array, each mapped recursively.
   */
  private fun toModel(node: JsonNode): MenuEntryModel = MenuEntryModel(
    node.path("type").asText(),
    node.textOrNull("label") ?: "",
    node.textOrNull("url"),
    node.get("children")?.takeIf { it.isArray }?.map { toModel(it) }
  )
}
