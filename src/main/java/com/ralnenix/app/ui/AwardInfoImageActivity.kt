/*
 * Shows a single image in a zoomable picture fragment, and shows or hides an offline view as
 * connectivity changes. onCreate reads the URL path extra from the launching intent, finishes when
 * it is empty, and adds the fragment for that path. A connection controller created in onCreate
 * calls back into onNetworkChange. Deeplink handling on start and resume comes from
 * DeeplinkActivity.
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
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.controller.ConnectionController.ConnectivityListener
import de.telrelin.mobile.presentation.view.PictureZoomFragment

class AwardInfoImageActivity : DeeplinkActivity(), ConnectivityListener {

    private var urlPath: String = ""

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
        setContentView(R.layout.activity_award_info_image)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        // Registering this activity makes onNetworkChange run whenever connectivity changes.
        ConnectionController(applicationContext).addListener(this)

        urlPath = intent?.getStringExtra("de.telrelin.mobile.URL_PATH") ?: ""
        if (urlPath.isEmpty()) finish()

        showImage(urlPath)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when {
            // Only the first event of a held back key goes to onBackPressed and is consumed;
            // repeated events fall through to the default handling.
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 -> {
                onBackPressed()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNetworkChange(isConnected: Boolean) {
        val offline = findViewById<View>(ResourceIds.offline_view)

        // The layout may lack an offline view, in which case connectivity changes are ignored.
        if (offline == null) return
        else {
            when {
                // Visibility changes only on a mismatch: offline turns GONE into VISIBLE, online
                // turns VISIBLE into GONE, and INVISIBLE is never touched.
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
        // Replacing intent makes later reads see the newest one; the image already shown is not
        // reloaded.
        this.intent = intent
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both animations turns off the transition.
        overridePendingTransition(0, 0)
    }

    private fun showImage(imageUri: String) {
        // The fragment gets a one-element list starting at index 0. commitAllowingStateLoss lets
        // the commit go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().apply {
            val fragment = PictureZoomFragment.newInstance(
                urlList = listOf(
                    imageUri
                ),
                0
            )
            add(R.id.fl_container, fragment, "PictureZoomFragment")
        }
            .commitAllowingStateLoss()
    }
}
