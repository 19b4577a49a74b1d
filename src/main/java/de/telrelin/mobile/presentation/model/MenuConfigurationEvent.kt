/*
 * Pairs a MenuConfig with an integer position as one event value.
 */
package de.telrelin.mobile.presentation.model

import de.telrelin.mobile.domain.model.config.MenuConfig

data class MenuConfigurationEvent(val menuConfig: MenuConfig, val position: Int)
