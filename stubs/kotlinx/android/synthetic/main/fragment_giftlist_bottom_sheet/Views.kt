/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_giftlist_bottom_sheet.*
 * (the compiler plugin that made them is gone): the views of layout fragment_giftlist_bottom_sheet on
 * a fragment whose view is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/GiftListBottomSheet.kt.
 */
package kotlinx.android.synthetic.main.fragment_giftlist_bottom_sheet

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.giftlist_bottom_sheet_list get() = SyntheticViews.find<RecyclerView>(this, R.id.giftlist_bottom_sheet_list)
