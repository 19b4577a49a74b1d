/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_simple_webview.view.*
 * (the compiler plugin that made them is gone): the views of layout fragment_simple_webview on
 * a view that holds that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/SimpleWebViewFragment.kt
 * (toolbar_with_title.mainToolbarBackBtn, toolbar.mainToolbarBackBtn), whose import of this
 * property names de.telrelin.mobile.mainToolbarBackBtn instead of this package.
 */
package kotlinx.android.synthetic.main.fragment_simple_webview.view

import android.view.View
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val View.mainToolbarBackBtn get() = SyntheticViews.find<View>(this, R.id.mainToolbarBackBtn)
