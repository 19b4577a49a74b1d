package de.telrelin.mobile.domain.model.app

/**
 * Model for App information.
 */
data class AppInfo(
    val userAgent: String,
    val device: String,
)
