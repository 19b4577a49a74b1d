/*
 * Builds a User from a JSON tree.
 */
package de.telrelin.mobile.data.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import de.telrelin.mobile.data.model.user.User

/**
 * Reads the user part of a response; without a value the user is unauthenticated and nameless.
 */
class UserDeserializer : JsonDeserializer<User>() {

  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): User {
    val node: JsonNode = p.codec.readTree(p)
    // path returns a missing node for an absent authenticated key, so asBoolean falls back to
    // false instead of throwing.
    return User(
      node.path("authenticated").asBoolean(false),
      node.textOrNull("firstName"),
      node.textOrNull("lastName")
    )
  }
}
