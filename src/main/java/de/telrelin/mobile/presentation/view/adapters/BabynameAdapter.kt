/*
 * Displays a paged list of Babyname entries, each as a first name, a last name and a white-tinted
 * icon. PagedListAdapter supplies the items by position. When a new list is submitted, it uses the
 * shared diff callback to work out which rows changed. onCreateViewHolder inflates each row, and
 * onBindViewHolder hands the item at that position to the holder's bind method.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.Babyname

internal class BabynameAdapter: PagedListAdapter<Babyname, RecyclerView.ViewHolder>(diffCallback) {

    companion object{
        /**
         * One callback instance serves every adapter, since it keeps no state of its own.
         */
        private val diffCallback = BabynameDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BabynameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.babyname_item, parent, false)
        return BabynameViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for positions whose page has not loaded yet. Such rows are not
        // bound.
        getItem(position)?.let {
            (holder as BabynameViewHolder).bind(babyname = it)
        }
    }

    internal class BabynameViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The three views are looked up again on every bind instead of being stored in the holder.
         */
        fun bind(babyname: Babyname?) {
            val name = v.findViewById<AppCompatTextView>(ResourceIds.name_list_item)
            val lastName = v.findViewById<AppCompatTextView>(ResourceIds.lastName_list_item)
            val imageView = v.findViewById<AppCompatImageView>(ResourceIds.imageView)

            name.text = babyname?.name
            // The leading space separates the last name from the first name shown next to it.
            lastName.text = " ${babyname?.lastName}"
            // SRC_ATOP paints the icon's opaque pixels white while keeping its shape and
            // transparency.
            imageView.setColorFilter(
                ResourcesCompat.getColor(v.resources, R.color.white, null),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    internal class BabynameDiffCallback : DiffUtil.ItemCallback<Babyname>() {
        override fun areItemsTheSame(oldItem: Babyname, newItem: Babyname): Boolean {
            // Row identity is the first name alone. Two entries sharing a name count as the same
            // row, so a changed last name shows up as a content change.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Babyname, newItem: Babyname): Boolean {
            // Relies on Babyname's equals to decide whether a matched row must be rebound.
            return oldItem == newItem
        }
    }
}
