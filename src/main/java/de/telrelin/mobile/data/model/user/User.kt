/*
 * Mutable user model holding login state and name, built by Jackson through UserDeserializer.
 */
package de.telrelin.mobile.data.model.user

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import de.telrelin.mobile.data.parser.UserDeserializer

/**
 * With no arguments it gives an unauthenticated user whose first and last names are null.
 */
@JsonDeserialize(using = UserDeserializer::class)
data class User(
    @JsonProperty("authenticated")
    var isAuthenticated: Boolean = false,

    @JsonProperty("firstName")
    var firstName: String? = null,

    @JsonProperty("lastName")
    var lastName: String? = null
)
