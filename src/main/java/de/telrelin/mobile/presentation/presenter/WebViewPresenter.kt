/*
 * Decides how a WebView treats each URL it is about to open, using rules from the app
 * configuration. Some URLs open native screens through the optional MainNavigator, some go to
 * outside apps or downloads, and the rest load in the page. Requests the view must carry out are
 * emitted on navigationLiveData as an event paired with a URL, or with an empty string where none
 * applies. markCheckoutUrls and shouldNavigate share two flags, so a checkout login or logout page
 * has to be marked before the next navigation is checked.
 */
package de.telrelin.mobile.presentation.presenter

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.AddWebtrekkParamsUseCase
import de.telrelin.mobile.domain.interactor.AppConfigInteractor
import de.telrelin.mobile.domain.interactor.LocalDataInteractor
import de.telrelin.mobile.domain.interactor.ResetCookiesUseCase
import de.telrelin.mobile.domain.interactor.TrackEventUseCase
import de.telrelin.mobile.domain.interactor.TrackingUseCase
import de.telrelin.mobile.domain.interactor.UserInfoInteractor
import de.telrelin.mobile.domain.interactor.consent.AddConsentStringUseCase
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.user.UserInfo
import de.telrelin.mobile.presentation.controller.MainNavigator
import de.telrelin.mobile.presentation.model.containsAnyIgnoreCase
import de.telrelin.mobile.presentation.model.extractProductId
import de.telrelin.mobile.presentation.model.hasProductId
import de.telrelin.mobile.presentation.model.isNavigableLink
import de.telrelin.mobile.presentation.model.isRootUrl
import de.telrelin.mobile.presentation.model.resolveUrl
import java.net.URL
import java.util.Locale
import javax.inject.Inject

class WebViewPresenter @Inject constructor(
    private val getAppConfigInteractor: AppConfigInteractor,
    private val trackEventUseCase: TrackEventUseCase,
    private val getUserInfoInteractor: UserInfoInteractor,
    private val resetAppCookiesUseCase: ResetCookiesUseCase,
    private val localDataInteractor: LocalDataInteractor,
    private val addWebtrekkParamsUseCase: AddWebtrekkParamsUseCase,
    private val addConsentStringUseCase: AddConsentStringUseCase
) : ViewModel() {

    val userInfoLiveData: MediatorLiveData<UserInfo> by lazy {
        MediatorLiveData<UserInfo>()
    }

    val navigationLiveData: MediatorLiveData<Pair<NavigationEvent, String>> by lazy {
        MediatorLiveData<Pair<NavigationEvent, String>>()
    }
    // Set once a checkout logout/login page was seen, so the following navigation is let through
    private var urlCheckoutLogoutPending = false
    /**
     * Set when a checkout login page is seen; shouldNavigate clears it only once a profile URL
     * follows.
     */
    private var loginPending = false
    /**
     * Every navigator call below goes through ?. and does nothing until setMainController supplies
     * a controller; passing null detaches it again.
     */
    private var mainController: MainNavigator? = null
    /**
     * Flipped by resetCookies so that AUTO_RELOAD is emitted only on alternate emissions.
     */
    private var autoReload: Boolean = false

    fun setMainController(controller: MainNavigator?) {
        mainController = controller
    }

    /**
     * Only sets flags and never clears them; both checks run, so a URL containing both configured
     * fragments sets both flags.
     */
    fun markCheckoutUrls(url:String){
        val appConfig = getAppConfig()
        if (url.contains(appConfig.checkout.logoutUrl))
            urlCheckoutLogoutPending = true

        if (url.contains(appConfig.checkout.loginUrl))
            loginPending = true
    }

    fun shouldOverrideUrl(url:String?): Boolean{
        val appConfig: AppConfig = getAppConfigInteractor.getConfig()
        return try {
            // Order decides the outcome: native handling wins, then internal URLs give false,
            // content URLs are downloaded, and anything else leaves the app. A true result means
            // the URL was dealt with here.
            if(handleInternalUrl(url)){
                true
            }else if(url.containsAnyIgnoreCase(appConfig.internalUrls)){
                false
            }else if(url.containsAnyIgnoreCase(appConfig.contentUrls)){
                mainController?.triggerDownload(url)
                true
            }else {
                // Refresh-trigger URLs also ask the navigator to update user info before it is
                // told the app is being left.
                if(url.containsAnyIgnoreCase(appConfig.refreshTriggerUrls)){
                    mainController?.updateUserInfo()
                }

                mainController?.notifyLeavingApplication(url)

                true
            }
        }catch (exception: Exception){
            false
        }
    }

    fun isExternalHost(url: URL): Boolean {

        val appConfig = getAppConfig()

        val host = url.host
        // True only when the host lacks the shop domain and the payment screen has no close
        // button; with the close button enabled, every host gives false.
        return !host.contains(Shop.value.domain)
                && !appConfig.lockPaymentScreen.closeButtonEnabled
    }

    fun addConsentString(url: String): String = addConsentStringUseCase.execute(url)

    fun addWebtrekkParams(url: String): String = addWebtrekkParamsUseCase.execute(url)

    fun getAppConfig(): AppConfig{
        val appConfig = getAppConfigInteractor.getConfig()
        return appConfig
    }

    fun isAutoReload(): Boolean = autoReload

    fun loadUserInfo() {
        val userInfiSource = getUserInfoInteractor.executeLiveData(UserInfoInteractor.UserInfoInput())
        userInfoLiveData.removeSource(userInfiSource)
        userInfoLiveData.addSource(userInfiSource, { result ->
            if (result is Result.Success) {
                // postValue hands the value to the main thread later, unlike the direct value
                // assignment used for navigation events.
                userInfoLiveData.postValue(result.value)
            }
        })
    }

    fun shouldNavigate(url: String): Boolean {

        // A pending logout lets exactly the next URL through, whatever it is, and is consumed by
        // it.
        if (urlCheckoutLogoutPending) {
            urlCheckoutLogoutPending = false
            return true
        }

        val appConfig = getAppConfig()

        // A pending login lets through the first profile URL that follows; URLs checked in between
        // do not consume it.
        if (url.contains(appConfig.checkout.profileUrl) && loginPending) {
            loginPending = false
            return true
        }

        // Any other checkout URL is blocked, while a URL matching none of these fragments is
        // allowed.
        if (url.contains(appConfig.checkout.logoutUrl)
            || url.contains(appConfig.checkout.loginUrl)
            || url.contains(appConfig.checkout.profileUrl)
            || url.contains(appConfig.checkout.setCookies)
            || url.contains(appConfig.checkout.makeRecog)
        ) {
            return false
        }

        return true
    }

    fun isExternalUrl(url: String): Boolean {
        return if (TextUtils.isEmpty(url)) false else
            url.containsAnyIgnoreCase(getAppConfigInteractor.getConfig().externalUrls)
    }

    fun isRefreshTriggerUrl(url: String): Boolean {
        return url.containsAnyIgnoreCase(getAppConfigInteractor.getConfig().refreshTriggerUrls)
    }

    fun isSameHost(loadUrl: String?, indexHost: String?): Boolean {
        if (TextUtils.isEmpty(loadUrl) || TextUtils.isEmpty(indexHost)) return false

        val uri = Uri.parse(loadUrl)
        // The host comparison ignores case, so "ABC.de" matches "abc.de"; a URL with no host gives
        // false.
        return if (uri == null || TextUtils.isEmpty(uri.host) ) false else uri.host!!.equals(indexHost, true)
    }

    fun trackEvent(eventTitle: String, eventKey: String, eventValue: String){
        trackEventUseCase.execute(TrackingUseCase.Input(eventTitle, eventKey, eventValue))
    }

    fun observeNavigation(): LiveData<Pair<NavigationEvent, String>> {
        return navigationLiveData
    }

    fun handleInternalUrl(url: String?): Boolean {

        // Empty URLs and the blank page are not handled here.
        if (TextUtils.isEmpty(url) || "about:blank" == url) return false

        val appConfig: AppConfig = getAppConfigInteractor.getConfig()

        // External matches are opened outside the app unless an internal pattern also matches,
        // which keeps them inside.
        if (url!!.containsAnyIgnoreCase(appConfig.externalUrls)
            && !url.containsAnyIgnoreCase(appConfig.internalUrls)
        ) {
            mainController?.openExternalLink(url)
            return true
        }

        // Relative links are resolved against the shop URL before the shop route checks. The !!
        // throws if resolveUrl returns null, which shouldOverrideUrl turns into false.
        val url: String = url.resolveUrl(appConfig.shopUrl)!!

        // Configured paths stay in the WebView even when they would match one of the shop routes
        // below.
        if (url.containsAnyIgnoreCase(appConfig.urlPathsToShowInWebView))
            return false

        // Each shop route emits DISMISS first, so the web screen is closed before the navigator
        // opens the native screen.
        if (url.isRootUrl(appConfig.shopUrl)) {
            navigationLiveData.value = Pair(NavigationEvent.DISMISS,"")
            mainController?.showWelcome()
            return true
        }

        if (url.isNavigableLink(appConfig.shopUrl)) {
            navigationLiveData.value = Pair(NavigationEvent.DISMISS,"")
            mainController?.clearProductFilters()
            mainController?.loadProductOverview(url, null, null, true)
            return true
        }

        if (url.hasProductId(appConfig.shopUrl)){
            navigationLiveData.value = Pair(NavigationEvent.DISMISS,"")
            mainController?.let { main -> main.getProductDetails(url.extractProductId(appConfig.shopUrl)!!,url,null,null) }
            return true
        }

        if (url.isNavigableLink(appConfig.shopUrl)) return false

        return false
    }


    fun handleUrl(url: String, indexHost: String, externalUrlCanBeOpened: (String)-> Boolean): Boolean {

        // The lower-cased copy is used only for the scheme and extension checks, so "MAILTO:" and
        // ".PDF" match too. A URL with a query after ".pdf" does not match.
        val lowerCaseUrl = url.lowercase(Locale.getDefault())
        val config = getAppConfig()

        // Blacklisted URLs are reported as handled without emitting any event, so nothing opens.
        if (url.containsAnyIgnoreCase(config.blacklistUrl)) {
            return true
        }

        val event = when {
            lowerCaseUrl.startsWith(MAIL) -> NavigationEvent.MAIL to url
            lowerCaseUrl.startsWith(DIAL) -> NavigationEvent.DIAL to url
            lowerCaseUrl.endsWith(PDF) -> NavigationEvent.DOCUMENT to url
            // https URLs also start with "http", so only other schemes reach the callback, which
            // decides whether an outside app can open them.
            !url.startsWith("http") && externalUrlCanBeOpened(url) -> NavigationEvent.EXTERNAL to url
            else  -> {
                // If shouldOverrideUrl handled the URL, this returns without an event; otherwise
                // the view is told to LOAD it.
                if (shouldOverrideUrl(url)) {
                    isSameHost(url, indexHost)
                    return true
                }
                else NavigationEvent.LOAD to url
            }
        }

        navigationLiveData.value = event

        // Every path returns true, so loading happens only through the LOAD event.
        return true
    }

    fun resetCookies() {
        val resetCookiesSource = resetAppCookiesUseCase.execute(Unit)
        navigationLiveData.removeSource(resetCookiesSource)
        // With the flag false at the start, emissions 1, 3 and 5 emit AUTO_RELOAD, while 2 and 4
        // only reset the flag. Calling setAutoReload from outside shifts this phase.
        navigationLiveData.addSource(resetCookiesSource, {

            // Reload only on every other emission; the flag toggles back afterwards
            if(!isAutoReload()){
                setAutoReload(true)
                navigationLiveData.value = Pair(NavigationEvent.AUTO_RELOAD,"")
            }else{
                setAutoReload(false)
            }
        })
    }

    fun setAutoReload(boolean: Boolean) {
        autoReload = boolean
    }

    /**
     * MAIL through LOAD are paired with the URL; DISMISS and AUTO_RELOAD carry an empty string.
     */
    enum class NavigationEvent {
        MAIL,
        DIAL,
        DOCUMENT,
        EXTERNAL,
        LOAD,
        DISMISS,
        AUTO_RELOAD
    }

    companion object {
        /**
         * These are compared with a lower-cased URL, so they must stay lower case.
         */
        const val DIAL = "tel:"
        const val MAIL = "mailto:"
        const val PDF = ".pdf"
    }
}
