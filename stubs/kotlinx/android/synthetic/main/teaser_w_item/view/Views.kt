/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.teaser_w_item.view.*
 * (the compiler plugin that made them is gone): the views of layout teaser_w_item on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/widget/teaser/TeaserW.kt.
 */
package kotlinx.android.synthetic.main.teaser_w_item.view

import android.view.View
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.teaser_w_left_image get() = SyntheticViews.find<View>(this, R.id.teaser_w_left_image)
val View.teaser_w_right_image get() = SyntheticViews.find<View>(this, R.id.teaser_w_right_image)
