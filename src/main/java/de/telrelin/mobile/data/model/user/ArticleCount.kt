/*
 * Holds a count read from the JSON key articleCount, defaulting to zero.
 */
package de.telrelin.mobile.data.model.user

import com.fasterxml.jackson.annotation.JsonProperty

data class ArticleCount(
    @JsonProperty("articleCount")
    var articleCount: Int = 0
)
