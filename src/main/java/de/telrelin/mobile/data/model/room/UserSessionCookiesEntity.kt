/*
 * Bundles four string values with a read-only id that defaults to zero when not given.
 */
package de.telrelin.mobile.data.model.room

data class UserSessionCookiesEntity(
    val msUser: String,
    val msClient: String,
    val msAuth: String,
    val msSession: String,
    val id: Int = 0
)
