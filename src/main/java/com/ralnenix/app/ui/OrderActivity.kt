/*
 * Shows the order web page for the intent's URL path inside a web view fragment tagged
 * "OrderWebView". onCreate injects dependencies, observes the basket count presenter and starts
 * its load, registers for connectivity and reads the path. The fragment is shown when a basket
 * count emission or a sticky Placeholder event arrives. headerPending links these two triggers:
 * after a header event shows the page, the next count emission is skipped. A new intent with a
 * different path reloads the existing fragment. Back leaves for MainActivity unless the web view
 * consumes it.
 */
package com.ralnenix.app.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralnenix.app.DI.DaggerOrderActivityInjector
import com.ralnenix.app.ResourceIds
import com.ralnenix.app.core.Main
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.controller.ConnectionController.ConnectivityListener
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.Placeholder
import de.telrelin.mobile.presentation.presenter.BasketCountPresenter
import de.telrelin.mobile.presentation.view.ControllerHostFragment
import de.telrelin.mobile.presentation.view.ReloadView
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment
import de.telrelin.mobile.presentation.view.SubtitleView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OrderActivity : DeeplinkActivity(), ReloadView, ConnectivityListener, ControllerHostFragment {

    /**
     * Filled by injectDependencies, which must run before the view model is created.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Assigned in onCreate; reading it before that throws, because it is lateinit.
     */
    private lateinit var viewModel: BasketCountPresenter
    private var connectionController: ConnectionController? = null
    private var loadingDialog: Dialog? = null
    /**
     * Set after a header event shows the page. The next basket count emission then only clears it
     * instead of calling showOrderWebView again.
     */
    private var headerPending = false
    private val mainController: MainNavigator = Main.resolve(MainNavigator::class.java)
    private var urlPath: String = ""

    /**
     * Both the controller and the dependencies injector come from the navigator, which is resolved
     * once from Main when the activity is constructed.
     */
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

    override fun onBackPressed() {
        val fragment = getSupportFragmentManager().findFragmentByTag("OrderWebView")

        // handleBackPress(false) returning true means the web view handled back. Otherwise this
        // activity finishes and starts MainActivity.
        if (fragment is SimpleWebViewFragment && fragment.handleBackPress(false)) return

        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        // Must come before ViewModelProviders, which reads the lateinit viewModelFactory.
        injectDependencies()

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BasketCountPresenter::class.java)
        // The count value is ignored, and each emission acts only as a trigger. Example: a header
        // event shows the page and sets headerPending to true; the next emission only resets it to
        // false; later emissions call showOrderWebView.
        viewModel.basketCount.observe(this, Observer { _: Int? ->
            when {
                headerPending -> headerPending = false
                else -> showOrderWebView()
            }
        })
        // The observer is attached first, so the result of this load reaches it.
        viewModel.loadBasketCount()

        connectionController = ConnectionController(applicationContext)
        connectionController?.addListener(this)

        urlPath = intent?.getStringExtra("de.telrelin.mobile.URL_PATH") ?: ""
        if (urlPath.isEmpty()) finish()

        // The check guards against registering twice, which EventBus rejects with an exception.
        // Registration lasts from onCreate to onDestroy, so events also arrive while the activity
        // is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Dismisses any subtitle view on the "OrderWebView" tag, then pops the back stack.
     */
    override fun onReload() {
        val fragment = getSupportFragmentManager().findFragmentByTag("OrderWebView")
        if (fragment is SubtitleView) {
            fragment.onDismiss()
            NavigationHelper.removeFragment(this, fragment.subtitle)
        }
        getSupportFragmentManager().popBackStack()
    }

    override fun onDestroy() {
        hideLoadingScreen()
        // Unregistered before super.onDestroy, which ends the EventBus subscription that started
        // in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        when {
            // Only the first event of a held back key is routed to onBackPressed and consumed.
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
                // Only a mismatch changes visibility; INVISIBLE is left as it is.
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
        this.intent = intent
        val newPath = intent.getStringExtra("de.telrelin.mobile.URL_PATH") ?: ""
        // A missing or unchanged path is ignored. Example: with the current path "a", a new path
        // "a" or "" leaves everything as it is, while "b" replaces urlPath and reloads.
        if (newPath.isNotEmpty() && newPath != urlPath) {
            urlPath = newPath
            val fragment = getSupportFragmentManager().findFragmentByTag("OrderWebView")
            // When no web view fragment exists yet, only urlPath changes, and the next
            // showOrderWebView builds the fragment with it.
            if (fragment is SimpleWebViewFragment) fragment.loadUrlIfAllowed(urlPath, true)
        }
    }

    /**
     * Being sticky, a Placeholder posted earlier is delivered when register runs in onCreate. The
     * default thread mode delivers on the posting thread, so the work is moved to the UI thread.
     * headerPending is set after showing the page so that the next count emission is skipped.
     */
    @Subscribe(sticky = true)
    fun updateHeaderInfos(placeholder: Placeholder) {
        runOnUiThread(Runnable {
            showOrderWebView()
            headerPending = true
        })
    }

    private fun showOrderWebView() {
        // A loaded fragment is left alone, and an unloaded one is told to load urlPath. If nothing
        // is found under the tag, a new fragment is added and pushed onto the back stack, which
        // lets onReload's popBackStack remove it.
        getSupportFragmentManager().findFragmentByTag("OrderWebView").let {
            when (it) {
                is SimpleWebViewFragment -> {
                    if (!it.isLoaded) it.loadUrlIfAllowed(urlPath, true)
                }

                else -> getSupportFragmentManager().beginTransaction().apply {
                    val fragment = SimpleWebViewFragment.build(
                        urlPath,
                        getString(R.string.order_title),
                        "OrderWebView"
                    )
                    add(R.id.fl_container, fragment, "OrderWebView")
                    addToBackStack(null)
                }
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun injectDependencies() {
        // Builds the activity's Dagger injector on top of the navigator's app component and fills
        // the @Inject fields.
        DaggerOrderActivityInjector.builder()
            .setComponent(getDependenciesInjector().appComponent)
            .build()
            .inject(this)
    }

    private fun hideLoadingScreen() {
        // Skipped while the activity is finishing.
        if (loadingDialog != null && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }
}
