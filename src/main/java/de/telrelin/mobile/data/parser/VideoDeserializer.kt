/*
 * Builds a Video from a JSON tree, aborting when a required text is absent.
 */
package de.telrelin.mobile.data.parser

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import de.telrelin.mobile.domain.model.teaser.Video

/**
 * Reads a teaser video; videoSrc and aspectRatio are required.
 */
class VideoDeserializer : JsonDeserializer<Video>() {

  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Video {
    val node: JsonNode = p.codec.readTree(p)
    // A missing or null videoSrc or aspectRatio stops deserialization with a weirdStringException
    // carrying the message; headline and posterImage may be null.
    return Video(
      node.textOrNull("headline"),
      node.textOrNull("videoSrc") ?: throw ctxt.weirdStringException(null, Video::class.java, "videoSrc missing"),
      node.textOrNull("posterImage"),
      node.textOrNull("aspectRatio") ?: throw ctxt.weirdStringException(null, Video::class.java, "aspectRatio missing")
    )
  }
}
