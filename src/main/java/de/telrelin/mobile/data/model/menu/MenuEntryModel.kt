/*
 * A recursive menu node whose children can nest entries to any depth; url and children may be
 * null.
 */
package de.telrelin.mobile.data.model.menu

data class MenuEntryModel(
    val type: String,
    val label: String,
    val url: String?,
    val children: List<MenuEntryModel>?
)
