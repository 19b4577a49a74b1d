/*
 * Shows the profile web page for the intent's URL path in a web view fragment tagged
 * "ProfileWebView", added once from onCreate. It also toggles an offline view on connectivity
 * changes through a connection controller created in onCreate. Back moves through the web view's
 * history and, when none is left, opens MainActivity. A new intent is only stored, so the page is
 * not reloaded. Deeplink handling on start and resume comes from DeeplinkActivity.
 */
package com.ralnenix.app.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import com.ralnenix.app.core.Main
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.controller.ConnectionController.ConnectivityListener
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.view.ControllerHost
import de.telrelin.mobile.presentation.view.ReloadView
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment
import de.telrelin.mobile.presentation.view.SubtitleView

class ProfileActivity : DeeplinkActivity(), ReloadView, ConnectivityListener, ControllerHost {

    private var connectionController: ConnectionController? = null
    /**
     * Resolved once from Main at construction; it also supplies the dependencies injector.
     */
    private val mainController: MainNavigator = Main.resolve(MainNavigator::class.java)
    private var urlPath: String = ""

    override fun getController(): MainNavigator = mainController

    override fun getDependenciesInjector(): DependenciesInjector = mainController.dependenciesInjector

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if ((Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)) {
            // Configuration overrides are skipped on API 21 and 22
            return
        } else {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        connectionController = ConnectionController(applicationContext)
        // Registering makes onNetworkChange run on each connectivity change.
        connectionController?.addListener(this)

        urlPath = intent?.getStringExtra("de.telrelin.mobile.URL_PATH") ?: ""
        if (urlPath.isEmpty()) finish()

        showProfileWebView()

    }

    override fun onReload() {
        // Pops the most recent back stack entry; the only entry this class adds is the web view
        // fragment.
        val fragment = getSupportFragmentManager().findFragmentByTag("ProfileWebView")
        if (fragment is SubtitleView) {
            fragment.onDismiss()
            NavigationHelper.removeFragment(this, fragment.subtitle)
        }
        getSupportFragmentManager().popBackStack()
    }

    override fun onBackPressed() {
        val fragment = getSupportFragmentManager().findFragmentByTag("ProfileWebView")

        when {
            // Back steps through web history first. With none left, this activity finishes and
            // starts MainActivity instead of returning to whatever screen was below.
            fragment is SimpleWebViewFragment && fragment.canGoBackInWebView() -> fragment.goBackInWebView()
            else -> {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        when {
            // Only the first event of a held back key is routed to onBackPressed and consumed;
            // repeats fall through.
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 -> {
                onBackPressed()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNetworkChange(isConnected: Boolean) {
        val offline = findViewById<View>(ResourceIds.offline_view)

        // The layout may lack an offline view; then connectivity changes are ignored.
        if (offline == null) return
        else {
            when {
                // Only a mismatch changes visibility, for example GONE becomes VISIBLE when
                // offline; INVISIBLE is never touched.
                !isConnected && offline.visibility == View.GONE -> {
                    offline.visibility = View.VISIBLE
                }

                isConnected && offline.visibility == View.VISIBLE -> {
                    offline.visibility = View.GONE
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // urlPath and the page shown keep their earlier values.
        this.intent = intent
    }

    private fun showProfileWebView() {
        getSupportFragmentManager().findFragmentByTag("ProfileWebView").let {
            // The tag lookup makes sure a fragment the fragment manager already holds under this
            // tag is not added a second time. commitAllowingStateLoss lets the add go through even
            // after state has been saved.
            if (it !is SimpleWebViewFragment) {

                getSupportFragmentManager().beginTransaction().apply {
                    val fragment = SimpleWebViewFragment.build(
                        urlPath,
                        getString(R.string.profile_tab),
                        "ProfileWebView"
                    )
                    add(R.id.fl_container, fragment, "ProfileWebView")
                    addToBackStack(null)
                }
                    .commitAllowingStateLoss()
            }
        }
    }
}
