package com.ralnenix.app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.ShoppingHubLauncher;
import com.ralnenix.app.core.TutorialManager;
import com.ralnenix.app.core.WebViewCookieSync;
import com.ralnenix.app.core.inappfeedback.LaunchCounter;
import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper;
import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.base.ui.ActivityDelegate;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.Wishlist;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.model.config.MenuEntry;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.MediaFile;
import de.telrelin.mobile.domain.model.products.ProductsOverviewData;
import de.telrelin.mobile.domain.model.tracking.TrackingEvent;
import de.telrelin.mobile.domain.model.tracking.WelcomeTrackingEvent;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.model.DeepLinkUtils;
import de.telrelin.mobile.presentation.model.UrlUtils;
import de.telrelin.mobile.presentation.presenter.MainPresenter;
import de.telrelin.mobile.presentation.view.ErrorFragment;
import de.telrelin.mobile.presentation.view.GiftListFragment;
import de.telrelin.mobile.presentation.view.MainView;
import de.telrelin.mobile.presentation.view.NotificationCenterFragment;
import de.telrelin.mobile.presentation.view.PictureZoomFragment;
import de.telrelin.mobile.presentation.view.ProductDetailFragment;
import de.telrelin.mobile.presentation.view.ProductOverviewFragment;
import de.telrelin.mobile.presentation.view.SearchPersonalAreaFragment;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;
import de.telrelin.mobile.presentation.view.SubMenuFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Navigation hub behind MainNavigator: turns deep links, teaser links and in-app URLs into tab
 * switches, fragments or external screens. It holds the current activity and its MainView, so most
 * methods assume onCreate or onResume has run first.
 */
public class MainControllerImpl implements MainNavigator {

    /**
     * Non-null only while a delayed loading-screen post is pending or has already fired;
     * hideLoadingScreen resets it to null so a later showLoadingScreen can post again.
     */
    private Handler loadingScreenHandler;

    private Runnable loadingScreenRunnable;

    private MainPresenter mainPresenter;

    private MainView mainView;

    private ShoppingHubFeedbackListener inAppFeedback;

    private DependenciesInjector nativeMain;

    /**
     * Set through setCurrentPopInfo and not read again in this class.
     */
    private String currentPopTitle;
    private String currentPopPath;

    private boolean isPopReminderEnabled;

    /**
     * The current easter egg type.
     */
    private AppGoodie.Type easterEggType;

    private AppCompatActivity context;

    private String versionName;

    /**
     * One-shot story id: openTeaser stores it and processLink hands it to the next product
     * overview load, then clears it so later overviews do not inherit it.
     */
    private String popStoryId;

    private WebViewCookieSync combiShopManager;

    private ActivityDelegate appActivity;

    private LaunchCounter launchCounter;

    /**
     * Resolves shared collaborators once. The loading runnable checks mainView when it runs
     * because it fires a second later, by which time the view may be gone.
     */
    @Override
    public void onCreate(@NonNull AppCompatActivity context, @NonNull MainPresenter presenter) {
        this.context = context;
        // mainView stays null when the activity is not a MainView; several methods below
        // dereference it without a check.
        if (context instanceof MainView) {
            mainView = (MainView) context;
        }
        mainPresenter = presenter;
        inAppFeedback = Main.resolve(ShoppingHubFeedbackListener.class);
        nativeMain = Main.resolve(DependenciesInjector.class);
        combiShopManager = Main.resolve(WebViewCookieSync.class);
        appActivity = Main.resolve(ActivityDelegate.class);
        versionName = "11.1.1";

        loadingScreenRunnable = new Runnable() {
            @Override
            public void run() {
                if (mainView != null) {
                    mainView.showLoadingScreen();
                }
            }
        };
        launchCounter = Main.resolve(LaunchCounter.class);
        isPopReminderEnabled = false;
    }

    /**
     * Rebinds to whichever activity resumed last, so navigation targets the visible screen. A
     * non-MainView activity leaves the previous mainView in place.
     */
    @Override
    public void onResume(@NonNull AppCompatActivity context) {
        this.context = context;
        if (context instanceof MainView) {
            mainView = (MainView) context;
        }
    }

    /**
     * Returns false only when the intent carries no deep link. A blacklisted link still returns
     * true, so it counts as consumed without opening anything.
     */
    @Override
    public boolean processDeeplink(@NonNull Activity activity) {
        String link = DeepLinkUtils.getDeepLinkPath(activity.getIntent());
        if (link == null) {
            return false;
        }

        if (UrlUtils.containsAnyIgnoreCase(link, mainPresenter.getAppConfig().blacklistUrl)) {
            return true;
        }

        final String mc = DeepLinkUtils.getMcQueryParam(link);
        final String referrer = DeepLinkUtils.getReferrer(activity);
        final String magId = DeepLinkUtils.getReferralId(link);
        // Media code and referral data are recorded before navigation, so the tracking state is in
        // place when openLink runs.
        mainPresenter.updateMediaCode(link, mc, referrer, magId);

        final String welcomeUrl = DeepLinkUtils.getCampaignCode(link);
        // The campaign code is stored as a pending URL, then cleared again when it is consumed
        // right away by the welcome tracking event below.
        mainPresenter.setPendingUrl(welcomeUrl);
        // The welcome event is tracked only for campaign links that point to neither a product nor
        // a navigable listing, so the root or home page is a typical case.
        if (!TextUtils.isEmpty(welcomeUrl) && TextUtils.isEmpty(UrlUtils.extractProductId(link, mainPresenter.getAppConfig().shopUrl))
                && !UrlUtils.isNavigableLink(link, mainPresenter.getAppConfig().shopUrl)
        ) {
            this.mainPresenter.trackEvent(TrackingEvent.Type.SHOW_WELCOME, new WelcomeTrackingEvent(mainPresenter.getAppConfig().shopUrl, welcomeUrl, "11.1.1"));
            this.mainPresenter.setPendingUrl(null);
        }

        openLink(link);
        // The combined-shopping state is reset after every handled deep link.
        combiShopManager.reset();
        return true;
    }

    @Override
    public void onMediaFileClicked(@NonNull MediaFile mediaFile) {
        NavigationHelper.openMediaFile(context, mediaFile);
    }

    @Override
    public void setCurrentPopInfo(@NonNull String title, @NonNull String path) {
        this.currentPopTitle = title;
        this.currentPopPath = path;
    }

    @Override
    public void setEasterEggType(final AppGoodie.Type easterEggType) {
        this.easterEggType = easterEggType;
    }

    /**
     * Asks the user before handing the URL to an external app through ACTION_VIEW. Cancel just
     * closes the dialog.
     */
    @Override
    public void notifyLeavingApplication(@NonNull final String url) {
        final AlertDialog.Builder builder = appActivity.createDialogBuilder();
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.leaving_app_msg);
        builder.setPositiveButton(R.string.forward, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                appActivity.startActivity(intent);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Does nothing when the caller is finishing or no MainView is bound. The message is handed to
     * the presenter before anything is displayed.
     */
    @Override
    public void showError(@NonNull AppCompatActivity who, @NonNull String message, @NonNull String tag) {
        if (who == null || who.isFinishing() || mainView == null) {
            return;
        }
        mainPresenter.setNoOp(message);
        // Inside the main activity the error is shown as a fragment; any other activity opens a
        // separate error screen instead.
        if (who instanceof MainView) {
            mainView.pushFragment(ErrorFragment.newInstance());
        } else {
            NavigationHelper.openErrorScreen(who, tag);
        }
    }

    /**
     * The overlay is shown only after a 1000 ms delay, so fast loads never flash it. The handler
     * null check keeps a second call from stacking another post.
     */
    @Override
    public void showLoadingScreen() {
        if (!isLoadingShowing() && loadingScreenHandler == null) {
            loadingScreenHandler = new Handler();
            loadingScreenHandler.postDelayed(loadingScreenRunnable, 1000L);
        }
    }

    /**
     * Cancels the pending post as well, so a load that ends within the first second never shows
     * the overlay at all.
     */
    @Override
    public void hideLoadingScreen() {
        if (isLoadingShowing()) {
            mainView.hideLoadingScreen();
        }
        if (loadingScreenHandler != null) {
            loadingScreenHandler.removeCallbacks(loadingScreenRunnable);
            loadingScreenHandler = null;
        }
    }

    @Override
    public boolean isLoadingShowing() {
        return mainView != null && mainView.isLoadingShowing();
    }

    @Override
    public int getCurrentTabIndex() {
        return mainView.getTabCount();
    }

    /**
     * Consuming: a second call after the pending URL has been taken gets whatever the presenter
     * returns once nothing is pending.
     */
    @Override
    public String getMediaCode() {
        return mainPresenter.consumePendingUrl();
    }

    @Override
    public AppConfig getAppConfig() {
        return mainPresenter.getAppConfig();
    }

    @Override
    public void showWelcome() {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (mainView != null) {
            // first tab
            mainView.setTabIndex(0);
            mainView.onBackStackChanged();
        }
    }

    /**
     * Any other activity on top of MainActivity is finished first, so the fragment appears in the
     * main screen.
     */
    @Override
    public void showProductDetails(@NonNull String sku, @NonNull String jsonImpressions, @NonNull String jsonPromotion) {
        Activity activity = appActivity.getActivity();
        if (activity != null && !(activity instanceof MainActivity)) {
            activity.finish();
        }
        if (context == null || context.isFinishing()) {
            return;
        }
        mainView.pushFragment(ProductDetailFragment.newInstance(sku, jsonImpressions, jsonPromotion));
    }

    /**
     * Reuses the overview on top unless newInstance is set. A new overview gets a fresh random
     * screen id, registered as a scope before the fragment is created.
     */
    @Override
    public void showProductOverview(@NonNull LiveData<PagedList<CarouselProduct>> data, @NonNull ProductsOverviewData overviewData, @NonNull String title, @NonNull String url, @Nullable PriceFilter priceFilter, @Nullable String popId, boolean newInstance) {
        Activity activity = appActivity.getActivity();
        if (activity != null && !(activity instanceof MainActivity)) {
            activity.finish();
        }
        if (context == null || context.isFinishing()) {
            return;
        }
        Fragment top = mainView.getTopFragment();
        mainView.getCurrentFragment();
        if (top instanceof ProductOverviewFragment && !newInstance) {
            ((ProductOverviewFragment) top).applyFilter(data, overviewData, url, priceFilter, popId);
        } else {
            // The keyboard is requested only when the overview is opened from the search screen.
            boolean showKeyboard = top instanceof SearchPersonalAreaFragment;
            final String screenId = UUID.randomUUID().toString();
            updateScreenId(screenId);
            mainView.pushFragment(ProductOverviewFragment.newInstance(data, overviewData, title, url, popId, priceFilter, screenId, showKeyboard));
        }
    }

    @Override
    public void navigateBackFragment() {
        mainView.popTabBackStack();
    }

    @Override
    public void showTabBar() {
        mainView.showTabBar();
    }

    @Override
    public void hideTabBar() {
        mainView.hideTabBar();
    }

    @Override
    public String getAppVersion() {
        return versionName;
    }

    /**
     * The floating button appears once the launch count reaches the configured threshold. A
     * threshold of 0 shows it from the first launch.
     */
    @Override
    public boolean shouldShowKombiShoppingFab() {
        return launchCounter.getOverallLaunchCount() >= mainPresenter.getAppConfig().features.numOfLaunchesBeforeShowingKombishopFab;
    }

    /**
     * Reading this also marks the tutorial as shown whenever it returns true, so it shows once.
     */
    @Override
    public boolean shouldShowKombiShoppingFabTutorial() {
        if (shouldShowKombiShoppingFab() && !mainPresenter.getLocalDataFlag()
                && !mainPresenter.shouldShowOptInBanner()
        ) {
            mainPresenter.setLocalDataFlag(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showKombiShoppingHub() {
        if (mainView != null) {
            mainView.onNavigationBack();
        }
    }

    /**
     * Relative product URLs are resolved against the shop URL before the presenter opens the
     * product.
     */
    @Override
    public void getProductDetails(String sku, String productUrl, String impressions, String promotions) {
        if(!UrlUtils.isAbsoluteUrl(productUrl)) {
            productUrl = UrlUtils.resolveUrl(productUrl, mainPresenter.getAppConfig().shopUrl);
        }
        mainPresenter.openProductDetails(sku, productUrl, impressions, promotions);
    }

    @Override
    public void updateUserInfo() {
        if (mainPresenter != null) {
            mainPresenter.loadUserInfo(true);
        }
    }

    @Override
    public void loadUrl(String url, boolean enableSwipeToRefresh) {
        loadUrl(url, enableSwipeToRefresh, false);
    }

    /**
     * Blacklisted URLs are dropped silently. Relative URLs are resolved against the shop URL, and
     * "about:blank" (in any case) is passed through unchanged.
     */
    @Override
    public void loadUrl(String url, boolean enableSwipeToRefresh, boolean replaceFragment) {
        AppConfig config = mainPresenter.getAppConfig();
        if (UrlUtils.containsAnyIgnoreCase(url, config.blacklistUrl)) {
            return;
        }

        final String absoluteUrl = (UrlUtils.isAbsoluteUrl(url) || url.equalsIgnoreCase( "about:blank" )) ? url : UrlUtils.resolveUrl(url, config.shopUrl);
        SimpleWebViewFragment webViewFragment = SimpleWebViewFragment.buildWithFlag(absoluteUrl, null, "SimpleWebViewFragment", enableSwipeToRefresh);

        if (replaceFragment) {
            mainView.showFragment(SimpleWebViewFragment.class, () -> webViewFragment);
        } else {
            mainView.pushFragment(webViewFragment);
        }
    }

    /**
     * onStop is called on the cookie sync first, then URLs of supported domains open in the
     * combined-shopping web view and everything else opens externally.
     */
    @Override
    public void openExternalLink(String externalUrl) {
        combiShopManager.onStop();
        if (combiShopManager.isSupportedUrl(externalUrl)) {
            combiShopManager.openUrlForDomain(externalUrl, getAppConfig().features.webviewSwipeToRefreshEnabled);
        } else {
            NavigationHelper.openExternalUrl(externalUrl, appActivity, getAppConfig().features.webviewSwipeToRefreshEnabled);
        }
    }

    /**
     * Checks run in order and the first match wins: feature-gated special links, then the basket
     * tab (3), profile or login, registration, checkout, the wishlist tab (2), shared wishlists,
     * and finally processLink with the web view as fallback.
     */
    @Override
    public void openLink(String url) {
        AppConfig appConfig = mainPresenter.getAppConfig();
        if (DeepLinkUtils.isBabyNameGenerator(url) && appConfig.features.babyNameGeneratorEnabled) {
            NavigationHelper.openBabyNameGenerator(context, mainPresenter.consumePendingUrl());
        } else if (DeepLinkUtils.isOpenSettings(url)) {
            mainView.pushFragment(new SettingsFragment());
        } else if (DeepLinkUtils.isOpenInAppRating(url) && appConfig.features.inAppFeedbackEnabled) {
            NavigationHelper.openInAppFeedback(inAppFeedback);
        } else if (DeepLinkUtils.isOpenTutorial(url) && appConfig.features.tutorialEnabled && ShoppingHubDomainHelper.isMytoys(context)) {
            NavigationHelper.openTutorial(Main.resolve(TutorialManager.class));
        } else if (DeepLinkUtils.isShoppingHub(url) && appConfig.features.shoppingHub) {
            NavigationHelper.openShoppingHub(context, Main.resolve(ShoppingHubLauncher.class));
        } else if (DeepLinkUtils.isSameUrlPath(url, appConfig.checkout.getBasketUrl())) {
            // basket tab
            mainView.setTabIndex(3);

        } else if (DeepLinkUtils.containsUrlPath(url, appConfig.checkout.getProfileUrl()) || DeepLinkUtils.isPathInUrl(url, appConfig.checkout.getLoginUrl())) {
            NavigationHelper.openProfile(context, UrlUtils.rebuildUrlWithDecodedQuery(url, appConfig.checkout.getProfileUrl()));

        } else if (DeepLinkUtils.matchesUrlPath(url, appConfig.checkout.getRegisterUrl())) {
            NavigationHelper.openRegistration(context, UrlUtils.rebuildUrlWithDecodedQuery(url, appConfig.checkout.getRegisterUrl()));

        } else if (DeepLinkUtils.hasUrlPath(url, appConfig.checkout.getStartOrderUrl())) {
            NavigationHelper.openCheckout(context, UrlUtils.rebuildUrlWithDecodedQuery(url, appConfig.checkout.getStartOrderUrl()));

        } else if (DeepLinkUtils.isWishlistHome(url)) {
            // wishlist tab
            mainView.setTabIndex(2);

        } else {
            if (DeepLinkUtils.isWishlistSharedPath(url, appConfig)) {
                // The shared path, resolved against the shop URL, is inserted into the regex
                // unescaped. Group 1 captures a UUID-shaped hash, for example 8-4-4-4-12 hex digits.
                Pattern pattern = Pattern.compile(UrlUtils.resolveUrl(appConfig.wishlists.getSharedPath(), appConfig.shopUrl) + "/([a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}).*");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    String hash = matcher.group(1);
                    if (hash != null) {
                        Activity activity = appActivity.getActivity();
                        if (activity != null && !(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        if (context != null && !context.isFinishing()) {
                            GiftListFragment fragment = GiftListFragment.newInstance(hash, Wishlist.Type.SHARED);
                            mainView.pushFragment(fragment);
                        }
                        // Returns even while the activity is finishing, so a matched shared
                        // wishlist never falls through to the web view.
                        return;
                    }
                }
            }
            // by default open in SimpleWebViewFragment
            final boolean linkHandled = processLink(url);
            // Links that processLink declined but that are blacklisted are dropped here instead of
            // being loaded.
            if (!linkHandled && UrlUtils.containsAnyIgnoreCase(url, appConfig.blacklistUrl)) { // in blacklist
                return; // do nothing
            } else {
                // For "about:blank" the current web view is reloaded in place rather than a new
                // fragment being pushed; empty strings are ignored.
                if (!linkHandled && url.equals("about:blank") && mainView.getCurrentFragment() instanceof SimpleWebViewFragment) {
                    ((SimpleWebViewFragment) mainView.getCurrentFragment()).loadUrlIfAllowed("about:blank", true);
                }

                if (!linkHandled && !url.equals("about:blank") && !url.isEmpty()) {
                    loadUrl(url, false);
                }
            }
        }
    }

    /**
     * Returns true when the URL was fully handled natively. False means the caller should try a
     * web view. Empty URLs and "about:blank" are always false.
     */
    public boolean processLink(String url) {
        if (!TextUtils.isEmpty(url) && !url.equals("about:blank")) {
            final AppConfig config = mainPresenter.getAppConfig();
            // Content URLs take precedence and are downloaded. Blacklisted URLs return false here,
            // and the caller then filters them out.
            if (UrlUtils.containsAnyIgnoreCase(url, config.contentUrls)) {
                triggerDownload(url);
                return true;
            } else if (UrlUtils.containsAnyIgnoreCase(url, config.blacklistUrl)) {
                return false; // try to open in webview
            } else if (UrlUtils.containsAnyIgnoreCase(url, config.externalUrls)) {
                String filUrl = UrlUtils.resolveUrl(url, config.shopUrl);
                openExternalLink(filUrl);
                return true;
            } else {
                // Shopping-list URLs count as handled, but no navigation happens for them.
                if (UrlUtils.isShoppingListUrl(url)) {
                    UrlUtils.cleanShoppingListId(url);
                    return true;
                }
                // The explicit web-view path list is checked before root, listing and product
                // matching, so it can override native screens.
                final String absoluteUrl = UrlUtils.resolveUrl(url, config.shopUrl);
                if (UrlUtils.containsAnyIgnoreCase(absoluteUrl, config.urlPathsToShowInWebView)) {
                    return false; // try to open in webview
                }
                else if (UrlUtils.isRootUrl(absoluteUrl, config.shopUrl)) { // goto welcome screen
                    showWelcome();
                    return true;
                } else if (UrlUtils.isNavigableLink(absoluteUrl, config.shopUrl)) { // launch filter activity
                    clearProductFilters();
                    // popStoryId is passed once, then cleared.
                    mainPresenter.loadProductOverview(absoluteUrl, null, null, popStoryId, true);
                    popStoryId = null;
                    return true;
                } else if (UrlUtils.hasProductId(absoluteUrl, config.shopUrl)) {
                    String productId = UrlUtils.extractProductId(absoluteUrl, mainPresenter.getAppConfig().shopUrl);
                    mainPresenter.openProductDetails(productId, absoluteUrl, null, null);
                    return true;
                } else {
                    UrlUtils.isNavigableLink(absoluteUrl, config.shopUrl);
                }
            }
        }
        return false; // try to open in webview
    }

    @Override
    public void updateScreenId(String screenId) {
        nativeMain.addScope(screenId);
    }

    /**
     * Non-navigable URLs fall back to a web view with swipe-to-refresh enabled.
     */
    @Override
    public void loadProductOverview(@NonNull String url, @Nullable PriceFilter priceFilter, @Nullable String popId, boolean forceNew) {
        if (UrlUtils.isNavigableLink(url, mainPresenter.getAppConfig().shopUrl)) {
            mainPresenter.loadProductOverview(url, priceFilter, popId, null, forceNew);
        } else {
            loadUrl(url, true);
        }
    }

    @Override
    public DependenciesInjector getDependenciesInjector() {
        return nativeMain != null ? nativeMain : Main.resolve(DependenciesInjector.class);
    }

    @Override
    public AppGoodie.Type getEasterEggType() {
        return easterEggType != null ? easterEggType : AppGoodie.Type.UNKNOWN;
    }

    @Override
    public void showProductCategories(@NonNull final String url, @NonNull final String title) {
        NavigationHelper.openProductCategories(context, url, title);
    }

    @Override
    public void showProductFiltersOverview(@NonNull final String url, @NonNull final String title) {
        NavigationHelper.openProductFiltersOverview(context, url, title);
    }

    @Override
    public void closeAllScreens(final AppCompatActivity from) {
        NavigationHelper.closeAllScreens(from);
    }

    @Override
    public void showRegistration() {
        NavigationHelper.openRegistration(context, mainPresenter.getAppConfig().checkout.getRegisterUrl());
    }

    @Override
    public void showSubMenu(@NonNull MenuEntry menuEntry) {
        mainView.pushFragment(SubMenuFragment.newInstance(menuEntry));
    }

    @Override
    public void showProfile() {
        NavigationHelper.openProfile(context, mainPresenter.getAppConfig().checkout.getProfileUrl());
    }

    @Override
    public void refreshBasket() {
        // basket tab
        refreshTabContent(3);
    }

    /**
     * Casts mainView to MainActivity; this fails if mainView is some other MainView or null.
     */
    public void relaunchTheApp() {
        NavigationHelper.restartApp((MainActivity) mainView);
    }

    @Override
    public void trackPurchase() {
        if (mainPresenter == null) {
            return;
        }
        mainPresenter.trackPurchased();
        inAppFeedback.setCheckoutDone();
        refreshBasket();
    }

    public void openFullScreenWebview(String url) {
        NavigationHelper.openFullScreenWebview((MainActivity) mainView, url);
    }

    @Override
    public void openFullScreenPictureScreen(String imageUrl) {
        NavigationHelper.openFullScreenPicture((MainActivity) mainView, imageUrl);
    }

    private void refreshTabContent(final int index) {
        if (mainView != null) {
            mainView.refreshTab(index);
        }
    }

    @Override
    public void triggerDownload(final String url) {
        NavigationHelper.downloadFile(context, url);
    }

    @Override
    public void clearProductFilters() {
        mainPresenter.clearProducts();
    }

    @Override
    public void trackEmptyCart() {
        mainPresenter.trackCartEmpty();
    }

    @Override
    public void openExternalApp(@NonNull Intent intent) {
        NavigationHelper.startIntentInNewTask(context, intent);
    }

    @Override
    public void showDocument(@NonNull String terms) {
        NavigationHelper.openDocument(context, terms);
    }

    /**
     * A chooser is created so the user picks the viewer app for the given MIME type.
     */
    @Override
    public void openAwardDataSheet(@NonNull String source, @NonNull String mimeType) {
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        newIntent.setDataAndType(Uri.parse(source), mimeType);
        newIntent = Intent.createChooser(newIntent, "");
        NavigationHelper.startIntentInNewTask(context, newIntent);
    }

    @Override
    public void openAwardVisualDetail(@NonNull String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        final PictureZoomFragment fragment = PictureZoomFragment.newInstance(list, 0);
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fast_alpha, R.anim.no_alpha, R.anim.no_alpha, R.anim.fast_alpha_out);
        mainView.addFragment(fragment, transaction);
    }

    @Override
    public void showBasket() {
        NavigationHelper.openCheckout(context, mainPresenter.getAppConfig().checkout.getStartOrderUrl());
    }

    @Override
    public void showDialApplication(String phone) {
        NavigationHelper.openDialer(context, phone);
    }

    @Override
    public void showMailApplication(String email) {
        NavigationHelper.openMailApp(context, email);
    }

    @Override
    public void showSearch() {
        if (mainView != null) {
            mainView.showFragment(SearchPersonalAreaFragment.class, SearchPersonalAreaFragment::newInstance);
        }
    }

    @Override
    public void trackPopVisitReminderEnabled() {
    }

    @Override
    public void trackPopVisitReminderDisabled(boolean appUpdated) {
    }

    /**
     * Does nothing unless the message center is enabled in the Airship configuration.
     */
    @Override
    public void showNotificationCenter() {
        if (mainPresenter.getAppConfig().airship.getMessageCenter().getEnabled()) {
            FragmentTransaction transaction = mainView.provideFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.notification_center_anim_in,
                    R.anim.no_anim,
                    R.anim.no_anim,
                    R.anim.notification_center_anim_out
            );
            mainView.addFragment(NotificationCenterFragment.newInstance(), transaction);
        }
    }

    public Application getApplication() {
        return mainView.getApplication();
    }

    @Override
    public void openCookiePartnerPage() {
        loadUrl(getAppConfig().cookieBanner.getCookiePartnerUrl(), false);
    }

    @Override
    public void openDataProtectionPage() {
        loadUrl(getAppConfig().cookieBanner.getDataProtectionUrl(), false);
    }

    @Override
    public void showPrivacyCenter(String url) {
        mainView.showPrivacyCenter(url);
    }

    public void showReviewsWebView(String page, String url) {
        NavigationHelper.openReviewsWebView(context, url, mainPresenter.getAppConfig().createReviewUrl + page);
    }

    /**
     * The story id is stored before opening so processLink can attach it to a product overview.
     * "/," is collapsed so a link like "/a/,b" becomes "/a/b".
     */
    @Override
    public void openTeaser(String teaserUrl, String popStoryId) {
        this.popStoryId = popStoryId;

        // collapse "/," into "/" before opening the link
        if (teaserUrl.contains("/,")) {
            teaserUrl = teaserUrl.replace("/,", "/");
        }

        openLink(teaserUrl);
    }
}
