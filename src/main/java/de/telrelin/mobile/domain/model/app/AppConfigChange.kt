/*
 * Pairs the previous and the current AppConfig as one immutable value.
 */
package de.telrelin.mobile.domain.model.app

import de.telrelin.mobile.domain.model.config.AppConfig

data class AppConfigChange(
    val oldConfig: AppConfig,
    val newConfig: AppConfig,
)
