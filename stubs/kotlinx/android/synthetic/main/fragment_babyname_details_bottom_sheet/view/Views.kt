/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_babyname_details_bottom_sheet.view.*
 * (the compiler plugin that made them is gone): the views of layout fragment_babyname_details_bottom_sheet on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/BabynameDetailsBottomSheet.kt.
 */
package kotlinx.android.synthetic.main.fragment_babyname_details_bottom_sheet.view

import android.view.View
import android.widget.TextView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.bottom_sheet_error get() = SyntheticViews.find<View>(this, R.id.bottom_sheet_error)
val View.bottom_sheet_headline get() = SyntheticViews.find<TextView>(this, R.id.bottom_sheet_headline)
val View.currency_textview get() = SyntheticViews.find<TextView>(this, R.id.currency_textview)
val View.like_headline get() = SyntheticViews.find<TextView>(this, R.id.like_headline)
val View.meaning_textview get() = SyntheticViews.find<TextView>(this, R.id.meaning_textview)
val View.namedays_textview get() = SyntheticViews.find<TextView>(this, R.id.namedays_textview)
val View.origin_textview get() = SyntheticViews.find<TextView>(this, R.id.origin_textview)
val View.remove_button get() = SyntheticViews.find<View>(this, R.id.remove_button)
val View.save_button get() = SyntheticViews.find<TextView>(this, R.id.save_button)
val View.share_button get() = SyntheticViews.find<TextView>(this, R.id.share_button)
val View.variants_textview get() = SyntheticViews.find<TextView>(this, R.id.variants_textview)
