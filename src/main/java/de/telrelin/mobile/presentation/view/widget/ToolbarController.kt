/*
 * Applies a ToolbarConfig to a view hierarchy. bind finds the toolbar in container, sets the title
 * and icon, inflates the menu and wires the click listeners, skipping any id left at -1, and
 * finally notifies the config's callback. Nothing at all is bound when toolbarId is -1.
 */
package de.telrelin.mobile.presentation.view.widget

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar

class ToolbarController(private var builder: ToolbarConfig, var container: View) {

    var toolbar: Toolbar? = null

    fun bind() {
        if (builder.toolbarId != -1) {
            // Throws if the id is missing or the view is not a Toolbar.
            toolbar = container.findViewById<View>(builder.toolbarId) as Toolbar
            if (builder.title != -1) {
                toolbar?.setTitle(builder.title)
            }
            if (builder.navigationIcon != -1) {
                toolbar?.setNavigationIcon(builder.navigationIcon)
            }
            // The menu must be inflated before the item loop below can find items; an id absent
            // from the menu makes the cast throw.
            if (builder.menuId != -1) {
                toolbar?.inflateMenu(builder.menuId)
            }
            if (builder.menuItems.isNotEmpty()) {
                val menu = toolbar?.menu
                // The action view gets its own listener so taps on a custom action view reach the
                // same item listener.
                builder.menuItems.forEach {
                    (menu?.findItem(it.first) as MenuItem).setOnMenuItemClickListener(it.second)
                    (menu?.findItem(it.first) as MenuItem).actionView?.setOnClickListener(MenuItemClickListener(it, menu))
                }
            }
            if (builder.clickViewId != -1) {
                container.findViewById<View>(builder.clickViewId).setOnClickListener { builder.clickListener?.onClick(it) }
            }
            if (builder.navigationListener != null) {
                toolbar?.setNavigationOnClickListener { builder.navigationListener?.onNavigationClick() }
            }
            builder.callback?.onContainerReady(container)
        }
    }

    /**
     * Has no effect until bind has found the toolbar.
     */
    fun setTitle(title: String?) {
        toolbar?.setTitle(title)
    }
}
