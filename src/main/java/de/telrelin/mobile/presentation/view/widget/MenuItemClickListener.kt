/*
 * Forwards a plain view click to a menu item listener, passing the item found in menu by
 * pair.first; nothing happens when pair.second is null.
 */
package de.telrelin.mobile.presentation.view.widget

import android.view.Menu
import android.view.MenuItem
import android.view.View

class MenuItemClickListener(private val pair: Pair<Int, MenuItem.OnMenuItemClickListener?>, private val menu: Menu?) : View.OnClickListener {

    override fun onClick(v: View?) {
        pair.second?.onMenuItemClick(menu?.findItem(pair.first))
    }
}
