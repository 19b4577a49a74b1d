/*
 * Pairs a session's previous and current values, both as UserSessionData.
 */
package de.telrelin.mobile.domain.model.user

data class UserSessionChange(
    val oldSession: UserSessionData,
    val newSession: UserSessionData
)
