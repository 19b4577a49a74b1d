/*
 * Reminder whose title and path bind to the JSON keys "title" and "path" through Jackson, each
 * defaulting to an empty string.
 */
package de.telrelin.mobile.domain.model.products

import com.fasterxml.jackson.annotation.JsonProperty

data class ReminderInfo(@JsonProperty("title") val title: String = "",
                        @JsonProperty("path") val path: String = "")
