/*
 * Jackson-mapped baby name that pairs name and lastName with a nested details object.
 */
package de.telrelin.mobile.domain.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Babyname(@JsonProperty("name") val name: String,
                    @JsonProperty("lastName") val lastName: String,
                    @JsonProperty("details") val details: BabynameDetails)
