/*
 * Groups four session identifiers as strings, each empty when not given.
 */
package de.telrelin.mobile.domain.model.user

data class UserSession(
    val user: String = "",
    val client: String = "",
    val auth: String = "",
    val session: String = ""
)
