/*
 * Feeds a RecyclerView with one row per wishlist and, when userLoggedIn is false, one trailing
 * hint row. Assigning data, checkoutWishlistCount or userLoggedIn rebinds every row. getItemCount
 * and getItemViewType derive the rows from data and userLoggedIn. View type 0 binds a
 * WishlistViewHolder with title and item count; any other type binds a HintViewHolder. Taps go to
 * the three constructor callbacks: the tapped Wishlist, the login hint and the register hint.
 */
package de.telrelin.mobile.presentation.view.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.Wishlist
import kotlin.properties.Delegates

/**
 * Displays the wishlists, followed by a login hint when the user is not logged in
 */
internal class WishlistOverviewAdapter(
    private val onGiftListClickListener: (Wishlist) -> (Unit),
    private val onLoginHintClickListener: () -> (Unit),
    private val onRegisterHintClickListener: () -> (Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment, even of an equal list, triggers a full rebind; there are no item-level
     * change notifications.
     */
    var data by Delegates.observable(emptyList<Wishlist>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Defaults to 0, so checkout rows show 0 until a count is assigned.
     */
    var checkoutWishlistCount by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Null means login state is not yet known; only an explicit false adds the hint row, so null
     * behaves like logged in.
     */
    var userLoggedIn: Boolean? by Delegates.observable<Boolean?>(null) { _, _, _ ->
        notifyDataSetChanged()
    }

    init {
        // Stable ids require getItemId to stay unique per row: wishlists hash their cloudId, and
        // the single hint row uses 1, which could collide with a wishlist whose cloudId hash is 1.
        setHasStableIds(true)
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside data, such as the hint row.
     */
    fun getWishlistAt(position: Int): Wishlist {
        return data[position]
    }

    /**
     * E.g. a STANDARD list with 3 products gives 3.
     */
    fun getWishlistSize(wishlist: Wishlist): Int {
        return when (wishlist.type) {
            // The checkout list reports an externally supplied count instead of its products, so
            // checkoutWishlistCount must be set for that row to show a correct number.
            Wishlist.Type.CHECKOUT -> checkoutWishlistCount
            else -> wishlist.products.size
        }
    }

    override fun getItemCount(): Int {
        return when (userLoggedIn) {
            // Data size plus one when logged out; with an empty list the hint is the only row, at
            // position 0.
            false -> data.size + 1 // extra wishlist hint
            else -> data.size
        }
    }

    override fun getItemId(position: Int): Long {
        // Position must be resolved through the view type first, since the hint position is past
        // the end of data and getWishlistAt would throw there.
        return when (getItemViewType(position)) {
            // Equal cloudIds give equal ids, so a wishlist keeps its id when data is reassigned
            // and RecyclerView can match its row.
            0 -> {
                val wishlist = getWishlistAt(position)
                wishlist.cloudId.hashCode().toLong()
            }
            else -> 1
        }
    }

    /**
     * Any userLoggedIn other than false, that is true or null, makes every row type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (userLoggedIn) {
            // In this branch itemCount is data.size + 1, so itemCount - 1 equals data.size.
            false -> when (position) {
                // The hint is always the last row, e.g. with 3 wishlists and logged out, positions
                // 0 to 2 are type 0 and position 3 is type 1.
                itemCount - 1 -> 1
                else -> 0
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WishlistViewHolder -> {
                // Safe to index data here because WishlistViewHolder is only created for view type
                // 0, which never maps to the hint position.
                val wishlist = getWishlistAt(position)
                val wishlistSize = getWishlistSize(wishlist)
                holder.bind(wishlist, wishlistSize, onGiftListClickListener)
            }
            is HintViewHolder -> holder.bind(onLoginHintClickListener, onRegisterHintClickListener)
        }
    }

    /**
     * viewType comes from getItemViewType, so only 0 and 1 arrive here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The root of item_menu_node must be a TextView, because bind casts itemView to
                // one.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_node, parent, false)
                WishlistViewHolder(view)
            }
            else -> {
                // there is only one hint item node, ignore what view type it is
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wishlist_hint_node, parent, false)
                HintViewHolder(view)
            }
        }
    }

    class WishlistViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * wishlistSize is computed by the adapter, so the holder needs no access to
         * checkoutWishlistCount.
         */
        fun bind(wishlist: Wishlist, wishlistSize: Int, onGiftListClickListener: (Wishlist) -> Unit) {
            // Each bind replaces the listener, so a recycled view always reports the wishlist it
            // currently shows.
            itemView.setOnClickListener { onGiftListClickListener(wishlist) }
            (itemView as TextView).text = createTitle(wishlist, wishlistSize)
        }

        /**
         * Checkout title is built from resources rather than wishlist.title, e.g. "Wishlist (4)
         * description" with only the description part styled.
         */
        fun createTitle(wishlist: Wishlist, wishlistSize: Int): CharSequence {
            // Other rows read e.g. "Birthday (2)" for title Birthday and size 2; checkout rows do
            // not use the wishlist's title.
            return when (wishlist.type) {
                Wishlist.Type.CHECKOUT -> {
                    val title = itemView.resources.getString(R.string.action_wishlist)
                    val description =
                        itemView.resources.getString(R.string.giftlist_bottom_sheet_wishlist_item_description)
                    val titleText = "$title ($wishlistSize) $description"
                    val spannable = SpannableString(titleText)
                    val foregroundColor = ContextCompat.getColor(itemView.context, R.color.giftlist_bottom_sheet_wishlist_description)
                    // The span range covers only the trailing description: it starts at length
                    // minus description length, which relies on the description being the last
                    // part of titleText.
                    spannable.setSpan(
                            ForegroundColorSpan(foregroundColor),
                            spannable.length - description.length,
                            spannable.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This pixel size is applied as an absolute size to the description range
                    // only, leaving the TextView's own size for the rest.
                    val textSize = itemView.resources.getDimensionPixelSize(R.dimen.size_title_textSize)
                    // Same range as the color span: e.g. for a 30-character string whose
                    // description has 12 characters, both spans cover indices 18 to 30.
                    spannable.setSpan(
                            AbsoluteSizeSpan(textSize),
                            spannable.length - description.length,
                            spannable.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable
                }
                else -> "${wishlist.title} ($wishlistSize)"
            }
        }
    }

    /**
     * Row holder for the login and register hints; its view ids come from ResourceIds.
     */
    class HintViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Lookups happen once per holder; the hint layout must contain both views or the non-null
         * property type fails at construction.
         */
        private val loginHintView: AppCompatTextView = view.findViewById(ResourceIds.loginHint)
        private val registerHintView: AppCompatTextView = view.findViewById(ResourceIds.registerHint)

        /**
         * Listeners are replaced on each bind, so a reused hint row always calls the callbacks
         * passed in this time.
         */
        fun bind(onLoginHintClick: () -> Unit, onRegisterHintClick: () -> Unit) {
            loginHintView.setOnClickListener { onLoginHintClick.invoke() }
            registerHintView.setOnClickListener { onRegisterHintClick.invoke() }
        }
    }
}
