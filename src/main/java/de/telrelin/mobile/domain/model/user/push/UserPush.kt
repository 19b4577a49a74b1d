/*
 * Links a user session id to a push device id, with a tracking-accepted flag.
 */
package de.telrelin.mobile.domain.model.user.push

data class UserPush(
    val userSessionId: String,
    val pushDeviceId: String,
    val trackingAccepted: Boolean
)
