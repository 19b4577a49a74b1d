/*
 * Runs a menu screen that tints its window background light green, slides its title and seven menu
 * views in, and enables the favourites button only while the view model holds a non-empty list of
 * baby names. The view model is built from an injected factory, so the Dagger component must fill
 * that field before the view model is fetched. Each navigation click slides the views out and
 * starts the next activity only when the title's exit animation ends, with the system transition
 * turned off. Exiting is handed to the navigator taken from the application.
 */
package de.telrelin.mobile.presentation.view

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.DaggerBabynameComponent
import de.telrelin.mobile.common.MainInitializer
import de.telrelin.mobile.domain.model.Babyname
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.viewmodel.BabyNameViewModel
import javax.inject.Inject

class BabynameMenuActivity : AppCompatActivity() {

    lateinit var viewModel: BabyNameViewModel
    lateinit var mainController: MainNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_babyname_menu)

        // The overlay tint is set on the decor view's background drawable here and set again in
        // onResume.
        getWindowBackground().setColorFilter(
            ContextCompat.getColor(this, R.color.babyname_lightgreen), PorterDuff.Mode.OVERLAY
        )
        // Must run before the view model is fetched: viewModelFactory is lateinit, and reading it
        // before injection throws UninitializedPropertyAccessException.
        injectDependencies()
        // The application object must be a MainInitializer, or this cast throws
        // ClassCastException.
        mainController = (application as MainInitializer).getService(MainNavigator::class.java)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BabyNameViewModel::class.java)
        playEntryAnimations()
        // Needs viewModel to be set, so it comes after the view model lookup.
        bindFavouriteNames()
    }

    /**
     * Set by component.injectMenu in injectDependencies; onCreate reads it to build the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A fresh start runs onCreate and then onResume, so the entry animations restart and the names
     * load twice on first launch.
     */
    override fun onResume() {
        super.onResume()
        getWindowBackground().setColorFilter(
            ContextCompat.getColor(this, R.color.babyname_lightgreen),
            PorterDuff.Mode.OVERLAY
        )
        playEntryAnimations()
        bindFavouriteNames()
    }

    fun bindFavouriteNames() {

        // The names are reloaded on each call, so every return to this screen asks the view model
        // for a new list before the observer runs.
        viewModel.loadBabyNames()

        // The observer is tied to this activity's lifecycle. Any observer this activity added
        // earlier is removed first, so onCreate and onResume both calling this method leave only
        // one observer registered.
        viewModel.getBabyNames().removeObservers(this)
        viewModel.getBabyNames().observe(this, object : Observer<List<Babyname>> {
            override fun onChanged(list: List<Babyname>?) {
                updateFavouriteButton(list)
            }

            fun updateFavouriteButton(list: List<Babyname>?) {
                val favouritesMenuItem = findViewById<Button>(R.id.favourite_names_button)
                // A null list and a list of zero names both disable the button; a list of one or
                // more names enables it.
                if (list == null || list.isEmpty()) {
                    favouritesMenuItem.isEnabled = false
                } else {
                    favouritesMenuItem.isEnabled = true
                }
            }
        })

    }

    /**
     * The return type is non-null, so the window's theme must give the decor view a background
     * drawable, or this throws.
     */
    fun getWindowBackground(): Drawable {
        val window: Window = this.window
        val decorView: View = window.decorView
        return decorView.background

    }

    fun injectDependencies() {
        val dependencies: DependenciesInjector =
            (application as MainInitializer).getService(DependenciesInjector::class.java)
        val component =
            DaggerBabynameComponent.builder().setComponent(dependencies.getAppComponent())
                .build()
        component.injectMenu(this)
    }

    /**
     * One menu Animation instance is shared by all seven views, so they slide together; each cast
     * throws ClassCastException if the layout holds a different view type for that id.
     */
    fun playEntryAnimations() {

        val titleAnimIn: Animation = AnimationUtils.loadAnimation(this, R.anim.babyname_slide_title)
        val menuAnimIn: Animation = AnimationUtils.loadAnimation(this, R.anim.babyname_slide_menu)

        val title = findViewById<AppCompatTextView>(R.id.welcome_menu_text)
        animateTitle(title, titleAnimIn)

        animateViewsIn(
            arrayOf<View>(
                findViewById<View>(R.id.baby_icon) as AppCompatImageView,
                findViewById<View>(R.id.favourite_names_button) as AppCompatButton,
                findViewById<View>(R.id.favorites_text) as AppCompatTextView,
                findViewById<View>(R.id.find_similar_name_button) as AppCompatButton,
                findViewById<View>(R.id.book_icon) as AppCompatImageView,
                findViewById<View>(R.id.menu_text) as AppCompatTextView,
                findViewById<View>(R.id.find_name_button) as AppCompatButton
            ), menuAnimIn
        )
    }

    /**
     * The "mode" extra carries "findName", which BabynameFinderScreenActivity receives with the
     * intent.
     */
    public fun onFindNameClick(view: View) {
        val intent: Intent = Intent(this, BabynameFinderScreenActivity::class.java)
        intent.putExtra("mode", "findName")
        startActivityWithAnimation(intent)
    }

    /**
     * Same target activity as onFindNameClick, but with "mode" set to "similarName".
     */
    public fun onFindSimilarNameClick(view: View) {
        val intent: Intent = Intent(this, BabynameFinderScreenActivity::class.java)
        intent.putExtra("mode", "similarName")
        startActivityWithAnimation(intent)
    }

    public fun onSavedNamesClick(view: View) {
        startActivityWithAnimation(Intent(this, FavouriteBabyNamesActivity::class.java))
    }

    /**
     * Hands this activity to the navigator, which closes the screens.
     */
    public fun exitBabyname(view: View) {
        mainController.closeAllScreens(this)
    }

    /**
     * Only the title animation has a listener, so the next activity starts when the title
     * slide-out ends, whether or not the menu views have finished. FLAG_ACTIVITY_NO_ANIMATION
     * leaves the slide-out as the only visible transition.
     */
    fun startActivityWithAnimation(intent: Intent) {
        val titleAnimOut: Animation =
            AnimationUtils.loadAnimation(this, R.anim.babyname_slide_title_reverse)
        val menuAnimOut: Animation =
            AnimationUtils.loadAnimation(this, R.anim.babyname_slide_menu_reverse)

        // The listener is attached before the animation starts, so its end callback is not missed.
        titleAnimOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        val title = findViewById<AppCompatTextView>(R.id.welcome_menu_text)
        title.startAnimation(titleAnimOut)

        animateViewsOut(
            arrayOf<View>(
                findViewById<View>(R.id.baby_icon) as AppCompatImageView,
                findViewById<View>(R.id.favourite_names_button) as AppCompatButton,
                findViewById<View>(R.id.favorites_text) as AppCompatTextView,
                findViewById<View>(R.id.find_similar_name_button) as AppCompatButton,
                findViewById<View>(R.id.book_icon) as AppCompatImageView,
                findViewById<View>(R.id.menu_text) as AppCompatTextView,
                findViewById<View>(R.id.find_name_button) as AppCompatButton
            ), menuAnimOut
        )
    }

    /**
     * These helpers start one given Animation on each view passed in, with no state of their own.
     */
    companion object ANIMATOR {

        fun animateViewsIn(elements: Array<View>, menuAnimIn: Animation) {
            for (element in elements) {
                element.startAnimation(menuAnimIn)
            }
        }

        /**
         * Mirrors animateViewsIn but takes the reverse menu animation from
         * startActivityWithAnimation.
         */
        fun animateViewsOut(elements: Array<View>, menuAnimOut: Animation) {
            for (element in elements) {
                element.startAnimation(menuAnimOut)
            }
        }

        fun animateTitle(title: View, titleAnimIn: Animation) {
            title.startAnimation(titleAnimIn)
        }

    }
}
