/*
 * Wraps one user session id string, which must be supplied.
 */
package de.telrelin.mobile.data.model.wishlist

data class UpdateUserSessionIdBody(
    val userSessionId: String
)
