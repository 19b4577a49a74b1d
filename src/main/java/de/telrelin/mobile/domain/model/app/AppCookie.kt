package de.telrelin.mobile.domain.model.app

/**
 * Model for Cookie information.
 */
data class AppCookie(
    val name: String,
    val value: String,
    val domain: String,
)
