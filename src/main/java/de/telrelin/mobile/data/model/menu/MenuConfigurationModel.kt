/*
 * Wraps the menu's navigation entries; Jackson builds it through MenuConfigurationDeserializer
 * instead of default constructor binding.
 */
package de.telrelin.mobile.data.model.menu

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import de.telrelin.mobile.data.parser.MenuConfigurationDeserializer

@JsonDeserialize(using = MenuConfigurationDeserializer::class)
data class MenuConfigurationModel(
    val navigationEntries: List<MenuEntryModel>
)
