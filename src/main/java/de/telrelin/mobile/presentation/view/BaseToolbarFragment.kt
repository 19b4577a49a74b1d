package de.telrelin.mobile.presentation.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.controller.MainNavigator

/**
 * Base for fragments that show their own toolbar only while they are the current fragment of
 * mainView.
 */
abstract class BaseToolbarFragment : Fragment() {

    private var mainNavigator: MainNavigator? = null
    private var hostView: MainView? = null
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    private var backStackManager: FragmentManager? = null

    fun getController(): MainNavigator? = mainNavigator

    fun setController(controller: MainNavigator?) {
        mainNavigator = controller
    }

    fun getMainView(): MainView? = hostView

    fun setMainView(mainView: MainView?) {
        hostView = mainView
    }

    open fun updateToolbarVisibility(toolbar: Toolbar?, fragmentTag: String) {
        // Without mainView or a current fragment the toolbar's visibility is left untouched.
        val currentFragmentTag = mainView?.currentFragment?.tag ?: return
        val isVisible = fragmentTag == currentFragmentTag
        toolbar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each call adds another listener and only the last one is removed when the fragment's view
     * is destroyed, so call it once per view.
     */
    fun observeBackStack(fragmentTag: String, toolbar: Toolbar?) {
        val manager = activity?.supportFragmentManager ?: return
        val listener = FragmentManager.OnBackStackChangedListener {
            updateToolbarVisibility(toolbar, fragmentTag)
        }
        manager.addOnBackStackChangedListener(listener)
        backStackListener = listener
        backStackManager = manager
    }

    override fun onDestroyView() {
        backStackListener?.let { backStackManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        backStackManager = null
        super.onDestroyView()
    }

    /**
     * Only a TextView whose text equals the toolbar title gets the font; if none matches, nothing
     * changes.
     */
    fun applyToolbarTypeface(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            // Stops at the first child that is not a TextView
            val view = toolbar.getChildAt(i) as? TextView ?: break
            if (view.text == toolbar.title) {
                view.typeface = ResourcesCompat.getFont(toolbar.context, R.font.museo_sans_500)
                break
            }
        }
    }
}

/**
 * Property syntax for the controller and main view of a toolbar fragment; a subclass that declares
 * its own controller property uses that one instead.
 */
var BaseToolbarFragment.controller: MainNavigator?
    get() = getController()
    set(value) = setController(value)

var BaseToolbarFragment.mainView: MainView?
    get() = getMainView()
    set(value) = setMainView(value)
