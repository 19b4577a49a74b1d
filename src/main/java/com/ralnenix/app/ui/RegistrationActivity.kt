/*
 * Shows a registration web page in a SimpleWebViewFragment tagged RegistrationWebView inside
 * R.id.fl_container, with the page taken from the de.telrelin.mobile.URL_PATH intent extra. A back
 * press first moves back through the web view history; once there is none left, it closes this
 * activity and starts MainActivity. A ConnectionController registered in onCreate reports
 * connectivity, which toggles the offline view found through a small view cache.
 */
package com.ralnenix.app.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ralnenix.app.ViewIds
import com.ralnenix.app.core.Main
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.view.ControllerHost
import de.telrelin.mobile.presentation.view.ReloadView
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment
import de.telrelin.mobile.presentation.view.SubtitleView
import java.util.HashMap

class RegistrationActivity : DeeplinkActivity(), ReloadView, ConnectionController.ConnectivityListener, ControllerHost {

    /**
     * Resolved once when the activity is constructed, and getController and
     * getDependenciesInjector both hand out this instance.
     */
    private val mainController: MainNavigator = Main.resolve(MainNavigator::class.java)
    private var connectionController: ConnectionController? = null
    private var urlPath: String = ""
    private var viewCache: HashMap<Int, View>? = null

    override fun getController(): MainNavigator {
        return mainController
    }

    override fun getDependenciesInjector(): DependenciesInjector {
        return mainController.getDependenciesInjector()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= 21 && sdkVersion <= 22) {
            return // the configuration is not overridden on SDK levels 21 and 22
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onReload() {
        val fragment = supportFragmentManager.findFragmentByTag("RegistrationWebView")
        if (fragment is SubtitleView) {
            (fragment as SubtitleView).onDismiss()
            // Once the subtitle fragment is dismissed, its subtitle is shown through
            // ActivityUtils. The back stack is popped in every case, even when no such fragment is
            // found.
            ActivityUtils.showSubtitle(this, (fragment as SubtitleView).getSubtitle())
        }
        supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("RegistrationWebView")
        if (fragment is SimpleWebViewFragment) {
            // Web history is used up before leaving, so back only exits once the page has no
            // earlier entry.
            if ((fragment as SimpleWebViewFragment).canGoBackInWebView()) {
                (fragment as SimpleWebViewFragment).goBackInWebView()
                return
            }
        }
        finish()
        // This path finishes the activity and opens MainActivity as the next screen.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        //Statusbar colorizing
        val window = window
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        connectionController = ConnectionController(applicationContext)
        connectionController?.addListener(this)
        urlPath = intent?.getStringExtra("de.telrelin.mobile.URL_PATH") ?: ""
        // A missing extra becomes an empty path, and an empty path finishes the activity.
        if (urlPath.isEmpty()) {
            this.finish()
        }
        showRegistrationWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first key-down of a back press goes to onBackPressed; repeats while the key is
        // held go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            onBackPressed()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNetworkChange(mIsNetWorkAvailable: Boolean) {
        val pictureView = findViewCached(ViewIds.offlineView)
        if (pictureView != null) {
            // Visibility only switches between GONE and VISIBLE. Offline with the view GONE shows
            // it, online with it VISIBLE hides it, and an INVISIBLE view is left as it is.
            if (!mIsNetWorkAvailable && pictureView.visibility == View.GONE) {
                pictureView.visibility = View.VISIBLE
            } else if (mIsNetWorkAvailable && pictureView.visibility == View.VISIBLE) {
                pictureView.visibility = View.GONE
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent. urlPath is read only in onCreate, so
        // a new intent does not change the loaded page.
        setIntent(intent)
    }

    /**
     * This method will return a view by id, or null if it cant find the view.
     * @param viewId The ID of the view wanted
     * @return The view which was requested.
     */
    private fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        // A null lookup is stored but still counts as a miss, so findViewById runs again on the
        // next call.
        if (null == view) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * Shows the registration page in a SimpleWebViewFragment
     */
    private fun showRegistrationWebView() {
        var registrationFragment =
            supportFragmentManager.findFragmentByTag("RegistrationWebView")
        // A fragment already present under the tag, as after the fragment manager restores state,
        // is kept. A new one is added only when none exists, so the page is not stacked twice.
        if (registrationFragment !is SimpleWebViewFragment) {
            registrationFragment = SimpleWebViewFragment.build(
                urlPath,
                getString(R.string.registration_tab),
                "RegistrationWebView"
            )
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.fl_container, registrationFragment, "RegistrationWebView")
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
        }
    }

}
