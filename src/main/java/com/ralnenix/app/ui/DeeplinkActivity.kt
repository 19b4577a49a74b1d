/*
 * Base activity that passes itself to the main navigator's deeplink processing on both start and
 * resume. Whenever processing returns true, it replaces the intent with an empty one, so the same
 * deeplink is not handled again on the next start or resume.
 */
package com.ralnenix.app.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.ralnenix.app.core.Main
import de.telrelin.mobile.presentation.controller.MainNavigator

open class DeeplinkActivity : AppCompatActivity() {
    private val deeplinkController = Main.resolve(MainNavigator::class.java)

    override fun onResume() {
        super.onResume()

        if (deeplinkController.processDeeplink(this)) { //empty the deeplink
            intent = Intent()
        }
    }

    override fun onStart() {
        super.onStart()

        if (deeplinkController.processDeeplink(this)) { //empty the deeplink
            intent = Intent()
        }
    }
}
