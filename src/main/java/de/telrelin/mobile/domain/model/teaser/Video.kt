/*
 * Describes a video with required source and aspect ratio strings.
 */
package de.telrelin.mobile.domain.model.teaser

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import de.telrelin.mobile.data.parser.VideoDeserializer

/**
 * Jackson builds this type only through VideoDeserializer, so JSON field mapping is defined there.
 */
@JsonDeserialize(using = VideoDeserializer::class)
data class Video(val headline: String?,
													val videoSrc: String,
													val posterImage: String?,
													val aspectRatio: String)
