/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.rating_header_item.view.*
 * (the compiler plugin that made them is gone): the views of layout rating_header_item on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/adapters/RatingsAdapter.kt.
 */
package kotlinx.android.synthetic.main.rating_header_item.view

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.number_of_stars get() = SyntheticViews.find<TextView>(this, R.id.number_of_stars)
val View.rating_bar_top get() = SyntheticViews.find<RatingBar>(this, R.id.rating_bar_top)
val View.total_number_of_ratings get() = SyntheticViews.find<TextView>(this, R.id.total_number_of_ratings)
val View.write_a_review get() = SyntheticViews.find<Button>(this, R.id.write_a_review)
