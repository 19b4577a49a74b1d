/*
 * Holds toolbar setup values that ToolbarController applies in bind. Resource ids use -1 for "not
 * set", and the controller skips each step whose id is -1. The Builder starts every id at -1 and
 * collects menu item listeners as pairs of an item id and a listener.
 */
package de.telrelin.mobile.presentation.view.widget

import android.view.MenuItem
import android.view.View

class ToolbarConfig(val toolbarId: Int,
                    var title: Int,
                    val navigationIcon: Int,
                    val menuId: Int,
                    val clickViewId: Int,
                    val clickListener: View.OnClickListener?,
                    val menuItems: MutableList<Pair<Int, MenuItem.OnMenuItemClickListener?>>,
                    val navigationListener: ToolbarConfig.NavigationListener?,
                    val callback: ToolbarConfig.ContainerCallback?) {

    interface NavigationListener {
        fun onNavigationClick()
    }

    interface ContainerCallback {
        fun onContainerReady(container: View)
    }

    /**
     * Setters return this for chaining; any id never set stays -1.
     */
    class Builder {
        var toolbarId = -1
        private var title = -1
        private var navigationIcon = -1
        private var menuId = -1
        private var clickViewId = -1
        private var clickListener: View.OnClickListener? = null
        private var navigationListener: ToolbarConfig.NavigationListener? = null
        /**
         * build passes this same list rather than a copy, so items added after build also show up
         * in configs already built.
         */
        private val menuItems = arrayListOf<Pair<Int, MenuItem.OnMenuItemClickListener?>>()
        private var callback: ToolbarConfig.ContainerCallback? = null

        fun setNavigationIcon(icon: Int): Builder {
            this.navigationIcon = icon
            return this
        }

        fun setNavigationListener(listener: ToolbarConfig.NavigationListener?): Builder {
            this.navigationListener = listener
            return this
        }

        fun setTitle(title: Int): Builder {
            this.title = title
            return this
        }

        fun setMenuId(menuId: Int): Builder {
            this.menuId = menuId
            return this
        }

        fun addMenuItems(menuItems: MutableList<Pair<Int, MenuItem.OnMenuItemClickListener?>>): ToolbarConfig.Builder {
            this.menuItems.addAll(menuItems)
            return this
        }

        fun setToolbarId(toolbarId: Int): Builder {
            this.toolbarId = toolbarId
            return this
        }

        /**
         * The listener is attached to the view with viewId found inside the controller's
         * container, not inside the toolbar.
         */
        fun setClickListener(viewId: Int, listener: View.OnClickListener?): Builder {
            this.clickViewId = viewId
            this.clickListener = listener
            return this
        }

        fun build(): ToolbarConfig {
            return ToolbarConfig(toolbarId, title, navigationIcon, menuId, clickViewId, clickListener, menuItems, navigationListener, callback)
        }
    }
}
