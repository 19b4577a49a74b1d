/*
 * Carries one flag saying whether tracking is accepted.
 */
package de.telrelin.mobile.data.model.user.profile

data class UserPushRequestBody(
    val trackingAccepted: Boolean
)
