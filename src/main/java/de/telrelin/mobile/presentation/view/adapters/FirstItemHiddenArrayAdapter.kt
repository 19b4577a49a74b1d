/*
 * Spinner adapter that hides its first entry in the drop-down: position 0 is drawn as a
 * zero-height, gone view and is disabled, so it can act as a placeholder but cannot be picked.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class FirstItemHiddenArrayAdapter(context: Context, resource: Int, list: ArrayList<String>) : ArrayAdapter<String>(context, resource, list)
{
    override fun areAllItemsEnabled() = false

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        val view: View
        if (position == 0)
        {
            val tv = TextView(context)
            view = tv
            tv.height = 0
            tv.visibility = View.GONE
        }
        else
        {
            // Passing null as convertView keeps the hidden placeholder view from being reused for
            // a real row.
            view = super.getDropDownView(position, null, parent)
        }
        parent.isVerticalScrollBarEnabled = false
        return view
    }

    override fun isEnabled(position: Int) = position != 0
}
