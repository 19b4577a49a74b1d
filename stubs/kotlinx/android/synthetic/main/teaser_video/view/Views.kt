/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.teaser_video.view.*
 * (the compiler plugin that made them is gone): the views of layout teaser_video on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/widget/teaser/TeaserVideo.kt.
 */
package kotlinx.android.synthetic.main.teaser_video.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.play_video_icon get() = SyntheticViews.find<View>(this, R.id.play_video_icon)
val View.rootLayout get() = SyntheticViews.find<AspectRatioFrameLayout>(this, R.id.rootLayout)
val View.teaser_video_headline get() = SyntheticViews.find<TextView>(this, R.id.teaser_video_headline)
val View.teaser_video_view get() = SyntheticViews.find<PlayerView>(this, R.id.teaser_video_view)
val View.video_poster_image get() = SyntheticViews.find<ImageView>(this, R.id.video_poster_image)
