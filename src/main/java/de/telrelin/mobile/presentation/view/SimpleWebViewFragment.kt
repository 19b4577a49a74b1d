/*
 * Shows a web page inside the app, loading a URL from the fragment arguments after the
 * WebViewPresenter view model adds tracking and consent parameters to it. onViewCreated reads the
 * arguments first. onActivityCreated then takes the controller from the host activity, injects the
 * factory and creates the view model, and only after that sets up the WebView, toolbar and
 * navigation observer, because setupWebView and setupToolbar both read viewModel.
 * PageWebViewClient and ProgressChromeClient report page progress to the controller and keep the
 * shared flags hasLoadError and shouldNotOverrideUrl up to date. Navigation events from the view
 * model are sent to the dialer, mail, document, external-app, load and reload handlers.
 */
package de.telrelin.mobile.presentation.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import de.telrelin.mobile.R
import de.telrelin.mobile.common.DI.components.ConsentViewComponent
import kotlinx.android.synthetic.main.fragment_simple_webview.view.mainToolbarBackBtn
import de.telrelin.mobile.presentation.controller.ConnectionController
import de.telrelin.mobile.presentation.model.UrlUtils
import de.telrelin.mobile.presentation.presenter.WebViewPresenter
import de.telrelin.mobile.presentation.presenter.WebViewPresenter.NavigationEvent.*
import de.telrelin.mobile.presentation.view.widget.ToolbarConfig
import de.telrelin.mobile.presentation.view.widget.ToolbarController
import kotlinx.android.synthetic.main.fragment_simple_webview.*
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import javax.inject.Inject

class SimpleWebViewFragment : BaseFragment(), SubtitleView, UpdateView{

    companion object {
        /**
         * Cache of fragments keyed by webview tag. Only the four tags listed in build are stored,
         * and nothing in this class removes an entry, so a cached screen keeps its WebView state
         * for as long as the process lives.
         */
        private var instances = mutableMapOf<String,SimpleWebViewFragment>()

        /**
         * Returns the same mutable map rather than a copy, so code that calls this can add or drop
         * cached instances.
         */
        val webViewInstances: MutableMap<String, SimpleWebViewFragment>
            get() = instances

        @JvmStatic
        fun build(url: String, withTitle: String?, tag: String): SimpleWebViewFragment {
            // A cache hit returns the stored fragment unchanged, so its existing arguments stay in
            // place. A second call with a new url or title still loads the first one.
            if (webViewInstances.containsKey(tag)) {
                return webViewInstances.getValue(tag)
            } else {

                // For example, the first build(u, t, "BasketWebview") creates and caches a
                // fragment, and later calls return that same object. "OrderWebView" and any other
                // tag get a new, uncached fragment every time.
                val fragment = when (tag) {

                    "RegistrationWebView",
                    "BasketWebview",
                    "WishlistWebView",
                    "ProfileWebView" -> {
                        webViewInstances[tag] = SimpleWebViewFragment()
                        webViewInstances.getValue(tag)
                    }
                    else ->
                        SimpleWebViewFragment()
                }
                return fragment.apply {
                    arguments = Bundle().apply {
                        putString(URL_ARG, url)
                        putString(TITLE_ARG, withTitle)
                        putString(WEBVIEW_TAG_ARG, tag)
                    }
                }
            }
        }


        @JvmStatic
        fun buildWithFlag(url: String, withTitle: String?, tag: String, shouldNotOverrideUrl: Boolean): SimpleWebViewFragment {
            return build(url, withTitle, tag).apply {
                arguments?.let {
                    it.putBoolean(SHOULD_NOT_OVERRIDE_URL_LOADING_ARG, shouldNotOverrideUrl)
                }
            }
        }

        private const val TITLE_ARG = "de.telrelin.mobile.presentation.view.TITLE_ARG"
        private const val URL_ARG = "de.telrelin.mobile.presentation.view.URL_ARG"
        private const val SHOULD_NOT_OVERRIDE_URL_LOADING_ARG =
                "de.telrelin.mobile.presentation.view.SHOULD_NOT_OVERRIDE_URL_LOADING_ARG"

        private const val WEBVIEW_TAG_ARG = "de.telrelin.mobile.presentation.view.WEBVIEW_TAG_ARG"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onActivityCreated. Any earlier access throws, because it is lateinit.
     */
    lateinit var viewModel: WebViewPresenter
        private set

    private var url: String? = null
    private var title: String? = null
    private var shopHost: String? = null
    /**
     * Set by reportError and by the auto-reload 400 path. onPageStarted shows errorLayout while it
     * is true, and onPageFinished hides the layout only if it is false and then clears it.
     */
    private var hasLoadError = false
    /**
     * Kept in step with the toolbar back-button visibility by updateNavVisibility.
     */
    private var navVisible = true
    /**
     * One-shot pass: while true, the next shouldOverrideUrlLoading call lets the WebView load the
     * URL itself and clears the flag. onViewCreated overwrites the default from the arguments.
     */
    private var shouldNotOverrideUrl = true
    /**
     * Set in onPause when the page showing is external. onResume then steps back or removes this
     * fragment.
     */
    private var reloadOnResume = false


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout root must be a LinearLayout, otherwise this cast throws.
        return inflater.inflate(R.layout.fragment_simple_webview, container, false) as LinearLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the host matches none of these types, controller keeps the value it had before.
        // mainView is assigned only for MainView hosts.
        when (val activity = activity) {
            is MainView -> {
                mainView = activity
                controller = activity.controller
            }
            is NavigationView -> {
                controller = activity.navigationController.listType
            }
            is ControllerHostFragment -> {
                controller = activity.controller
            }
            is ControllerHost -> {
                controller = activity.controller
            }
        }
        // Must run before viewModelFactory is read. For a host type that injectDependencies does
        // not recognise, the factory stays uninitialised and the next line throws.
        injectDependencies()
        viewModel = ViewModelProviders.of(this, viewModelFactory)[WebViewPresenter::class.java]
        viewModel.setMainController(controller)

        // url was read from the arguments in onViewCreated, which runs before this method. No
        // WebView setup happens without one.
        url?.let { setupWebView(it) }

        storeShopHost(viewModel.getAppConfig().shopUrl)

        // A non-empty title selects the titled toolbar and hides the app bar. A null or empty
        // title does the reverse.
        if (title != null && title!!.isNotEmpty()) {

            if (getWebViewTag() == "RegistrationWebView"
                    || getWebViewTag() == "OrderWebView"
                    || getWebViewTag() == "BasketWebview"
                    || getWebViewTag() == "WishlistWebView"
                    || getWebViewTag() == "ProfileWebView") {
                // toolbar with custom title
                toolbar_with_title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                // Sets the start inset to the same value as contentInsetStartWithNavigation,
                // whether or not a navigation icon is present, and sets the end inset to 0.
                toolbar_with_title.setContentInsetsRelative(0, toolbar_with_title.contentInsetStartWithNavigation)
            } else if (activity is NavigationView) {
                toolbar_with_title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            toolbar_with_title.visibility = View.VISIBLE
            appBarLayout.visibility = View.GONE
        } else {
            toolbar_with_title.visibility = View.GONE
            appBarLayout.visibility = View.VISIBLE
        }

        setupToolbar()
        observeViewModel()
        viewModel.loadUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here instead of in onActivityCreated so that url and title are set
        // before setupWebView and setupToolbar run.
        arguments?.let { args ->
            title = args.getString(TITLE_ARG)
            url = args.getString(URL_ARG)
            shouldNotOverrideUrl = args.getBoolean(SHOULD_NOT_OVERRIDE_URL_LOADING_ARG)
        }

        showNotAvailableText()

        retryButton.setOnClickListener { reloadIfConnected() }

        // Pull-to-refresh starts disabled. Only reportError and onReceivedHttpError turn it on, so
        // it acts as a retry after a failure.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isEnabled = false
            swipeRefreshLayout.setOnRefreshListener(::refresh)
        }
    }

    /**
     * If the user left for an external page, returning goes one step back in the WebView. When
     * there is no history, the fragment removes itself through the activity's fragment manager.
     */
    override fun onResume() {
        webView.onResume()
        if (reloadOnResume) {
            reloadOnResume = false
            if (canGoBackInWebView()) {
                goBackInWebView()
            } else {
                activity?.let {
                    it.supportFragmentManager.beginTransaction().run {
                        remove(this@SimpleWebViewFragment)
                        commit()
                    }
                }
            }
        }

        super.onResume()
    }


    /**
     * The URL is checked after webView.onPause, so whatever page is showing at pause time decides
     * whether onResume will navigate.
     */
    override fun onPause() {
        super.onPause()
        webView.onPause()
        webView.url?.let {
            if (viewModel.isExternalUrl(it)) {
                reloadOnResume = true
            }
        }
    }

    /**
     * The safe call covers the case where the synthetic view lookup finds no view at this point.
     */
    override fun onDestroy() {
        webView?.let { view ->
            view.destroy()
        }
        super.onDestroy()
    }

    /**
     * The subtitle is the webview tag from the arguments, or "" if there is none.
     */
    override fun getSubtitle(): String? {
        return getWebViewTag()
    }

    fun isNavVisible(): Boolean {
        return navVisible
    }

    /**
     * Html.fromHtml with a mode flag exists only from API 24. Older devices use the
     * single-argument form.
     */
    fun showNotAvailableText() {
        website_not_available_label.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(getString(R.string.website_not_available), Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(getString(R.string.website_not_available))
    }

    fun injectDependencies() {
        // Picks the injector according to the host type. For any other host it returns without
        // injecting anything.
        val injector = when (val activity = activity) {
            is MainView -> activity.dependenciesInjector
            is NavigationView -> activity.navigationController.dependenciesInjector
            is ControllerHostFragment -> activity.dependenciesInjector
            is ControllerHost -> activity.dependenciesInjector
            else -> return
        }
        ConsentViewComponent
                .builder()
                .setComponent(injector?.appComponent)
                .build()
                .inject(this)
    }

    /**
     * The titled toolbar gets its typeface, text style and HTML-rendered title before
     * ToolbarController binds, so the controller works on the final view.
     */
    fun setupToolbar() {
        if (title != null) {     // toolbar with custom title
            toolbar_with_title.apply {
                visibility = View.VISIBLE
                applyToolbarTypeface(this)
                setTitleTextAppearance(this.context, R.style.CollapsedAppBar)
                toolbar_title.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(this@SimpleWebViewFragment.title.toString(), Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(this@SimpleWebViewFragment.title.toString())
            }
        }
        // requireView throws if the view is gone, so this may only be called while the view
        // exists.
        toolbarController = ToolbarController(createToolbarConfig(),requireView())
        toolbarController?.bind()

        title?.let {
            toolbarController?.setTitle(it)
        }

        // Registration and Profile show the back button. Order also shows it but swaps the
        // navigation icon. Basket hides it. Every other tag leaves it as the layout defines it.
        if (getWebViewTag() == "RegistrationWebView"
                || getWebViewTag() == "ProfileWebView") {

                toolbar_with_title.mainToolbarBackBtn?.visibility = View.VISIBLE
                toolbar_with_title.mainToolbarBackBtn?.setOnClickListener { handleBackPress() }
            } else if (getWebViewTag() == "OrderWebView") {


                val buttonCloseImage = resources.getDrawable(2131230861)
                toolbar_with_title.mainToolbarBackBtn?.visibility = View.VISIBLE
                toolbar_with_title.navigationIcon = buttonCloseImage
                toolbar_with_title.mainToolbarBackBtn?.setOnClickListener { handleBackPress() }
            } else if (getWebViewTag() == "BasketWebview") {
                toolbar_with_title.mainToolbarBackBtn?.visibility = View.GONE
            }


    }

    /**
     * Third-party cookies, JavaScript, DOM storage and mixed-content compatibility are enabled
     * before the first load, so they apply to that load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(withUrl: String) {
        webView.apply {
            webViewClient = PageWebViewClient()
            webChromeClient = ProgressChromeClient()
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            // Remote debugging follows the app config value. Being a static WebView setting, it
            // affects every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(viewModel.getAppConfig().enableWebViewDebugOutput)

            // Tracking parameters are added first and the consent string second, the same order
            // that loadUrlIfAllowed uses.
            val trackedUrl = viewModel.addWebtrekkParams(withUrl)
            val completeURL = viewModel.addConsentString(trackedUrl)
            loadUrl(completeURL)
        }
    }

    /**
     * Null or empty URLs are ignored. A URL that contains any blacklist entry, ignoring case, is
     * dropped without notice. Otherwise the flag is stored for the next shouldOverrideUrlLoading
     * call and the decorated URL is loaded.
     */
    fun loadUrlIfAllowed(urlToLoad: String?, shouldNotOverrideLink: Boolean) {
        if (urlToLoad?.isNotEmpty() == true) {
            if (UrlUtils.containsAnyIgnoreCase(urlToLoad, viewModel.getAppConfig().blacklistUrl)) {
                return
            }
            shouldNotOverrideUrl = shouldNotOverrideLink
            val trackedUrl = viewModel.addWebtrekkParams(urlToLoad)
            val completeURL = viewModel.addConsentString(trackedUrl)
            webView?.loadUrl(completeURL)
        }
    }

    fun openDialer(url: String) {
        controller?.showDialApplication(url)
    }

    fun openMailApp(url: String) {
        controller?.showMailApplication(url)
    }

    fun openDocument(url: String) {
        controller?.showDocument(url)
    }

    fun openExternalApp(url: String) {
        try {
            // Parses intent-scheme URIs into an Intent for the controller. A malformed URI is
            // ignored, so nothing opens.
            val externalIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            controller?.openExternalApp(externalIntent)
        } catch (e: URISyntaxException) {
            // do nothing
        }
    }

    fun refresh() {
        webView?.reload()
    }

    /**
     * When offline, only the no-network view is shown. When online, the current load is stopped,
     * and the page's current URL is either handed to the view model or reloaded with the override
     * flag false.
     */
    private fun reloadIfConnected() {
        if (ConnectionController.isConnected(requireContext())) {
            webView?.run view@{
                stopLoading()
                this.url?.let { url ->
                    if (url.isEmpty()) {
                        return@let
                    }

                    // The view model decides whether the URL goes outside the WebView, using
                    // shopHost (or "" if unset) and canHandleUrl. Only if it declines is the page
                    // reloaded in place.
                    if (!viewModel.handleUrl(url, shopHost ?: "", { canHandleUrl(url) })) {
                        loadUrlIfAllowed(url, false)
                    }
                }
            }
        } else {
            onNetworkChange(false)
        }
    }

    fun storeShopHost(shopUrl: String) {
        val shopUri = Uri.parse(shopUrl)
        shopHost = if(shopUri != null && shopUri.host?.isNotEmpty() == true) shopUri.host else ""
    }

    /**
     * Clears history and then reloads the starting URL, so Back cannot return to pages from before
     * the update.
     */
    override fun onUpdate() {
        webView?.clearHistory()
        loadUrlIfAllowed(url, true)
    }

    /**
     * Changes the view only when the state actually flips, so repeated calls with the same value
     * do nothing.
     */
    override fun onNetworkChange(networkAvailable: Boolean) {
        if (!networkAvailable && noNetworkView != null && noNetworkView.visibility == View.GONE) {
            noNetworkView?.visibility = View.VISIBLE
        } else if (networkAvailable && noNetworkView != null && noNetworkView.visibility == View.VISIBLE) {
            noNetworkView?.visibility = View.GONE
        }
    }

    /**
     * Reloads the starting page only when the last load failed.
     */
    override fun onDismiss() {
        if (hasLoadError) {
            loadUrlIfAllowed(url, true)
        }
    }

    fun observeViewModel() {
        // The observer is tied to viewLifecycleOwner, so events stop arriving once the view is
        // destroyed. Each event pairs a type with a URL, and types not listed are ignored.
        viewModel.observeNavigation().observe(viewLifecycleOwner, Observer { navigationEvent ->

            when (navigationEvent.first) {
                MAIL -> openMailApp(navigationEvent.second)
                DIAL -> openDialer(navigationEvent.second)
                DOCUMENT -> openDocument(navigationEvent.second)
                EXTERNAL -> openExternalApp(navigationEvent.second)
                LOAD -> loadUrlIfAllowed(navigationEvent.second, true)
                DISMISS -> goBackOrDismiss()
                AUTO_RELOAD -> reloadIfConnected()
                else -> {
                }
            }
        })
    }

    /**
     * Titled screens other than the wishlist get no menu items. All others get the profile item,
     * whose listener returns true to consume the click.
     */
    fun buildMenuItems(): MutableList<Pair<Int, MenuItem.OnMenuItemClickListener?>> {
        return if (title != null && getWebViewTag() != "WishlistWebView") {
            arrayListOf()
        } else {
            mutableListOf(Pair(R.id.action_profile, MenuItem.OnMenuItemClickListener {
                controller?.showProfile()
                true
            }))
        }
    }

    fun createToolbarConfig(): ToolbarConfig {
        // Profile and Registration always use the plain toolbar with a navigation icon that calls
        // the activity's back press, whatever the title.
        val hasBackBtn = getWebViewTag() == "ProfileWebView" || getWebViewTag() == "RegistrationWebView"

        return if(hasBackBtn) {
            ToolbarConfig.Builder().apply {
                setToolbarId(R.id.toolbar)
                setTitle(R.string.empty_string)
                setNavigationIcon(2131230861)
                setNavigationListener(object : ToolbarConfig.NavigationListener {
                    override fun onNavigationClick() {
                        activity?.onBackPressed()
                    }
                })
            }.build()
        } else {
            ToolbarConfig.Builder().apply {
                // -1 is passed wherever an id does not apply. A titled screen uses
                // toolbar_with_title with no logo click and no menu (except the wishlist). An
                // untitled screen uses the logo, which opens the welcome screen, and the app menu.
                setToolbarId(if (title != null) R.id.toolbar_with_title else R.id.toolbar)
                setTitle(if (title != null) R.string.empty_string else -1)
                setClickListener(if (title != null) -1 else R.id.iv_logo, if (title == null) View.OnClickListener { controller?.showWelcome() } else null)
                setMenuId(if (title != null && (getWebViewTag() != "WishlistWebView")) -1 else R.menu.app_menu)
                addMenuItems(buildMenuItems())
                setNavigationListener(object : ToolbarConfig.NavigationListener {
                    override fun onNavigationClick() {
                        handleBackPress()
                    }
                })
            }.build()
        }
    }

    /**
     * Hides the loading screen early on checkout pages. For example, 60% progress on
     * ".../checkout/step" hides it, but on ".../home" it stays until progress passes 80%.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val url = view.url ?: return
            if (newProgress > 50) {
                if (controller?.isLoadingShowing == true) {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("checkout/")) {
                            controller?.hideLoadingScreen()
                        }
                    }
                }
            }
            if (newProgress > 80) {
                if (controller?.isLoadingShowing == true) {
                    controller?.hideLoadingScreen()
                }
            }
        }
    }

    inner class PageWebViewClient : WebViewClient() {

        /**
         * Logs code, URL and message as three separate tracking events. It then marks the load as
         * failed and enables pull-to-refresh so the user can retry.
         */
        fun reportError(errorCode: Int, url: String, description: String) {

            viewModel.trackEvent("WEBVIEW_ERROR", "ERROR_CODE",
                    Integer.toString(errorCode))
            viewModel.trackEvent("WEBVIEW_ERROR", "URL", url)
            viewModel.trackEvent("WEBVIEW_ERROR", "ERROR_MESSAGE", description)
            hasLoadError = true
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.isEnabled = true
            }
        }

        /**
         * Resource URLs are matched by substring. A change of basket quantity or a removal
         * refreshes the user info, and in OrderWebView it also refreshes the basket.
         */
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            controller?.also { controller ->
                if (url.contains("/opt/api/order/changeQuantity")) {
                    controller.updateUserInfo()
                    if(getWebViewTag() == "OrderWebView"){
                        controller.refreshBasket()
                    }
                }
                if (url.contains("/opt/api/order/removeFromBasket")) {
                    controller.updateUserInfo()
                    if(getWebViewTag() == "OrderWebView"){
                        controller.refreshBasket()
                    }
                }
                // Refresh-trigger URLs update the user info only while the fragment is resumed, so
                // background WebViews kept in the cache do not trigger updates.
                if (viewModel.isRefreshTriggerUrl(url) && isResumed) {
                    if (getWebViewTag() == "BasketWebview" && this@SimpleWebViewFragment.url != null && !url.contains(this@SimpleWebViewFragment.url!!,true)) {
                          controller.updateUserInfo()
                          return
                    }
                    controller.updateUserInfo()
                }
            }
        }

        /**
         * Hides the loading screen and the refresh spinner on every finished page, including pages
         * that failed.
         */
        override fun onPageFinished(view: WebView, url: String) {
            controller?.hideLoadingScreen()

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.isRefreshing = false
            }
            super.onPageFinished(view, url)
            // Arriving back at the starting URL (case-insensitive substring match) clears the
            // one-shot flag, so the next link goes through the override logic.
            if (this@SimpleWebViewFragment.url != null &&
                    url.contains(this@SimpleWebViewFragment.url!!, ignoreCase = true)) {
                shouldNotOverrideUrl = false
            }

            if (viewModel.shouldNavigate(url) && (getWebViewTag() != "WishlistWebView") && isResumed) {
                controller?.updateUserInfo()
                if(getWebViewTag() == "OrderWebView"){
                    controller?.refreshBasket()
                }
            }

            val appConfig = viewModel.getAppConfig()
            // Landing on profile, login, wishlist, checkout-done, basket or start-order pages
            // clears history, so Back cannot return to pages before them. Profile and login are
            // excluded for the basket screen.
            if (url.contains(appConfig.checkout.profileUrl) && getWebViewTag() != "BasketWebview"
                    || url.contains(appConfig.checkout.loginUrl) && getWebViewTag() != "BasketWebview"
                    || url.contains(appConfig.checkout.wishlistUrl)
                    || url.contains(appConfig.checkout.checkoutDoneUrl)
                    || url.contains(appConfig.checkout.basketUrl)
                    || url.contains(appConfig.checkout.startOrderUrl)) {
                webView?.clearHistory()
            }
            updateNavVisibility(url)

            // The error layout is hidden only after a clean load. The flag is then reset, so the
            // next load starts without error state.
            if (!hasLoadError) {
                errorLayout?.visibility = View.GONE
            }
            hasLoadError = false
        }

        /**
         * Disables pull-to-refresh and shows the loading screen for every navigation.
         * onPageFinished later hides the loading screen again.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            swipeRefreshLayout?.isEnabled = false
            controller?.showLoadingScreen()
            super.onPageStarted(view, url, favicon)
            // Reaching the starting URL gives the next override check a free pass.
            if (this@SimpleWebViewFragment.url != null &&
                    url.contains(this@SimpleWebViewFragment.url!!, ignoreCase = true)) {
                shouldNotOverrideUrl = true
            }

            // The purchase is tracked when the checkout-done page starts loading, which happens
            // before it finishes or can fail.
            if (url.contains(viewModel.getAppConfig().checkout.checkoutDoneUrl)) {
                controller?.trackPurchase()
            }

            viewModel.markCheckoutUrls(url)
            // A failure in the previous load keeps the error layout visible while the new page
            // loads.
            if (hasLoadError) {
                errorLayout?.visibility = View.VISIBLE
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                                     failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // From API 23 the request-based overload below reports errors, so this legacy callback
            // reports only on older devices to avoid double reports.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                reportError(errorCode, failingUrl, description)
            }
        }

        @TargetApi(23)
        override fun onReceivedError(view: WebView, request: WebResourceRequest,
                                     error: WebResourceError) {
            super.onReceivedError(view, request, error)
            val errorCode = error.errorCode
            val url = request.url.toString()
            // Reports every error this callback receives, including errors for subresources and
            // not just the main page.
            val description = error.description as String
            reportError(errorCode, url, description)
        }

        /**
         * Any certificate error cancels the load, so such pages never display.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // the load is cancelled
            handler.cancel()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest,
                                         errorResponse: WebResourceResponse) {

            // Only failures of the main page, whose URL equals the WebView's current URL, are
            // handled. Subresource errors are only passed to super.
            if (view.url == request.url.toString() && request.isForMainFrame) {
                // With the cookie fix enabled, a 400 resets cookies. During an auto-reload it also
                // marks the load failed and shows the error layout at once.
                if (errorResponse.statusCode == 400 && viewModel.getAppConfig().features.fixTooLongCookiesEnabled) {
                    if (!viewModel.isAutoReload()) {
                        viewModel.resetCookies()

                    } else {

                        hasLoadError = true
                        viewModel.resetCookies()
                        errorLayout?.visibility = View.VISIBLE
                    }
                }

                viewModel.trackEvent("WEBVIEW_ERROR",
                        "HTTP_ERROR_KEY", errorResponse.statusCode.toString())
                if(swipeRefreshLayout!=null) {
                    swipeRefreshLayout.isEnabled = true
                }
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * Returning false lets the WebView load the URL. Returning true means the app handled it
         * or blocked it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (shouldNotOverrideUrl) {
                shouldNotOverrideUrl = false
                return false
            }
            val appConfig = viewModel.getAppConfig()
            val scheme = appConfig.checkout
            // On the basket screen, the start-order link opens the native basket instead of
            // loading in the WebView.
            if (request.url.toString().contains(scheme.startOrderUrl) && getWebViewTag() == "BasketWebview") {
                controller?.showBasket()
                return true
            }
            val url = request.url
            // On API 24+, redirects within the shop URL load in place, but only when the starting
            // URL is also a shop URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect
                    && url.toString().contains(appConfig.shopUrl, ignoreCase = true)
                    && this@SimpleWebViewFragment.url!!.contains(appConfig.shopUrl, ignoreCase = true)) {
                return false
            }
            // Otherwise the view model routes the URL. A null URL is blocked.
            return if (url != null) {
                viewModel.handleUrl(url.toString(), shopHost ?: "", { canHandleUrl(url.toString()) })
            } else true
        }

        /**
         * Neither proceed nor cancel is called on the handler, so the credentials request gets no
         * answer from the app.
         */
        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            // authentication requests are ignored
        }

        /**
         * Older-API overload with the same one-shot and basket handling, but without the redirect
         * check.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (shouldNotOverrideUrl) {
                shouldNotOverrideUrl = false
                return false
            }
            val appConfig = viewModel.getAppConfig()
            val scheme = appConfig.checkout
            if (url.contains(scheme.startOrderUrl) && getWebViewTag() == "BasketWebview") {
                controller?.showBasket()

                return true
            }

            return viewModel.handleUrl(url, shopHost ?: "", { canHandleUrl(url) })
        }
    }

    /**
     * True once the WebView has a current URL, which is set as soon as a load has been requested.
     */
    val isLoaded: Boolean
        get() = webView?.url != null

    fun canGoBackInWebView(): Boolean {
        return webView?.canGoBack() ?: false
    }

    fun goBackInWebView() {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
            }
        }
    }

    /**
     * Hosts of type ControllerHostFragment get a back press. Every other host stays on this screen
     * and resets to the starting URL with history cleared.
     */
    fun goBackOrDismiss() {
        if (activity is ControllerHostFragment) {
            activity?.onBackPressed()
        } else {
            webView.clearHistory()
            loadUrlIfAllowed(url, true)
        }
    }

    /**
     * Returns true only when it went back inside the WebView. The first branch compares
     * Fragment.tag, not the argument tag that getWebViewTag reads.
     */
    fun handleBackPress(callActivity: Boolean = true): Boolean {
        when {
            tag == "OrderWebView" -> if (callActivity) activity?.onBackPressed()
            canGoBackInWebView() -> {
                goBackInWebView()
                return true
            }
            callActivity -> activity?.onBackPressed()
        }

        return false
    }

    /**
     * Returns true when some installed activity can handle the parsed intent. It returns false
     * when there is no context, no handler or the URI cannot be parsed.
     */
    fun canHandleUrl(url: String): Boolean {
        try {
            context?.let {
                return Intent.parseUri(url, Intent.URI_INTENT_SCHEME).resolveActivity(context!!.packageManager) != null
            }
        } catch (e: URISyntaxException) {
            // do nothing
        }

        return false
    }

    private fun updateNavVisibility(url: String) {
        val toolbarBack = toolbar_with_title?.mainToolbarBackBtn
        val toolbarBackArrow = toolbar?.mainToolbarBackBtn

        // WebView history shows both back buttons. With no history, untitled screens still show
        // the arrow, while titled screens leave their button as it was.
        if (webView?.canGoBack() == true) {
            toolbarBack?.visibility = View.VISIBLE
            toolbarBackArrow?.visibility = View.VISIBLE
            navVisible = true
        } else if (title == null) {
            toolbarBackArrow?.visibility = View.VISIBLE
            navVisible = true
        }

        // A URL that java.net.URL cannot parse is treated as internal.
        val isExternal = try {
            viewModel.isExternalHost(URL(url))
        } catch (e: MalformedURLException) {
            false
        }
        // An external host hides both back buttons and wins over the history check above. For
        // example, an external page reached with history still shows no back button.
        if (isExternal) {
            toolbarBack?.visibility = View.GONE
            toolbarBackArrow?.visibility = View.GONE
            navVisible = false
        } else if (getWebViewTag() == "ProfileWebView" ||
                getWebViewTag() == "OrderWebView" ||
                getWebViewTag() == "RegistrationWebView"){
            toolbarBack?.visibility = View.VISIBLE
            toolbarBackArrow?.visibility = View.VISIBLE
            navVisible = true
        }
    }

    /**
     * Returns "" when there are no arguments or no tag, so every tag comparison in this class
     * fails instead of throwing.
     */
    fun getWebViewTag(): String {
        arguments?.let {
            it.getString(WEBVIEW_TAG_ARG)?.let { return it }
        }
        return ""
    }
}
