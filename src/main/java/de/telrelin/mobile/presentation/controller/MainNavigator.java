/*
 * Contract for the main screen's navigator, which CategoryView, ProductOverviewView and
 * ProductsView receive as a MainNavigator. Callers use it to open screens, fragments, links and
 * external apps, to show or hide the loading screen and the tab bar, and to send tracking events.
 * onCreate hands it the activity and the MainPresenter, and onResume hands it the activity again.
 * The remaining calls take plain values such as URLs, SKUs, titles and screen ids rather than
 * views.
 */
package de.telrelin.mobile.presentation.controller;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.model.config.MenuEntry;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.MediaFile;
import de.telrelin.mobile.domain.model.products.ProductsOverviewData;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.presenter.MainPresenter;

/**
 * Navigation of the main screen: opens screens, links and fragments, and shows the loading screen
 * and the tab bar.
 */
public interface MainNavigator {

    void onCreate(AppCompatActivity context, MainPresenter presenter);

    void onResume(AppCompatActivity context);

    boolean processDeeplink(Activity activity);

    void onMediaFileClicked(MediaFile mediaFile);

    void setCurrentPopInfo(String title, String path);

    void setEasterEggType(AppGoodie.Type easterEggType);

    AppGoodie.Type getEasterEggType();

    void notifyLeavingApplication(String url);

    void showError(AppCompatActivity who, String message, String tag);

    void showLoadingScreen();

    void hideLoadingScreen();

    boolean isLoadingShowing();

    int getCurrentTabIndex();

    String getMediaCode();

    AppConfig getAppConfig();

    void showWelcome();

    void showProductDetails(String sku, String jsonImpressions, String jsonPromotion);

    /**
     * The product list is passed as observable, paged LiveData rather than a finished list,
     * together with the overview data, title, URL, price filter and pop id.
     */
    void showProductOverview(LiveData<PagedList<CarouselProduct>> data, ProductsOverviewData overviewData, String title, String url, PriceFilter priceFilter, String popId, boolean newInstance);

    void navigateBackFragment();

    void showTabBar();

    void hideTabBar();

    String getAppVersion();

    boolean shouldShowKombiShoppingFab();

    boolean shouldShowKombiShoppingFabTutorial();

    void showKombiShoppingHub();

    void getProductDetails(String sku, String productUrl, String impressions, String promotions);

    void updateUserInfo();

    /**
     * This two-argument loadUrl leaves out the replaceFragment flag of the three-argument form.
     */
    void loadUrl(String url, boolean enableSwipeToRefresh);

    void loadUrl(String url, boolean enableSwipeToRefresh, boolean replaceFragment);

    void openExternalLink(String externalUrl);

    void openLink(String url);

    void updateScreenId(String screenId);

    /**
     * Takes the same url, price filter and pop id as showProductOverview but no loaded data, and
     * has forceNew where showProductOverview has newInstance.
     */
    void loadProductOverview(String url, PriceFilter priceFilter, String popId, boolean forceNew);

    DependenciesInjector getDependenciesInjector();

    void showProductCategories(String url, String title);

    void showProductFiltersOverview(String url, String title);

    /**
     * closeAllScreens, like showError and onCreate, takes the calling activity, unlike most other
     * calls here.
     */
    void closeAllScreens(AppCompatActivity from);

    void showRegistration();

    void showSubMenu(MenuEntry menuEntry);

    void showProfile();

    void refreshBasket();

    void trackPurchase();

    void openFullScreenPictureScreen(String imageUrl);

    void triggerDownload(String url);

    void clearProductFilters();

    void trackEmptyCart();

    void openExternalApp(Intent intent);

    void showDocument(String terms);

    void openAwardDataSheet(String source, String mimeType);

    void openAwardVisualDetail(String url);

    void showBasket();

    void showDialApplication(String phone);

    void showMailApplication(String email);

    void showSearch();

    void trackPopVisitReminderEnabled();

    /**
     * Unlike trackPopVisitReminderEnabled, this method takes a flag. ProductOverviewView declares
     * the same method with the parameter named popDontShowAgain.
     */
    void trackPopVisitReminderDisabled(boolean appUpdated);

    void showNotificationCenter();

    void openCookiePartnerPage();

    void openDataProtectionPage();

    void showPrivacyCenter(String url);

    void openTeaser(String teaserUrl, String popStoryId);
}
