/*
 * Error body with a timestamp, a status, a message, a path and a string map of results.
 */
package de.telrelin.mobile.data.model.user

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so callers must check each one for null before use, including the
 * results map.
 */
data class UserErrorResponse(
    @JsonProperty("timestamp")
    val timestamp: String?,
    
    @JsonProperty("status")
    val status: String?,
    
    @JsonProperty("error")
    val error: String?,
    
    @JsonProperty("message")
    val message: String?,
    
    @JsonProperty("path")
    val path: String?,
    
    @JsonProperty("results")
    val results: Map<String, String>?
)
