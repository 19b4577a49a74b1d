/*
 * Jackson-mapped baby name details. Every field is a nullable String, so absent or null JSON keys
 * stay null, and namedays and variants are kept as plain strings.
 */
package de.telrelin.mobile.domain.model

import com.fasterxml.jackson.annotation.JsonProperty

data class BabynameDetails(@JsonProperty("origin") val origin: String?,
                           @JsonProperty("meaning") val meaning: String?,
                           @JsonProperty("currency") val currency: String?,
                           @JsonProperty("namedays") val namedays: String?,
                           @JsonProperty("variants") val variants: String?)
