/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_gift_lists.*
 * (the compiler plugin that made them is gone): the views of layout fragment_gift_lists on
 * a fragment whose view is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/GiftListFragment.kt.
 */
package kotlinx.android.synthetic.main.fragment_gift_lists

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.giftlist_container get() = SyntheticViews.find<RecyclerView>(this, R.id.giftlist_container)
val Fragment.giftlist_empty_scroll get() = SyntheticViews.find<View>(this, R.id.giftlist_empty_scroll)
val Fragment.giftlist_nested_scroll get() = SyntheticViews.find<NestedScrollView>(this, R.id.giftlist_nested_scroll)
val Fragment.giftlist_recycleview_container get() = SyntheticViews.find<View>(this, R.id.giftlist_recycleview_container)
val Fragment.share_wishlist_button_container get() = SyntheticViews.find<View>(this, R.id.share_wishlist_button_container)
val Fragment.share_wishlist_button_icon get() = SyntheticViews.find<View>(this, R.id.share_wishlist_button_icon)
val Fragment.toolbar_title get() = SyntheticViews.find<TextView>(this, R.id.toolbar_title)
val Fragment.toolbar_with_title get() = SyntheticViews.find<Toolbar>(this, R.id.toolbar_with_title)
val Fragment.view_offline get() = SyntheticViews.find<View>(this, R.id.view_offline)
val Fragment.wishlist_share_progress get() = SyntheticViews.find<View>(this, R.id.wishlist_share_progress)
