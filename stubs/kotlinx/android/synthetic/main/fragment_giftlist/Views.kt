/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_giftlist.*
 * (the compiler plugin that made them is gone): the views of layout fragment_giftlist on
 * a fragment whose view is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/GiftListOverviewFragment.kt.
 */
package kotlinx.android.synthetic.main.fragment_giftlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.add_new_wishlist get() = SyntheticViews.find<View>(this, R.id.add_new_wishlist)
val Fragment.plusImage get() = SyntheticViews.find<ImageView>(this, R.id.plusImage)
val Fragment.recyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerView)
val Fragment.wishlist_title get() = SyntheticViews.find<TextView>(this, R.id.wishlist_title)
