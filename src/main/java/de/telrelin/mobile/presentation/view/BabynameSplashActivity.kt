/*
 * Shows a one-time intro screen on first launch and otherwise goes straight to the baby name menu.
 * The choice depends on a boolean flag kept in private shared preferences, and a tracking event is
 * sent either way. On first launch the screen plays a looping, view-filling background video
 * alongside a chain of view animations, where each animation's end callback hides the views it
 * finished with and starts the next one. The video position is saved in onPause and restored in
 * onResume, and both openMenu and goToMenu leave for the menu and close this screen.
 */
package de.telrelin.mobile.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import de.telrelin.mobile.R
import de.telrelin.mobile.common.MainInitializer
import de.telrelin.mobile.common.DI.components.DaggerBabynameComponent
import de.telrelin.mobile.domain.model.tracking.BabynameTrackingEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.viewmodel.BabyNameViewModel
import kotlinx.android.synthetic.main.activity_babyname_splash.*
import javax.inject.Inject
import kotlin.math.max

class BabynameSplashActivity : AppCompatActivity() {

    /**
     * Filled by injectDependencies, which must run before the ViewModel lookup because a lateinit
     * field read too early throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: BabyNameViewModel

    /**
     * Last playback position in milliseconds, saved in onPause and sought to in onResume; it
     * starts at 0, so the first resume plays from the beginning.
     */
    private var videoPosition = 0
    private lateinit var path: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of false means a fresh install, or cleared app data, shows the splash.
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val showSplashAlreadyShown = prefs.getBoolean("splashShown", false)
        injectDependencies()
        viewModel = ViewModelProviders.of(this, viewModelFactory)[BabyNameViewModel::class.java]
        // Sent before the branch, so first and later launches are both tracked; the "mediacode"
        // extra is null when the launching intent lacks it.
        viewModel.trackEvent(
            TrackingEvent.Type.SHOW_BABYNAME,
            BabynameTrackingEvent(viewModel.getAppConfig().shopUrl, intent.getStringExtra("mediacode"), "11.1.1")
        )


        if (showSplashAlreadyShown) {
            openMenu()
        } else {
            // The flag is saved before the splash plays, so leaving midway still skips the splash
            // on the next launch; apply writes to disk in the background.
            val editor = prefs.edit()
            editor.putBoolean("splashShown", true)
            editor.apply()

            // The layout must be set before the next two calls, because both reach views through
            // synthetic properties of this layout.
            setContentView(R.layout.activity_babyname_splash)
            playSplashVideo()
            startSplashAnimations()
        }
    }

    override fun onPause() {
        super.onPause()
        splashVideoView.pause()
        videoPosition = splashVideoView.currentPosition
    }

    override fun onResume() {
        super.onResume()
        splashVideoView.seekTo(videoPosition)
        splashVideoView.start()
    }

    /**
     * Chain order is hello slide on welcome_title, then fade-in of welcome_text, then fade-out of
     * both, then the logo slide on logo and label, then the go button animation; only the last
     * line starts anything, after every listener is attached.
     */
    private fun startSplashAnimations() {
        val slideHeloAnimation =
            AnimationUtils.loadAnimation(this, R.anim.babyname_splash_slide_hello)
        val fadInAnimation = AnimationUtils.loadAnimation(this, R.anim.babyname_splash_fade_in)
        val fadOutAnimation = AnimationUtils.loadAnimation(this, R.anim.babyname_splash_fade_out)
        val endAnimation = AnimationUtils.loadAnimation(this, R.anim.babyname_splash_slide_logo)
        val startGoButtonAnim =
            AnimationUtils.loadAnimation(this, R.anim.babyname_splash_go_button)

        endAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                logo.visibility = View.GONE;
                babynames_label.visibility = View.GONE;
                icon_go.visibility = View.VISIBLE;
                go_text.visibility = View.VISIBLE;

                // The same Animation instance drives both views, so the button and its text move
                // together.
                icon_go.startAnimation(startGoButtonAnim)
                go_text.startAnimation(startGoButtonAnim)
            }

            override fun onAnimationStart(animation: Animation?) {}
        })

        fadOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                welcome_title.visibility = View.GONE;
                welcome_text.visibility = View.GONE;
                logo.visibility = View.VISIBLE;
                babynames_label.visibility = View.VISIBLE;

                logo.startAnimation(endAnimation)
                babynames_label.startAnimation(endAnimation)
            }

            override fun onAnimationStart(animation: Animation?) {
                // Moves welcome_title up by its own height as the fade-out begins.
                welcome_title.y -= welcome_title.height

            }
        })

        fadInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                welcome_title.startAnimation(fadOutAnimation)
                welcome_text.startAnimation(fadOutAnimation)
            }

            override fun onAnimationStart(animation: Animation?) {}
        })

        slideHeloAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Once the hello slide ends, the title is hidden and the text appears, fading in.
                welcome_title.visibility = View.GONE
                welcome_text.visibility = View.VISIBLE

                welcome_text.startAnimation(fadInAnimation)
            }

            override fun onAnimationStart(animation: Animation?) {}
        })

        welcome_title.startAnimation(slideHeloAnimation)
    }

    /**
     * finish removes the splash from the back stack, so pressing back in the menu does not return
     * here.
     */
    private fun openMenu() {
        val intent = Intent(this@BabynameSplashActivity, BabynameMenuActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun injectDependencies() {
        val component = (application as MainInitializer).getService(
            DependenciesInjector::class.java
        )
        DaggerBabynameComponent.builder()
            .setComponent(component.get())
            .build()
            .injectSplash(this)
    }

    fun goToMenu(view: View) {
        openMenu()
    }

    private fun playSplashVideo(){
        // raw resource id of the splash video
        path = "android.resource://" + packageName + "/2131820546"
        val videoUri = Uri.parse(path)


        // Runs once the media is prepared, when its pixel size is known; looping keeps the
        // background playing under the animations.
        splashVideoView.setOnPreparedListener {
            it.isLooping = true
            val videoWidth = it.videoWidth
            val videoHeight = it.videoHeight
            val videoViewWidth: Int = splashVideoView.width
            val videoViewHeight: Int = splashVideoView.height
            // Example: a 1080x1920 view with a 1920x1080 video gives xScale 0.5625 and yScale
            // about 1.78, so the video is sized about 3413x1920 and covers the view with extra
            // width to spare.
            val xScale = videoViewWidth.toFloat() / videoWidth
            val yScale = videoViewHeight.toFloat() / videoHeight

            // scale the video so that it fills the whole view
            val scale = max(xScale, yScale)
            val scaledWidth = scale * videoWidth
            val scaledHeight = scale * videoHeight

            val layoutParams: ViewGroup.LayoutParams = splashVideoView.layoutParams
            layoutParams.width = scaledWidth.toInt()
            layoutParams.height = scaledHeight.toInt()

            // Assigning layoutParams again makes the view lay itself out at the new size.
            splashVideoView.layoutParams = layoutParams

        }
        // VideoView holds playback until the media is prepared, so calling start right after
        // setting the URI is enough.
        splashVideoView.setVideoURI(videoUri)
        splashVideoView.start()
    }

}
