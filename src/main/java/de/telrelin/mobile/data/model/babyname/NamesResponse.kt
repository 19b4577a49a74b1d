/*
 * Holds one page of Jackson-deserialized names with optional pagination and total count.
 */
package de.telrelin.mobile.data.model.babyname

import com.fasterxml.jackson.annotation.JsonProperty

import de.telrelin.mobile.data.model.Pagination
import de.telrelin.mobile.domain.model.Babyname

/**
 * Defaults let a missing names field yield an empty list.
 */
data class NamesResponse(
    @JsonProperty("names") var names: List<Babyname> = emptyList(),
    @JsonProperty("pagination") var pagination: Pagination? = null,
    @JsonProperty("totalNames") var totalNames: Int? = null
)
