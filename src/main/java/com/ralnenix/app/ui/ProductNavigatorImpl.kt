/*
 * Opens product screens as fragments and runs a delayed loading screen for a bound NavigationView
 * and MainNavigator. Every open method does nothing when the activity is null or finishing. Inside
 * a MainActivity it hands the fragment to pushFragment, or to addFragment for the gallery. In any
 * other activity it adds the fragment to R.id.fl_container under a tag with
 * commitAllowingStateLoss, usually with a back stack entry. setProductListType must run first: it
 * stores the controller that the delegating getters and trackers forward to, and it builds the
 * runnable that showLoadingScreen posts and hideLoadingScreen cancels.
 */
package com.ralnenix.app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.controller.ProductOverviewView
import de.telrelin.mobile.presentation.view.NavigationView
import de.telrelin.mobile.presentation.view.PictureZoomFragment
import de.telrelin.mobile.presentation.view.ProductDetailFragment
import de.telrelin.mobile.presentation.view.ProductInfoFragment
import de.telrelin.mobile.presentation.view.ProductMediaFragment
import de.telrelin.mobile.presentation.view.QuestionsFragment
import de.telrelin.mobile.presentation.view.RatingsFragment
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment
import de.telrelin.mobile.presentation.view.widget.DetailsTransition

class ProductNavigatorImpl : ProductOverviewView {

    /**
     * Receives the loading-screen calls; it is set by setProductListType and replaced by
     * openFilterPage.
     */
    private var view: NavigationView? = null

    private var mainController: MainNavigator? = null

    /**
     * Built by setProductListType and null until then, so a showLoadingScreen call made before
     * that posts nothing.
     */
    private var loadingRunnable: Runnable? = null

    /**
     * Non-null only between showLoadingScreen and hideLoadingScreen, so it works as the flag that
     * a loading request is pending or showing.
     */
    private var handler: Handler? = null

    override fun openTeaserPage(activity: AppCompatActivity?, title: String, sku: String) {
        if (activity != null && !activity.isFinishing) {
            // A fragment already tagged RatingsFragment blocks a second one, so repeated taps open
            // the page only once.
            if (activity.supportFragmentManager.findFragmentByTag("RatingsFragment") != null) {
                return
            }
            val fragment = RatingsFragment.newInstance(title, sku)
            fragment.setEnterTransition(Slide(Gravity.RIGHT))
            fragment.setExitTransition(Slide(Gravity.LEFT))
            if (activity is MainActivity) {
                activity.pushFragment(RatingsFragment.newInstance(title, sku))
            } else {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_container, fragment, "RatingsFragment")
                transaction.addToBackStack(null)
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, where commit() would throw; the transaction can then be lost if
                // the activity is restored.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun showProductList(activity: AppCompatActivity?, title: String, filter: String?, allProductsTitle: String?, navigationTitle: String?, sortingOptions: List<String>?) {
        if (activity != null && !activity.isFinishing) {
            val fragment: Fragment = ProductInfoFragment.newInstance(title, filter, allProductsTitle, navigationTitle, sortingOptions)
            fragment.setEnterTransition(Slide(Gravity.RIGHT))
            fragment.setExitTransition(Slide(Gravity.LEFT))
            if (activity is MainActivity) {
                activity.pushFragment(fragment)
            } else {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_container, fragment, "productInfoFragment")
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun openFilterPage(view: NavigationView, context: Context) {
        this.view = view
        if (view != null)
            // The new view is told the current connectivity straight away, so it can show its
            // offline state before any change event arrives.
            view.onNetworkChange(ConnectionController.isConnected(context))
    }

    override fun openBrand(activity: AppCompatActivity?, title: String, pageTitle: String?) {
        if (activity != null && !activity.isFinishing) {
            // This uses the same duplicate guard as openTeaserPage, keyed on the QuestionsFragment
            // tag.
            if (activity.supportFragmentManager.findFragmentByTag("QuestionsFragment") != null) {
                return
            }
            val fragment = QuestionsFragment.newInstance(title, pageTitle)
            fragment.setEnterTransition(Slide(Gravity.RIGHT))
            fragment.setExitTransition(Slide(Gravity.LEFT))
            if (activity is MainActivity) {
                activity.pushFragment(fragment)
            } else {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_container, fragment, "QuestionsFragment")
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Returns the controller stored by setProductListType, or null before that call.
     */
    override fun getListType(): MainNavigator? = mainController

    override fun openSearchResult(activity: AppCompatActivity?, reviewUrl: String, title: String) {
        if (activity != null && !activity.isFinishing) {
            val fragment = SimpleWebViewFragment.build(reviewUrl, title, "SimpleWebViewFragment")
            fragment.setEnterTransition(Slide(Gravity.RIGHT))
            fragment.setExitTransition(Slide(Gravity.LEFT))
            if (activity is MainActivity) {
                activity.pushFragment(fragment)
            } else {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_container, fragment, "WebViewWithTitleFragment")
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun updateUserInfo() {
        mainController?.updateUserInfo()
    }

    override fun openProduct(activity: AppCompatActivity?, sku: String, fromPageTitle: String?, ref: String?) {
        if (activity != null && !activity.isFinishing) {
            val fragment = ProductDetailFragment.newInstance(sku, fromPageTitle, ref)
            if (activity is MainActivity) {
                activity.pushFragment(fragment)
            } else {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.setTransition(4097)
                // A back stack entry is made only when a product detail page is already present.
                // The first detail page is added without one, and each further page opened on top
                // of it gets one, so back returns from it to the previous product.
                if (activity.supportFragmentManager.findFragmentByTag("ProductDetailFragment") != null) {
                    transaction.addToBackStack(null)
                }
                transaction.add(R.id.fl_container, fragment, "ProductDetailFragment")
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun showMediaGallery(activity: AppCompatActivity?, images: List<String>, sharedView: View, position: Int) {
        if (activity != null && !activity.isFinishing) {
            val fragment = PictureZoomFragment.newInstance(images, position)
            fragment.setSharedElementEnterTransition(DetailsTransition())
            fragment.setSharedElementReturnTransition(DetailsTransition())
            // The custom animations are set on this transaction before the branch, so
            // MainActivity.addFragment receives a transaction that already carries them.
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fast_alpha, R.anim.fast_alpha_out, R.anim.fast_alpha, R.anim.fast_alpha_out)
            if (activity is MainActivity) {
                activity.addFragment(fragment, transaction)
            } else {
                // The shared element transition pairs sharedView with the name image, and only
                // this non-MainActivity path registers it.
                transaction.addSharedElement(sharedView, "image")
                transaction.add(R.id.fl_container, fragment, "PictureZoomFragment")
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun getAppVersion(): String {
        // The !! throws NullPointerException when setProductListType has not run or the controller
        // returns null.
        return mainController?.getAppVersion()!!
    }

    override fun getDependenciesInjector(): DependenciesInjector? {
        return mainController?.getDependenciesInjector()
    }

    override fun getMediaCode(): String? {
        return mainController?.getMediaCode()
    }

    /**
     * Binds the view and the main controller and prepares the delayed loading screen.
     *
     * @param view           The view to show the loading screen on.
     * @param mainController The main controller.
     */
    override fun setProductListType(view: NavigationView, mainController: MainNavigator) {
        this.mainController = mainController
        this.view = view
        // The runnable reads this.view when it runs, not when it is built, so a view set later by
        // openFilterPage is the one that shows the screen.
        loadingRunnable = Runnable {
            this.view?.showLoadingScreen()
        }
    }

    /**
     * Calls the view to hide a Loading Screen.
     */
    override fun hideLoadingScreen() {
        // No handler means no showLoadingScreen is pending, so the call is ignored and the view is
        // not told to hide.
        if (handler == null) {
            return
        }
        view?.hideLoadingScreen()
        // Removing the callback matters when hide comes within 500 ms of show, because the screen
        // then never appears. For example, a show at 0 ms followed by a hide at 300 ms cancels the
        // post, while a hide at 700 ms hides a screen that appeared at 500 ms.
        if (loadingRunnable != null && handler != null) {
            handler!!.removeCallbacks(loadingRunnable!!)
        }
        // Clearing the handler lets the next showLoadingScreen start a fresh delay.
        handler = null
    }

    /**
     * Opens an external link by the use of the following link.
     *
     * @param link To know where to go
     */
    override fun openExternalLink(link: String) {
        mainController?.openExternalLink(link)
    }

    override fun showMediaContent(activity: AppCompatActivity?, sku: String, title: String) {
        if (activity != null && !activity.isFinishing) {
            val fragment = ProductMediaFragment.newInstance(title, sku)
            fragment.setEnterTransition(Slide(Gravity.RIGHT))
            fragment.setExitTransition(Slide(Gravity.LEFT))
            if (activity is MainActivity) {
                activity.pushFragment(fragment)
            } else {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.fl_container, fragment, "ProductMediaContentFragment")
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun showLoadingScreen() {
        // While a handler exists, further calls do nothing, so overlapping show requests post the
        // runnable only once until hideLoadingScreen runs.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            if (loadingRunnable != null && handler != null) {
                // The 500 ms delay keeps the screen hidden for any work that finishes sooner.
                handler!!.postDelayed(loadingRunnable!!, 500L)
            }
        }
    }

    override fun trackPopVisitReminderDisabled(popDontShowAgain: Boolean) {
        mainController?.trackPopVisitReminderDisabled(popDontShowAgain)
    }
}
