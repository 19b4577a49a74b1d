/*
 * Lists wish lists followed by one trailing "create" entry. getItemCount adds one slot beyond the
 * items, and getItemViewType marks that last slot as type 1. onCreateViewHolder inflates a
 * matching layout for each type, and onBindViewHolder dispatches on the holder class. A tap on a
 * row calls onWishlistSelected with that row's item. A tap on the last entry calls
 * onCreateWishlistClick.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.model.WishListItem

internal class WishlistAdapter(
    val onWishlistSelected: (wishlist: WishListItem) -> Unit,
    val onCreateWishlistClick: () -> Unit,
    private var items: List<WishListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the list that getItemCount and binding read from.
     */
    fun updateWishlists(wishlists: List<WishListItem>) {
        items = wishlists
    }

    /**
     * The extra slot is the create entry, so an empty list still shows one row.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = when(position) {
        // Example: with 3 wish lists, itemCount is 4, so position 3 gets type 1 and positions 0–2
        // get type 0.
        itemCount - 1 -> 1
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is WishlistViewHolder -> {
                // Only type-0 holders reach this branch, and their positions are below items.size,
                // so the index is in range.
                bindWishlist(holder, items[position], position)
            }
            is CreateWishlistViewHolder -> bindCreateButton(holder)
        }
    }

    fun bindWishlist(holder: WishlistViewHolder, wishlist: WishListItem, position: Int) {
        holder.textView.text = wishlist.title
        // The listener captures this wishlist object. Rebinding a recycled holder installs a new
        // listener with the new row's item.
        holder.container.setOnClickListener {
            onWishlistSelected(wishlist)
        }
    }

    fun bindCreateButton(holder: CreateWishlistViewHolder) {
        holder.container.setOnClickListener { onCreateWishlistClick() }
        // The tint is set again on every bind of the create entry.
        holder.iconView.setColorFilter(
            ResourcesCompat.getColor(holder.iconView.resources, R.color.add_to_basket_text_color, null),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Type 0 is a wish list row. Any other value, which in practice is 1 from
            // getItemViewType, gets the create layout.
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.giftlist_bottom_sheet_list_item, parent, false)
                WishlistViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.giftlist_bottom_sheet_create_item, parent, false)
                CreateWishlistViewHolder(view)
            }
        }
    }

    class WishlistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayoutCompat = view.findViewById(ResourceIds.container)
        val textView: TextView = view.findViewById(ResourceIds.text)
    }

    class CreateWishlistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayoutCompat = view.findViewById(ResourceIds.gitflist_bottom_sheet_create_new_button)
        val iconView: ImageView = view.findViewById(ResourceIds.giftlist_bottom_sheet_create_new_icon)
    }
}
