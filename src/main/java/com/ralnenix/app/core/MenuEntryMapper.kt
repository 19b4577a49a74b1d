/*
 * Converts menu entry data models into domain menu entries, and builds new data models from loose
 * values. Nested children are mapped depth-first, so one call maps a whole tree.
 */
package com.ralnenix.app.core

import de.telrelin.mobile.data.model.menu.MenuEntryModel
import de.telrelin.mobile.domain.model.config.MenuEntry

object MenuEntryMapper {

    fun toMenuEntry(entryModel: MenuEntryModel): MenuEntry {
        val type = MenuEntry.Type.fromString(entryModel.type)
        return MenuEntry(
            type,
            entryModel.label,
            entryModel.url,
            entryModel.children?.let { toMenuEntries(it) }
        )
    }

    fun toMenuEntries(entries: List<MenuEntryModel>): List<MenuEntry> = entries.map { toMenuEntry(it) }

    fun createMenuEntryModel(
        label: String,
        url: String?,
        type: String,
        children: List<MenuEntryModel>?
    ): MenuEntryModel = MenuEntryModel(
        type,
        label,
        url,
        children
    )
}
