/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.size_spinner_item.view.*
 * (the compiler plugin that made them is gone): the views of layout size_spinner_item on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/adapters/SizeSpinnerAdapter.kt.
 */
package kotlinx.android.synthetic.main.size_spinner_item.view

import android.view.View
import android.widget.TextView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.articleSize get() = SyntheticViews.find<TextView>(this, R.id.articleSize)
