/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_cookie_banner_bottom_sheet.*
 * (the compiler plugin that made them is gone): the views of layout fragment_cookie_banner_bottom_sheet on
 * a fragment whose view is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/CookieBannerBottomSheet.kt.
 */
package kotlinx.android.synthetic.main.fragment_cookie_banner_bottom_sheet

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.cookie_banner_accept_button get() = SyntheticViews.find<View>(this, R.id.cookie_banner_accept_button)
val Fragment.cookie_banner_accept_text get() = SyntheticViews.find<View>(this, R.id.cookie_banner_accept_text)
val Fragment.cookie_banner_details_text get() = SyntheticViews.find<TextView>(this, R.id.cookie_banner_details_text)
val Fragment.cookie_banner_text get() = SyntheticViews.find<TextView>(this, R.id.cookie_banner_text)
