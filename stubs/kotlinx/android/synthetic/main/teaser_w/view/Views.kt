/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.teaser_w.view.*
 * (the compiler plugin that made them is gone): the views of layout teaser_w on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/widget/teaser/TeaserW.kt.
 */
package kotlinx.android.synthetic.main.teaser_w.view

import android.view.View
import android.widget.TextView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.teaser_w_title_text get() = SyntheticViews.find<TextView>(this, R.id.teaser_w_title_text)
