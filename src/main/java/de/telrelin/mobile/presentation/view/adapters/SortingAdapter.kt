/*
 * Lists sorting options in a RecyclerView with one text row per Sorting, and treats a null list as
 * empty. The selected option is drawn in active_filter_color and the others in textColor. Tapping
 * a named option passes its value to productFiltersView.showMessage.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.teaser.Sorting
import de.telrelin.mobile.presentation.view.FilterListView
import kotlinx.android.synthetic.main.sorting_filter_item.view.*

class SortingAdapter(sortings: List<Sorting>?, private val productFiltersView: FilterListView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sortings: List<Sorting> = sortings ?: listOf()

    override fun getItemCount(): Int {
        return sortings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SortingViewHolder, so this return guards against
        // any other holder type.
        if (holder !is SortingViewHolder) {
            return
        }
        val displayName = sortings[position].displayName
        if (displayName != null && displayName.isNotEmpty()) {
            holder.nameText.text = displayName
            val color = if (sortings[position].isSelected) R.color.active_filter_color else R.color.textColor
            holder.nameText.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
            // The listener captures the position bound here, so it reads whichever Sorting is at
            // that index when the row is tapped.
            holder.nameText.setOnClickListener { productFiltersView.showMessage(sortings[position].value) }
        } else {
            // An option with a null or empty displayName shows as a blank row.
            holder.nameText.text = ""
        }
    }

    private class SortingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SortingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sorting_filter_item, parent, false))
    }
}
