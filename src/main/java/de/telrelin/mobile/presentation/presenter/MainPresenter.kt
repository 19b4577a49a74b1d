package de.telrelin.mobile.presentation.presenter

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.lansano.otpublishers.headless.Public.OTEventListener
import de.telrelin.mobile.SelfRemovingObserver
import de.telrelin.mobile.common.Logging.Logger
import de.telrelin.mobile.data.model.Pagination
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.UserNewnessInteractor
import de.telrelin.mobile.domain.interactor.ProductsPageInteractor
import de.telrelin.mobile.domain.interactor.NewUserWishlistInteractor
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.TrackingInteractor
import de.telrelin.mobile.domain.interactor.ProductsOverviewDataInteractor
import de.telrelin.mobile.domain.interactor.Resettable
import de.telrelin.mobile.domain.interactor.SessionDataInteractor
import de.telrelin.mobile.domain.interactor.UpdateMediaCodeUseCase
import de.telrelin.mobile.domain.interactor.FilterSelectionContract
import de.telrelin.mobile.domain.interactor.FilterSelectionContract.FilterType
import de.telrelin.mobile.domain.interactor.MsValuesUpdateInteractor
import de.telrelin.mobile.domain.interactor.MsValuesUpdateInteractor.UpdateEvent
import de.telrelin.mobile.domain.interactor.EnvironmentSelector
import de.telrelin.mobile.domain.interactor.EnvironmentSelector.EnvironmentCallback
import de.telrelin.mobile.domain.interactor.ConsentVisibilityInteractor
import de.telrelin.mobile.domain.interactor.ConsentVisibilityInteractor.ConsentBannerState
import de.telrelin.mobile.domain.interactor.CookieConsentInteractor
import de.telrelin.mobile.domain.interactor.AppPreferences
import de.telrelin.mobile.domain.interactor.AppConfigReceiver
import de.telrelin.mobile.domain.interactor.WishlistCountInteractor
import de.telrelin.mobile.domain.interactor.GoodieSetter
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader.ProductDetailsCallback
import de.telrelin.mobile.domain.interactor.TrackingUseCase
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigListener
import de.telrelin.mobile.domain.interactor.MenuConfigInteractor
import de.telrelin.mobile.domain.interactor.OptinBannerEventInteractor
import de.telrelin.mobile.domain.interactor.PushEventInteractor
import de.telrelin.mobile.domain.interactor.TrackingUrlInteractor
import de.telrelin.mobile.domain.interactor.consent.ConsentUrlInteractor
import de.telrelin.mobile.domain.interactor.consent.OptinBannerTrackingInteractor
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.domain.model.filters.PriceFilter
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.domain.model.product.ProductsOverview
import de.telrelin.mobile.domain.model.tracking.NoSearchResultsTrackingEvent
import de.telrelin.mobile.domain.model.tracking.OptinBannerEventType
import de.telrelin.mobile.domain.model.tracking.PushEvent
import de.telrelin.mobile.domain.model.tracking.TrackingEvent
import de.telrelin.mobile.domain.model.tracking.WelcomeTrackingEvent
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.presentation.DependenciesInjector
import de.telrelin.mobile.presentation.controller.GoodiesController
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.ProductUtils
import de.telrelin.mobile.presentation.model.UrlUtils
import de.telrelin.mobile.presentation.view.MainView
import de.telrelin.mobile.util.PathUtils
import javax.inject.Inject
import javax.inject.Named

class MainPresenter {

    val mainController: MainNavigator?
        get() = this._mainNavigator
    private var _mainNavigator: MainNavigator? = null
    private val wishlistsCountLiveData = MediatorLiveData<Int>()
    private val userInfoLiveData by lazy { MediatorLiveData<UserInfo>() }
    private val optInBannerLiveData = MediatorLiveData<ConsentBannerState>()
    val cookieConsentLiveData = MediatorLiveData<Boolean>()

    @Inject
    lateinit var setAppBackendEndpointInteractor: EnvironmentSelector
    @Inject
    lateinit var localDataInteractor: AppPreferences
    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var setWebtrekkInteractor: Resettable
    @Inject
    @Named("webtrekk_adjust")
    lateinit var trackingInteractor: TrackingInteractor
    @Inject
    lateinit var getProductInteractor: ProductDetailsLoader
    @Inject
    lateinit var clearProductsInteractor: FilterSelectionContract
    @Inject
    lateinit var getProductsInteractor: ProductsPageInteractor
    @Inject
    lateinit var getProductsOverviewDataInteractor: ProductsOverviewDataInteractor
    @Inject
    lateinit var getAppConfigInteractor: AppConfigInteractor
    @Inject
    lateinit var setAppConfigInteractor: AppConfigReceiver
    @Inject
    lateinit var trackEventUseCase: TrackingUseCase
    @Inject
    lateinit var trackPushEventUseCase: PushEventInteractor
    @Inject
    lateinit var goodiesController: GoodiesController
    @Inject
    lateinit var setGoodieStatusInteractor: GoodieSetter
    @Inject
    lateinit var userSessionDataInteractor: SessionDataInteractor
    @Inject
    lateinit var setKombiShoppingConfigInteractor: KombiShoppingConfigListener
    @Inject
    lateinit var getUserInfoInteractor: UserInfoInteractor
    @Inject
    lateinit var setMenuConfigInteractor: MenuConfigInteractor

    @Inject
    lateinit var trackConsentCenterAction: OptinBannerTrackingInteractor

    @Inject
    lateinit var applyOptInBannerUseCase: CookieConsentInteractor

    @Inject
    lateinit var getWishlistsCountUseCase: WishlistCountInteractor

    @Inject
    lateinit var refreshWishlistsUseCase: NewUserWishlistInteractor

    @Inject
    lateinit var updateMediaCodeInteractor: UpdateMediaCodeUseCase

    @Inject
    lateinit var setOptInBannerUseCase: OptinBannerEventInteractor

    @Inject
    lateinit var shouldShowOptInBannerUseCase: ConsentVisibilityInteractor

    @Inject
    lateinit var setupFlushListenerUseCase: MsValuesUpdateInteractor

    @Inject
    lateinit var addWebtrekkParamsUseCase: TrackingUrlInteractor

    @Inject
    lateinit var addConsentStringUseCase: ConsentUrlInteractor

    @Inject
    lateinit var notifyUserCookiesInteractor: UserNewnessInteractor

    private var pendingUrl: String? = null
    /**
     * Lazy, so the listener is created on first access through eventListener_get.
     */
    private val eventListener: CookieEventListener by lazy {
        CookieEventListener()
    }

    fun showNoSearchResults(
        filters: Array<String>?,
        filterPrice: String?,
        sortOrder: String?,
        urlInfo: String?
    ) {
        trackEvent(
            TrackingEvent.Type.SHOW_POP,
            NoSearchResultsTrackingEvent(
                appConfig.shopUrl,
                filters,
                filterPrice, sortOrder,
                urlInfo
            )
        )
    }

    fun setLocalTrackingEnabled(enabled: Boolean) {
        localDataInteractor.setNotificationsEnabled(enabled)
    }

    fun setLocalDataFlag(flag: Boolean) {
        localDataInteractor.setDarkModeEnabled(flag)
    }

    private fun handleProductsError(
        filters: String?,
        sortOrder: String?,
        pageNumber: Int,
        path: List<String>,
        exception: AppException
    ) {
        logger.logInfo("Error getting products", exception)
        mainController?.navigateBackFragment()
        val url = UrlUtils.makeAbsoluteUrl(filters, appConfig.shopUrl, pageNumber)
        // The second argument is false only when filters is an absolute URL and the built fallback
        // is not navigable for the shop URL; every other case passes true.
        mainController?.loadUrl(
            url,
            !(UrlUtils.isAbsoluteUrl(filters) && !UrlUtils.isNavigableLink(url, appConfig.shopUrl))
        )
        if (exception.type == AppException.Type.NO_SEARCH_RESULTS) {
            // The arguments do not line up with the parameter names: sortOrder is passed as
            // filterPrice, null as sortOrder and the app version as urlInfo. An absent controller
            // turns the version into an empty string.
            this.showNoSearchResults(path.toTypedArray<String>(), sortOrder, null, mainController?.appVersion ?: "")
        }
    }

    fun loadUserInfo(forceRefresh: Boolean) {
        val result: LiveData<Result<UserInfo?, AppException>> =
            getUserInfoInteractor.executeLiveData(
                UserInfoInteractor.UserInfoInput(forceRefresh)
            )
        // Only this call's result source is removed before it is added. Sources from earlier calls
        // stay attached, so each call adds another observer.
        userInfoLiveData.removeSource(result)
        userInfoLiveData.addSource(result, Observer { it ->
            if (it is Result.Success) {
                // postValue delivers on the main thread later, so a reader right after this call
                // can still see the old user info. Failures are dropped and the last value stays.
                userInfoLiveData.postValue(it.value)
            }
        })
    }

    fun setBackendEnvironment(envKey: String, environment: String) {
        setAppBackendEndpointInteractor.selectEnvironment(envKey, environment, object :
            EnvironmentCallback {
            override fun onSuccess() {
                logger.logVerbose("Environment saved: %s", environment)
            }

            override fun onError(exception: AppException) {
                logger.logWarning(exception, "Environment not saved: %s", exception.message)
            }
        })
    }

    fun refreshWishlists() {
        refreshWishlistsUseCase.execute(Unit)
    }

    fun clearProducts() {
        clearProductsInteractor.applyFilter(FilterType.ALL_FILTERS)
    }

    /**
     * Read from the interactor on every access, so consecutive reads within one method can see
     * different configs.
     */
    val appConfig: AppConfig
        get() = getAppConfigInteractor.getConfig()

    // Cookie page URL with the tracking parameters and the consent string appended
    val cookiesUrl: String
        get() = addConsentStringUseCase.execute(addWebtrekkParamsUseCase.execute(appConfig.appCookiesUrl))

    fun setAppConfig(appConfig: AppConfig) {
        setAppConfigInteractor.receiveConfig(appConfig)
        val goodies = appConfig.features.goodies
        // Null or empty goodies leave every status untouched. Config is always passed to the
        // receiver first.
        if (goodies.isNullOrEmpty()) {
            return
        }
        for (goodie in goodies) {
            // Only disabled goodies with a type are written; enabled ones are never set back to
            // true here.
            if (!goodie.isEnabled && goodie.type != null) {
                setGoodieStatusInteractor.setGoodieEnabled(goodie.type, false)
            }
        }
    }

    fun setNoOp(param: String) {
    }

    fun setKombiShoppingConfig(config: KombiShoppingConfig) {
        setKombiShoppingConfigInteractor.onConfigChanged(config)
    }

    fun setPendingUrl(url: String?) {
        this.pendingUrl = url
    }

    /**
     * The result comes from ProductUtils.isNewUser over the session data. This is the same check
     * openProductDetails uses to skip the native view.
     */
    fun isUserLoggedIn(): Boolean {
        return ProductUtils.isNewUser(userSessionDataInteractor)
    }

    fun observeUserInfo(): LiveData<UserInfo> {
        return userInfoLiveData
    }

    fun observeOptInBanner(): LiveData<ConsentBannerState> {
        return optInBannerLiveData
    }

    fun observeWishlistsCount(): LiveData<Int> {
        return wishlistsCountLiveData
    }

    fun trackCustomEvent(eventTitle: String, eventKey: String, eventValue: String) {
        val customEventInput = TrackingUseCase.Input(
            eventTitle,
            eventKey,
            eventValue
        )
        trackEventUseCase.execute(customEventInput)
    }

    fun updateMediaCode(url: String, type: String?, brandShopPrefix: String?, searchString: String?) {
        updateMediaCodeInteractor.executeLiveData(UpdateMediaCodeUseCase.Input(url, type, brandShopPrefix, searchString))
    }

    fun setMenuConfig(menuConfig: MenuConfig, menuVersion: Int) {
        setMenuConfigInteractor.execute(MenuConfigInteractor.Input(menuConfig, menuVersion))
    }

    /**
     * Returns the URL once and clears it, so a second call gives null until setPendingUrl runs
     * again.
     */
    fun consumePendingUrl(): String? {
        val tmp = pendingUrl
        this.pendingUrl = null
        return tmp
    }

    fun trackCartVisit() {
        trackPushEventUseCase.execute(PushEventInteractor.Input(PushEvent.CART_VISIT))
    }

    fun inject(dependenciesInjector: DependenciesInjector) {
        dependenciesInjector.getAppComponent().injectPresenter(this)
    }

    fun trackWelcomeView(url: String?, version: String) {
        // TextUtils.isEmpty covers both null and "". Matching is case-insensitive, and only the
        // welcome fragment is tracked.
        if (TextUtils.isEmpty(url)) return
        if (url?.contains("WelcomeFragment", true) == true) {
            trackingInteractor.trackEvent(
                TrackingEvent.Type.SHOW_WELCOME,
                WelcomeTrackingEvent(appConfig.shopUrl, null, version)
            )
        } else if (url?.contains("WebViewFragment", true) == true) {
        }
    }

    val localDataFlag: Boolean
        get() = localDataInteractor.isTrackingEnabled

    /**
     * Each read runs the use case again and returns a new LiveData.
     */
    val flushStatus: LiveData<UpdateEvent>
        get() = setupFlushListenerUseCase.execute(Unit)

    fun trackCartEmpty() {
        trackPushEventUseCase.execute(PushEventInteractor.Input(PushEvent.CART_EMPTY))
    }

    fun loadWishlistsCount() {
        // Every call adds another source to the same mediator; the count is set directly with
        // value, so this must run on the main thread.
        wishlistsCountLiveData.addSource(getWishlistsCountUseCase.executeLiveData(Unit)) { result ->
            when (result) {
                is Result.Success -> wishlistsCountLiveData.value = result.value
                is Result.Failure -> logger.logInfo("Error retrieving wishlists count", result.error)
            }
        }
    }

    fun showOptInBannerIfNeeded() {
        // Like loadWishlistsCount, each call adds a source. The cookie listener and
        // refreshCookieBanner both call this again.
        optInBannerLiveData.addSource(shouldShowOptInBannerUseCase.execute(Unit)) { result ->
            when (result) {
                is Result.Success -> optInBannerLiveData.value = result.value
                is Result.Failure -> {
                    logger.logInfo("Something went wrong when trying to know if cookie banner should be shown", result.error)
                    // When visibility cannot be determined the banner is shown, so consent is
                    // asked for rather than skipped.
                    optInBannerLiveData.value = ConsentBannerState(true)
                }
            }
        }
    }

    fun shouldShowOptInBanner(): Boolean {
        return shouldShowOptInBannerUseCase.getConsentState().show
    }

    /**
     * The navigator is stored first because loadWishlistsCount and the consent steps below may use
     * mainController. Goodies, wishlist count and consent are set up only when the config has both
     * features and goodies.
     */
    fun attachView(view: MainView) {
        _mainNavigator = view.controller
        setupFlushListenerUseCase.execute(Unit)

        val appConfig = getAppConfigInteractor.getConfig()
        val features = appConfig.features
        if (features != null) {
            val goodies = features.goodies
            if (goodies != null) {
                val goodieStates = getAppConfigInteractor.mapGoodieStates(appConfig)
                goodiesController.applyGoodies(goodies, goodieStates, view)
                loadWishlistsCount()
                applyOptInBannerUseCase.execute(Unit)
                // An undetermined cookie state counts as true, matching the banner default.
                cookieConsentLiveData.addSource(notifyUserCookiesInteractor.observe(Unit)) { newCookies ->
                    cookieConsentLiveData.value = when (newCookies) {
                        is Result.Success -> newCookies.value
                        is Result.Failure -> true // Default to true when the state cannot be determined.
                    }
                }
            }
        }
    }

    fun openDataProtection() {
        mainController?.openDataProtectionPage()
        this.trackOptinBannerAction(null, TrackingEvent.Type.COOKIE_BANNER_OPEN, OptinBannerEventType.DATA_PROTECTION)
    }

    fun trackCookieAccepted(moduleName: String?) {
        val status = OptinBannerEventType.ACCEPTED
        setOptInBannerUseCase.execute(OptinBannerEventInteractor.Input(status))
        this.trackOptinBannerAction(
            moduleName,
            TrackingEvent.Type.COOKIE_BANNER_CLICK,
            status
        )
    }

    private fun trackCookieChange(moduleName: String?) {
        val status = OptinBannerEventType.CHANGE
        setOptInBannerUseCase.execute(OptinBannerEventInteractor.Input(status))
        this.trackOptinBannerAction(
            moduleName,
            TrackingEvent.Type.COOKIE_BANNER_CLICK,
            status
        )
    }

    fun trackCookieDeclined(moduleName: String?) {
        val status = OptinBannerEventType.DECLINED
        setOptInBannerUseCase.execute(OptinBannerEventInteractor.Input(status))
        this.trackOptinBannerAction(
            moduleName,
            TrackingEvent.Type.COOKIE_BANNER_CLICK,
            status
        )
    }

    fun showPrivacyCenter(description:String?) {
        mainController?.showPrivacyCenter(description)
    }

    fun openCookiePartnerPageAction() {
        mainController?.openCookiePartnerPage()
    }

    fun trackPurchased() {
        trackPushEventUseCase.execute(PushEventInteractor.Input(PushEvent.PURCHASED))
    }

    fun openProductDetails(
        sku: String,
        url: String,
        trackName: String?,
        contentClusterName: String?
    ) {
        mainController?.showLoadingScreen()
        // For these sessions the native detail view is skipped and the product URL opens in the
        // web view. The loading screen is left up, as on the energy-image or Stokke-brand path.
        if (ProductUtils.isNewUser(userSessionDataInteractor)) {
            mainController?.loadUrl(url, true)
            return
        }
        getProductInteractor.loadProductWithVariants(
            sku,
            false,
            true,
            object : ProductDetailsCallback {
                override fun onError(exception: AppException) {
                    mainController?.hideLoadingScreen()
                    mainController?.loadUrl(url, true)
                }

                override fun onProductLoaded(product: Product) {
                    // Products with an energy image or the Stokke brand open as web pages even
                    // when they load.
                    val skipView = ProductUtils.hasEnergyImage(product) || ProductUtils.hasStokkeBrand(product)
                    if (skipView) {
                        mainController?.loadUrl(url, true)
                    } else {
                        mainController?.hideLoadingScreen()
                        mainController?.showProductDetails(sku, trackName, contentClusterName)
                    }
                }
            },
            true
        )
    }

    fun refreshCookieBanner() {
        this.showOptInBannerIfNeeded()
    }

    fun trackEvent(event: TrackingEvent.Type, trackingEvent: TrackingEvent) {
        trackingInteractor.trackEvent(event, trackingEvent)
    }

    fun trackOptinBannerAction(modulName: String?, type: TrackingEvent.Type, optinType: OptinBannerEventType) {
        // Without an attached navigator nothing is tracked, because media code and app version
        // come from it.
        val controller = mainController ?: return
        this.trackConsentCenterAction.execute(
            OptinBannerTrackingInteractor.Input(
                type,
                appConfig.shopUrl,
                modulName,
                optinType,
                controller.mediaCode,
                controller.appVersion
            )
        )
    }

    val eventListener_get: CookieEventListener
        get() = eventListener

    fun loadProductOverview(
        url: String,
        productsFilter: PriceFilter?,
        availabilityFilter: String?,
        sorting: String?,
        useNativeEmptyOverview: Boolean
    ) {
        mainController?.showLoadingScreen()
        // The SKU is parsed twice with the same inputs; a non-empty result here is what makes the
        // second call's !! hold. A URL that names a product goes to the detail flow instead of the
        // overview, and that flow shows its own loading screen.
        if (!TextUtils.isEmpty(UrlUtils.extractProductId(url, appConfig.shopUrl))) {
            openProductDetails(UrlUtils.extractProductId(url, appConfig.shopUrl)!!, url, null, null)
            return
        }
        val priceFilter: PriceFilter? = UrlUtils.getPriceFilterOrParse(url, productsFilter)
        val filter: String? = UrlUtils.getSortOrder(url, availabilityFilter)
        val pathFromUrl: String = UrlUtils.getUrlPath(url, appConfig.shopUrl)
        // Held in a one-element array so the observer closure can read and write it.
        val pageNumbers = intArrayOf(UrlUtils.getPageNumber(url))
        val path = PathUtils.splitPath(pathFromUrl)
        val sortOrder = sorting
        try {
            val liveData: LiveData<PagedList<CarouselProduct>> =
                getProductsInteractor.execute(
                    ProductsPageInteractor.Input(
                        path,
                        priceFilter,
                        filter,
                        true
                    )
                )
            val observer: Observer<Any?> = object: Observer<Any?> {

                override fun onChanged(t: Any?) {
                    // The cast assumes only PagedList values reach this observer; liveData is
                    // typed that way, so any other value would throw ClassCastException here.
                    val pagedList = t as PagedList<*>
                    val data = getProductsOverviewDataInteractor.execute(Unit)
                    if (!pagedList.isEmpty()) {
                        mainController?.showProductOverview(
                            liveData,
                            data,
                            sortOrder,
                            pathFromUrl,
                            priceFilter,
                            filter,
                            useNativeEmptyOverview
                        )
                    } else {
                        // Filters are cleared and the native screen is popped before the fallback
                        // URL loads, so the web view opens without the filters that produced the
                        // empty result.
                        clearProducts()
                        val productsOverview: ProductsOverview
                        // A null overview is turned into an AppException so it takes the same
                        // fallback route as a failed request, and the return stops the fallback
                        // building below from running with no overview.
                        try {
                            productsOverview = data.productsOverview.value
                                ?: throw AppException("Products overview is null")
                        } catch (exception: AppException) {
                            handleProductsError(
                                url,
                                filter,
                                pageNumbers.get(0),
                                path,
                                exception
                            )
                            return
                        }
                        // Popped only here: handleProductsError above pops on its own.
                        mainController?.navigateBackFragment()
                        var fallbackUrl: String? = productsOverview.fallbackUrl
                        val pagination: Pagination? = productsOverview.pagination
                        // The page from the server's pagination wins; the page parsed from the URL
                        // is used only when pagination or its page is null.
                        val page =
                            pagination?.page ?: pageNumbers.get(0)
                        // A server fallback URL is rebuilt against the shop URL with the chosen
                        // page. When it is empty, the next block rebuilds from the requested url
                        // instead, so a URL is always passed to loadUrl.
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            fallbackUrl = UrlUtils.makeAbsoluteUrl(
                                fallbackUrl,
                                appConfig.shopUrl,
                                page
                            )
                        }
                        if (TextUtils.isEmpty(fallbackUrl)) {
                            fallbackUrl = UrlUtils.makeAbsoluteUrl(
                                url,
                                appConfig.shopUrl,
                                page
                            )
                        }
                        mainController?.loadUrl(
                            fallbackUrl,
                            true
                        )
                        // The array element is written after the fallback has already been loaded;
                        // nothing later in this method reads it.
                        pageNumbers.set(0, page)
                    }
                }
            }
            // SelfRemovingObserver wraps the observer passed to observeForever, so removal is left
            // to it; if it stopped removing itself, every later emission of this list would rerun
            // the empty-list fallback and push another URL.
            liveData.observeForever(SelfRemovingObserver(liveData, observer))
        } catch (e: AppException) {
            handleProductsError(
                url,
                filter,
                pageNumbers.get(0),
                path,
                e
            )
        }
    }

    /**
     * Only the three preference-center decisions react: each refreshes the banner state, then
     * records the choice under the same module name. The other callbacks are intentionally empty.
     */
    inner class CookieEventListener: OTEventListener() {

        override fun onBannerClickedAcceptAll() {}

        override fun onBannerClickedRejectAll() {}

        override fun onHideBanner() {}

        override fun onHidePreferenceCenter() {}

        override fun onHideVendorList() {}

        override fun onPreferenceCenterAcceptAll() {
            this@MainPresenter.showOptInBannerIfNeeded()
            trackCookieAccepted("app.preference center")
        }

        override fun onPreferenceCenterConfirmChoices() {
            this@MainPresenter.showOptInBannerIfNeeded()
            trackCookieChange("app.preference center")
        }

        override fun onPreferenceCenterPurposeConsentChanged(consentId: String, status: Int) {}

        override fun onPreferenceCenterPurposeLegitimateInterestChanged(consentId: String, status: Int) {}

        override fun onPreferenceCenterRejectAll() {
            this@MainPresenter.showOptInBannerIfNeeded()
            trackCookieDeclined("app.preference center")
        }

        override fun onShowBanner() {}

        override fun onShowPreferenceCenter() {}

        override fun onShowVendorList() {}

        override fun onVendorConfirmChoices() {}

        override fun onVendorListVendorConsentChanged(vendorId: String, status: Int) {}

        override fun onVendorListVendorLegitimateInterestChanged(vendorId: String, status: Int) {}

    }
}
