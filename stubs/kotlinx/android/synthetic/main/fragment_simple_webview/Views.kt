/*
 * Stand-in for the Kotlin Android Extensions synthetic properties kotlinx.android.synthetic.main.fragment_simple_webview.*
 * (the compiler plugin that made them is gone): the views of layout fragment_simple_webview on
 * a fragment whose view is that layout, each read by its id. Only the ids its user reads, typed as
 * that code uses them. User: de/telrelin/mobile/presentation/view/SimpleWebViewFragment.kt.
 */
package kotlinx.android.synthetic.main.fragment_simple_webview

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.telrelin.mobile.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.appBarLayout get() = SyntheticViews.find<View>(this, R.id.appBarLayout)
val Fragment.errorLayout get() = SyntheticViews.find<View>(this, R.id.errorLayout)
val Fragment.noNetworkView get() = SyntheticViews.find<View>(this, R.id.noNetworkView)
val Fragment.retryButton get() = SyntheticViews.find<View>(this, R.id.retryButton)
val Fragment.swipeRefreshLayout get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.swipeRefreshLayout)
val Fragment.toolbar get() = SyntheticViews.find<Toolbar>(this, R.id.toolbar)
val Fragment.toolbar_title get() = SyntheticViews.find<TextView>(this, R.id.toolbar_title)
val Fragment.toolbar_with_title get() = SyntheticViews.find<Toolbar>(this, R.id.toolbar_with_title)
val Fragment.webView get() = SyntheticViews.find<WebView>(this, R.id.webView)
val Fragment.website_not_available_label get() = SyntheticViews.find<TextView>(this, R.id.website_not_available_label)
