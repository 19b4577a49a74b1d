/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.activity_babyname_splash.*
 * (the compiler plugin that made them is gone): the views of layout activity_babyname_splash on
 * an activity whose content is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/BabynameSplashActivity.kt.
 */
package kotlinx.android.synthetic.main.activity_babyname_splash

import android.app.Activity
import android.view.View
import android.widget.VideoView
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.babynames_label get() = SyntheticViews.find<View>(this, R.id.babynames_label)
val Activity.go_text get() = SyntheticViews.find<View>(this, R.id.go_text)
val Activity.icon_go get() = SyntheticViews.find<View>(this, R.id.icon_go)
val Activity.logo get() = SyntheticViews.find<View>(this, R.id.logo)
val Activity.splashVideoView get() = SyntheticViews.find<VideoView>(this, R.id.splashVideoView)
val Activity.welcome_text get() = SyntheticViews.find<View>(this, R.id.welcome_text)
val Activity.welcome_title get() = SyntheticViews.find<View>(this, R.id.welcome_title)
