/*
 * Jackson fills term from the JSON "term" field, and term keeps its declared default when that
 * field is missing.
 */
package de.telrelin.mobile.data.model.search

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionsResponse(
    @JsonProperty("term") val term: String = "",
)
