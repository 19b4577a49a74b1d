/*
 * Hosts a full-screen web view that loads a URL taken from the intent extras, after setting a
 * cookie for the shopping hub domain suffix. When the extra is missing, nothing is loaded and an
 * exception is reported through the web view interactor instead. While started, the activity is
 * registered on the default EventBus and receives the sticky app config event, which it forwards
 * to tracking and to the cart interactor. Back navigation walks through the web view's history
 * before leaving.
 */
package com.ralnenix.app.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ralnenix.app.ResourceIds
import com.ralnenix.app.core.Main
import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper
import com.ralnenix.app.util.Cookie
import de.telrelin.mobile.R
import de.telrelin.mobile.Injector
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.TrackingUseCase
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.model.LabeledValue
import de.telrelin.mobile.presentation.model.getDeepLinkPath
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FullScreenWebviewActivity : AppCompatActivity() {

    /**
     * Being sticky, the last posted config is delivered as soon as register runs in onStart. A
     * null value is ignored. Otherwise a CONFIG/GET tracking input carrying the event label goes
     * to the downtime interactor, and then the config goes to the cart interactor.
     */
    @Subscribe(sticky = true)
    @Suppress("unused")
    @Throws(AppException::class)
    fun getAppConfigEvent(labeledValue: LabeledValue<AppConfig?>) {
        if (labeledValue.value != null) {
            with(Injector.appComponent(this)) {
                downtimeInteractor.execute(TrackingUseCase.Input("CONFIG", "GET", labeledValue.label))
                cartInteractor.receiveConfig(labeledValue.value!!)
            }
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(ResourceIds.fullscreen_webview)
        // Web history is consumed one page at a time; the activity handles back normally only when
        // no history is left.
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        // The layout must be set before loadWebView, because it looks up the web view by id.
        setContentView(R.layout.activity_fullscreen_webview)

        loadWebView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
    }

    override fun onResume() {
        super.onResume()
        // An intent that carries a deeplink path is replaced on resume, so that path is not seen
        // again.
        if (intent.getDeepLinkPath() != null) {
            intent = Intent() // Reset / Empty intent
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to start and stop, so config events arrive only while the activity
        // is started, and the sticky event is delivered again on each start.
        EventBus
            .getDefault()
            .register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus
            .getDefault()
            .unregister(this)
    }

    private fun loadWebView() {
        val url = intent.getStringExtra("com.ralnenix.app.ui.URL_PARAM")
        if (url != null) {
            // An App cookie with value "false", scoped to the domain suffix, is set before loadUrl
            // so that the first request can carry it.
            val cookie = Cookie(
                key = "App",
                value = false.toString(),
                domain = ShoppingHubDomainHelper.getDomainSuffix(this)
            )
            CookieManager.getInstance().setAcceptCookie(true)
            // Third-party cookies are enabled for this web view only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(
                findViewById(
                        ResourceIds.fullscreen_webview
                ),
                true
            )
            CookieManager.getInstance().setCookie(cookie.domain, cookie.toString())
            val webView = findViewById<WebView>(ResourceIds.fullscreen_webview)
            // JavaScript is turned on. Setting a plain WebViewClient keeps link navigation inside
            // this view instead of handing it to another app.
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = WebClient()
            webView.webChromeClient = ChromeClient()
            webView.loadUrl(url)
        } else {
            // The extras are included in the message to help diagnose why the URL was missing.
            Main.resolve(DependenciesInjector::class.java).appComponent.webViewInteractor.execute(
                IllegalStateException("URL not received via Intent extras. Extras: ${intent.extras?.toString()}")
            )
        }
    }

    /**
     * Neither client adds any behavior beyond the platform defaults.
     */
    class WebClient : WebViewClient()

    class ChromeClient : WebChromeClient()
}
