/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.ratings_item.view.*
 * (the compiler plugin that made them is gone): the views of layout ratings_item on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/adapters/RatingsAdapter.kt.
 */
package kotlinx.android.synthetic.main.ratings_item.view

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.from_text get() = SyntheticViews.find<TextView>(this, R.id.from_text)
val View.rating_bar get() = SyntheticViews.find<RatingBar>(this, R.id.rating_bar)
val View.text get() = SyntheticViews.find<TextView>(this, R.id.text)
val View.title get() = SyntheticViews.find<TextView>(this, R.id.title)
val View.useful_text get() = SyntheticViews.find<TextView>(this, R.id.useful_text)
