/*
 * Main screen: it hosts four bottom tabs whose fragments are managed by a BottomNavigator, and it
 * wires the BottomBar widget, the presenter, the controllers and the cookie consent banner
 * together. onCreate injects the presenter, builds one root fragment per tab, builds the
 * navigator, hooks up the tab listeners and then subscribes to the presenter's LiveData for the
 * banner, basket events, user info and wishlist count. A tab tap goes from the BottomBar to
 * onTabSelected, which switches the navigator's tab and then runs showFragment to set tab bar
 * visibility, status bar color and the banner for that fragment. Lifecycle callbacks keep the
 * leaving flag, flush the cache on stop and save the navigator state along with an
 * "ActivityClosed" marker that onCreate reads back when the activity is recreated.
 */
package com.ralnenix.app.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.airbnb.lottie.Lottie;
import com.airbnb.lottie.LottieConfig;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.kombishopping.ShoppingHubHost;
import com.ralnenix.app.core.ui.CoreUiListener;
import com.ralnenix.app.core.ui.UiHelper;
import com.ralnenix.app.view.SplashView;
import com.ralnenix.app.core.ShoppingHubLauncher;
import com.ralnenix.app.retrieval.Caching;
import com.ralnenix.base.ui.BackgroundStatus;
import com.roughike.bottombar.BottomBar;

import de.telrelin.mobile.R;
import de.telrelin.mobile.bottom.nav.BottomNavigator;
import de.telrelin.mobile.bottom.nav.TabSelection;
import de.telrelin.mobile.data.model.user.ArticleCount;
import de.telrelin.mobile.domain.interactor.ConsentVisibilityInteractor;
import de.telrelin.mobile.domain.interactor.MsValuesUpdateInteractor;
import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.model.tracking.OptinBannerEventType;
import de.telrelin.mobile.domain.model.tracking.TrackingEvent;
import de.telrelin.mobile.domain.model.user.UserInfo;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.ConfigEventSubscriber;
import de.telrelin.mobile.presentation.controller.ConnectionController;
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.controller.ProductOverviewView;
import de.telrelin.mobile.presentation.model.DeepLinkUtils;
import de.telrelin.mobile.presentation.presenter.MainPresenter;
import de.telrelin.mobile.presentation.view.ErrorFragment;
import de.telrelin.mobile.presentation.view.NavigationView;
import de.telrelin.mobile.presentation.view.GiftListOverviewFragment;
import de.telrelin.mobile.presentation.view.CookieBannerBottomSheet;
import de.telrelin.mobile.presentation.view.QuestionsFragment;
import de.telrelin.mobile.presentation.view.PictureZoomFragment;
import de.telrelin.mobile.presentation.view.RatingsFragment;
import de.telrelin.mobile.presentation.view.UpdateView;
import de.telrelin.mobile.presentation.view.SubtitleView;
import de.telrelin.mobile.presentation.view.ReloadView;
import de.telrelin.mobile.presentation.view.SearchFragment;
import de.telrelin.mobile.presentation.view.ProductDetailFragment;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;
import de.telrelin.mobile.presentation.view.ProductInfoFragment;
import de.telrelin.mobile.presentation.view.WelcomeFragment;
import de.telrelin.mobile.presentation.view.SearchPersonalAreaFragment;
import de.telrelin.mobile.presentation.view.MainView;
import de.telrelin.mobile.presentation.view.widget.DialogFactory;
import de.telrelin.mobile.presentation.view.widget.GoodieViewRegistry;
import de.telrelin.mobile.presentation.view.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hosts the four bottom-tab stacks through BottomNavigator. The leaving flag is what
 * isInBackground reports: it is set when the user leaves or backs out, and cleared
 * again in onResume.
 */
public class MainActivity extends DeeplinkActivity implements CoreUiListener, MainView, ReloadView, NavigationView, BottomNavigator.NavigationListener, BottomNavigator.FragmentListener, ConnectionController.ConnectivityListener, BackgroundStatus {
    /**
     * Created and started in onCreate; onRestoreState asks it to restore.
     */
    public UiHelper uiHelper;
    public MainPresenter presenter;
    /**
     * Created lazily by the first showLoadingScreen call and reused after that; it is null until
     * then, which hideLoadingScreen and isLoadingShowing check for.
     */
    public Dialog loadingDialog;
    /**
     * Null until onCreate builds it, so several navigation methods below check it before use and
     * do nothing without it.
     */
    public BottomNavigator bottomNavigator;

    /**
     * Holds the last banner built by showOptInBanner; dismissOptInBanner uses this reference,
     * while hideOptInBanner finds the banner by fragment tag instead.
     */
    public CookieBannerBottomSheet optInBanner;

    @Nullable
    public ConnectionController connectionController;

    /**
     * These final fields are resolved through Main when the activity object is constructed, before
     * onCreate runs, and keep the same instances for the activity's lifetime.
     */
    public final ProductOverviewView navigationController = Main.resolve(ProductOverviewView.class);
    public final ShoppingHubHost kombiShoppingManager = Main.resolve(ShoppingHubHost.class);
    public final ShoppingHubLauncher appInitializer =
            Main.resolve(ShoppingHubLauncher.class);
    public final Caching cache = Main.resolve(Caching.class);
    public final DependenciesInjector dependencies = Main.resolve(DependenciesInjector.class);
    public final MainNavigator mainController = Main.resolve(MainNavigator.class);
    public final ConfigEventSubscriber sessionController = Main.resolve(ConfigEventSubscriber.class);
    public BottomBar bottomBar;
    public TextView noInternetText;
    public boolean leaving = false;
    /**
     * Taken from the dependency component in onCreate; every use below first checks that oneTrust
     * is enabled in the app config.
     */
    public OTPublishersHeadlessSDK oneTrustSdk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_navigation_container_new);
        // Below API 26 the screen is locked to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The presenter gets its dependencies before it is handed to the controllers and before
        // its local data flag is read.
        presenter = new MainPresenter();
        presenter.inject(dependencies);
        oneTrustSdk = dependencies.getComponent().getOneTrustSdk();
        mainController.onCreate(this, presenter);
        sessionController.subscribe(presenter, mainController);
        // When the presenter's local data flag is set, loadWebView puts a web view with the
        // cookies URL behind the layout.
        boolean usingWebView = presenter.getLocalDataFlag();
        if (usingWebView) {
            loadWebView();
        }
        final View snowFallView = findViewById(R.id.snow_fall_view);
        bottomBar = findViewById(R.id.bottomBar);

        // True only on a fresh start; it preselects tab 0 on the bar and is passed as the second
        // argument of the select listener, which in BottomBar decides whether the listener fires
        // for the current tab right away.
        boolean initState = savedInstanceState == null;
        if (initState) {
            bottomBar.selectTabAtPosition(0);
        }
        presenter.loadUserInfo(false);
        // One root per tab, indices 0 to 3, matching the cases of createTabFragment, which throws
        // for any other index.
        List<Fragment> fragments = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            fragments.add(createTabFragment(i));
        }
        // The saved state lets the navigator restore what onSaveInstanceState stored with
        // saveState.
        BottomNavigator.Builder builder = BottomNavigator.BuilderFactory.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.fl_container);
        builder.setNavigationListener(this);
        builder.setFragmentListener(this, 5);
        builder.setSelectedTab(1);
        builder.setOnTabChangedListener(this::selectBottomTab);
        builder.setRootFragments(fragments);
        builder.setEagerLoading(false);
        bottomNavigator = builder.build();
        bottomBar.setBadgesHideWhenActive(false);
        Typeface tf = Typeface.createFromAsset(getApplication().getAssets(),
                "font/MuseoSans_500.otf");
        bottomBar.setTabTitleTypeface(tf);
        bottomBar.setOnTabSelectListener(this::onTabSelected, initState);
        bottomBar.setOnTabReselectListener(this::onTabReselected);
        // On recreation the splash is hidden at once; on a fresh start it stays until
        // onContentLoaded fades it out.
        if (savedInstanceState != null) {
            findViewById(R.id.splash_screen).setVisibility(View.GONE);
        }
        uiHelper = new UiHelper(this);
        uiHelper.start();

        // The marker is written by onSaveInstanceState; with flags 0 the pop stops at the entry
        // named "WelcomeFragment" and keeps that entry.
        if (savedInstanceState != null && savedInstanceState.getBoolean("ActivityClosed", false)) {
            getSupportFragmentManager().popBackStack("WelcomeFragment", 0);
        }

        kombiShoppingManager.use(this);
        // Passes the launch intent's data URI to Adjust, as onNewIntent does for later intents.
        Adjust.appWillOpenUrl(getIntent().getData(), this);

        // Registering the snow view lets setGoodieVisible toggle it by its goodie type.
        GoodieViewRegistry.registerView(AppGoodie.Type.SNOW, snowFallView);
        // The wishlist count drives the badge of tab 2; using the activity as lifecycle owner
        // stops updates once it is destroyed.
        presenter.observeWishlistsCount().observe(this,this::updateWishlistBadge);
        presenter.attachView(this);

        navigationController.setProductListType(this,
                mainController);

        // The banner text is toggled by onNetworkChange; the controller is built on the
        // application context.
        noInternetText = findViewById(R.id.tv_no_internet_connection);
        connectionController = new ConnectionController(getApplicationContext());
        connectionController.addListener(this);

        // Global Lottie configuration
        LottieConfig.Builder logger = new LottieConfig.Builder();
        // Lottie is initialized once here with systrace markers turned off.
        logger.setEnableSystraceMarkers(false);
        Lottie.initialize(logger.build());

        // Runs last, after attachView, so the observers start with the view attached.
        observeViewModels();

    }

    @Override
    public void onDestroy() {
        // Undoes the subscription and listener registered in onCreate.
        sessionController.unsubscribe();
        connectionController.removeListener(this);
        hideLoadingScreen();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Cleared first so that isInBackground reports false from here on.
        leaving = false;
        mainController.onResume(this);
        super.onResume();
        navigationController.openFilterPage(this, getApplicationContext());
        // The reloaded count reaches updateWishlistBadge through the observer set up in onCreate.
        presenter.loadWishlistsCount();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A non-empty deep-link path in the current intent counts as a start from a push; the
        // screen is tracked only without one, and only when the container holds a fragment, whose
        // tag serves as the screen name.
        boolean resumeFromPushNotification = !TextUtils.isEmpty(DeepLinkUtils.getDeepLinkPath(getIntent()));
        if (!resumeFromPushNotification) {
            Fragment topFragment = getCurrentFragment();
            if (topFragment == null) return;

            String screenName = topFragment.getTag();
            presenter.trackWelcomeView(screenName, "11.1.1");
        }
    }


    @Override
    public void onStop() {
        // The cache is written out each time the activity stops.
        cache.flush();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shopping hub host sees the result first; super then passes it on as usual.
        kombiShoppingManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While finishing, the press only marks leaving and is otherwise ignored.
        if (isFinishing()) {
            leaving = true;
            return;
        }
        Fragment currentFragment = bottomNavigator.currentFragment();
        // a web view fragment may consume the back press itself
        boolean notHandled = !(currentFragment instanceof SimpleWebViewFragment)
                || !((SimpleWebViewFragment) currentFragment).handleBackPress(false);
        // A press the web view did not consume goes to the navigator; only when popBackStack
        // returns false is leaving set and the system default run, which usually finishes the
        // activity.
        if (notHandled && !bottomNavigator.popBackStack()) {
            leaving = true;
            super.onBackPressed();
        }
    }

    @Override
    public void onReload() {
        if (isFinishing()) return;

        // Looks at the entry just below the top: with a stack of A, B, C it checks B, and a
        // SubtitleView there is dismissed and one entry is popped. The loading screen is shown
        // only when the stack has more than one entry.
        if (bottomNavigator.getBackStack().size() > 1) {
            Fragment fragment = bottomNavigator.getBackStack().get(bottomNavigator.getBackStack().size() - 2);

            if (fragment instanceof SubtitleView) {
                ((SubtitleView) fragment).onDismiss();
                bottomNavigator.popBackStack();
            }
            showLoadingScreen();
        }
    }

    @NonNull
    @Override
    public DependenciesInjector getDependenciesInjector() {
        return dependencies;
    }

    @NonNull
    @Override
    public MainNavigator getController() {
        return mainController;
    }

    @Override
    public void onUserLeaveHint() {
        // Android calls this when the user leaves by choice, for example with the home button, so
        // the activity counts as leaving.
        super.onUserLeaveHint();
        leaving = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreate on recreation; the navigator state is saved only if onCreate got
        // as far as building it.
        outState.putBoolean("ActivityClosed", true);
        if (bottomNavigator != null) {
            bottomNavigator.saveState(outState);
        }
    }

    @Override
    public void onBackStackChanged() {
        bottomNavigator.resetStack();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 21 and 22 the override configuration is dropped and super is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void hideKeyboard() {
        bottomNavigator.selectTab(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
        }
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the deep-link check in
        // onStart, see the new one.
        setIntent(intent);
        Adjust.appWillOpenUrl(intent.getData(), this);
    }

    @Override
    public ProductOverviewView getNavigationController() {
        return navigationController;
    }

    @Override
    public void setTabIndex(int i) {
        // Goes through the bar, so the bar's select listener also switches the navigator's tab.
        bottomBar.selectTabAtPosition(i);
    }

    @Override
    public void setTitleRes(@StringRes int titleRes) {
        Toast toast = ToastHelper.makeToast(this, titleRes, Toast.LENGTH_LONG);
        // ToastHelper may return null, in which case nothing is shown.
        if (toast != null) {
            toast.show();
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        // Reads the container straight from the fragment manager, whereas getTopFragment asks the
        // navigator.
        return getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * The first tab's content is there: the splash screen fades out.
     */
    public void onContentLoaded() {
        View splash = findViewById(R.id.splash_screen);
        // instanceof is also false for a missing view, so a layout without a SplashView just skips
        // the fade.
        if (splash instanceof SplashView) {
            ((SplashView) splash).fadeOut();
        }
    }

    /**
     * The shop web view lives in the basket tab (tab 3).
     */
    @Override
    public void showWebViewFragment() {
        setTabIndex(3);
    }

    @Override
    public Fragment getTopFragment() {
        return bottomNavigator.currentFragment();
    }

    @Override
    public void refreshTab(int index) {
        Fragment fragment = bottomNavigator.getTabFragment(index);
        // Only a tab fragment that implements UpdateView is refreshed; any other is left as it is.
        if ((fragment instanceof UpdateView)) {
            ((UpdateView) fragment).onUpdate();
        }
    }

    @Override
    public void popTabBackStack() {
        bottomNavigator.popBackStack();
    }

    @Override
    public void addFragment(Fragment fragment, FragmentTransaction transaction) {
        // Calls before the navigator is built are dropped.
        if (bottomNavigator != null) {
            bottomNavigator.addFragment(fragment, transaction);
        }
    }

    @Override
    public void showFragment(Class<? extends Fragment> fragment, Function0<Fragment> fragmentFactory) {
        BottomNavigator nav = bottomNavigator;
        if (nav != null) {
            // Finds the first entry whose class is exactly the given class; subclasses do not
            // match because getClass is compared.
            Stack<Fragment> backStack = nav.getBackStack();
            int indexOfExistingFragment = -1;
            if (backStack != null) {
                for (int i = 0; i < backStack.size(); i++) {
                    if (backStack.get(i).getClass() == fragment) {
                        indexOfExistingFragment = i;
                        break;
                    }
                }
            }

            // A match above the root is brought to the top by popping what lies over it: with five
            // entries and a match at index 2, diff is 4 - 2 = 2, so two entries are popped.
            if (indexOfExistingFragment > 0) {
                int diff = backStack.indexOf(backStack.lastElement()) - indexOfExistingFragment ;
                if (diff != 0) {
                    bottomNavigator.popBackStackBy(diff);
                }
            } else if (indexOfExistingFragment < 0) {
                // The factory is called only here, so a new fragment is built only when no entry
                // of that class is on the stack.
                bottomNavigator.pushFragment(fragmentFactory.invoke());
            }
        }
    }

    @Override
    public void onFragmentChanged(Fragment fragment, int count) {
        if (getSupportActionBar() != null && bottomNavigator != null) {
            // The up arrow is shown whenever the navigator is not at the root of its stack.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!bottomNavigator.isAtRoot());
        }
    }

    @Override
    public void onNavigationBack() {
        appInitializer.launchShoppingHub(this);
    }

    @Override
    public Fragment createTabFragment(int position) {
        switch (position) {
            case 0:
                return WelcomeFragment.newInstance();
            case 1:
                return SearchFragment.newInstance();
            case 2:
                return GiftListOverviewFragment.newInstance();
            case 3:
                // The basket tab is a web view on the basket URL from the app config, so the
                // config is read when the tab roots are built in onCreate.
                return SimpleWebViewFragment.build(presenter.getAppConfig().checkout.getBasketUrl(),
                        getString(R.string.action_basket), "BasketWebview");
            default:
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    @Override
    public void pushFragment(Fragment fragment) {
        BottomNavigator nav = bottomNavigator;
        if (nav != null) {
            nav.pushFragment(fragment);
        }
    }

    @Override
    public void showFragment(Fragment fragment, BottomNavigator.TransitionType backToKombi) {
        // The transition type is not used here; everything is chosen from the fragment's type.
        if (getSupportActionBar() != null && bottomNavigator != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!bottomNavigator.isAtRoot());
        }

        if (fragment instanceof WelcomeFragment) {
            refreshTab(0);
        }

        // The personal search area focuses its field and hides the tab bar, product detail and
        // picture zoom hide it as well, and every other fragment shows it.
        if (fragment instanceof SearchPersonalAreaFragment) {
            ((SearchPersonalAreaFragment)fragment).focusSearchField();
            mainController.hideTabBar();
        } else if (fragment instanceof ProductDetailFragment || fragment instanceof PictureZoomFragment) {
            mainController.hideTabBar();
        } else {
            mainController.showTabBar();
        }

        // Product detail, ratings, info and questions screens get a transparent status bar; all
        // others get the primary dark color set in onCreate.
        if (fragment instanceof ProductDetailFragment || fragment instanceof RatingsFragment || fragment instanceof ProductInfoFragment || fragment instanceof QuestionsFragment) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The banner is kept off web view fragments; for any other fragment the presenter decides
        // whether to show it.
        if (fragment instanceof SimpleWebViewFragment) {
            hideOptInBanner();
        } else {
            presenter.showOptInBannerIfNeeded();
        }
    }

    @Override
    public void onRestoreState() {
        uiHelper.restore();
    }

    @Override
    public void popToRoot() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the fragment manager's
        // back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void loadWebView() {
        ViewGroup container = ( ViewGroup ) findViewById( android.R.id.content );
        // An existing web_view is reused, so calling this again only reloads the URL.
        WebView webView = ( WebView ) findViewById( R.id.web_view );
        if (webView == null ) {
            webView = new WebView( this );
            webView.setId( R.id.web_view );
            webView.setLayoutParams( new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT ) );
            // JavaScript is enabled, and with a plain WebViewClient set, links load inside this
            // view instead of an external browser.
            webView.getSettings().setJavaScriptEnabled( true );
            webView.setWebViewClient( new WebViewClient() );
            webView.setWebChromeClient( new WebChromeClient() );
            // Index 0 puts the view first among the content root's children, so it is drawn
            // beneath the layout.
            container.addView( webView , 0 );
        }
        webView.loadUrl( presenter.getCookiesUrl() );
    }

    @Override
    public void showLoadingScreen() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createProgressDialog(mainController.getEasterEggType(), this);
            // The dialog type comes from the easter egg type stored by setGoodieVisible.
            loadingDialog.setCancelable(true);
        }

        final Fragment currentFragment = getCurrentFragment();
        final boolean isOnErrorFragment = currentFragment instanceof ErrorFragment;
        // The dialog is built anyway but not shown over an ErrorFragment or while the activity is
        // finishing.
        if (!isOnErrorFragment && !isFinishing()) loadingDialog.show();
    }

    @Override
    public void hideLoadingScreen() {
        if (loadingDialog != null && !this.isFinishing()) loadingDialog.dismiss();
    }

    @Override
    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    private void selectBottomTab(final int tabId, final TabSelection selection) {
        // Keeps the bar in step when the navigator changes tab; the selection kind is ignored.
        bottomBar.selectTabAtPosition(tabId);
    }

    private void onTabSelected(final int tabId) {
        // Maps bar tab ids to navigator indices (shop 0, search 1, wishlist 2, basket 3); after
        // switching, showFragment applies the chrome rules to that tab's fragment. Unknown ids do
        // nothing.
        switch (tabId) {
            case R.id.shop_tab: {
                bottomNavigator.selectTab(0);
                showFragment(bottomNavigator.getTabFragment(0), BottomNavigator.TransitionType.POP);
                break;
            }

            case R.id.search_tab: {
                bottomNavigator.selectTab(1);
                showFragment(bottomNavigator.getTabFragment(1), BottomNavigator.TransitionType.POP);
                break;
            }

            case R.id.wishlist_tab: {
                bottomNavigator.selectTab(2);
                showFragment(bottomNavigator.getTabFragment(2), BottomNavigator.TransitionType.POP);
                presenter.refreshWishlists();
                break;
            }
            case R.id.basket_tab: {
                bottomNavigator.selectTab(3);
                showFragment(bottomNavigator.getTabFragment(3), BottomNavigator.TransitionType.POP);
                presenter.trackCartVisit();
                break;
            }
        }
    }

    private void onTabReselected(final int tabId) {
        // Tapping the current tab resets its stack, then refreshes the fragment now on top if it
        // implements UpdateView.
        bottomNavigator.resetStack();
        final Fragment fragment = getTopFragment();
        if (fragment instanceof UpdateView) {
            ((UpdateView) fragment).onUpdate();
        }
    }

    public void updateBasketBadge(int count) {
        // A count of zero removes the badge rather than showing 0; a count of 3 shows 3.
        if (count == 0) {
            bottomBar.getTabAtPosition(3).removeBadge();
        } else {
            bottomBar.getTabAtPosition(3).setBadgeCount(count);
        }
        // The basket tab is refreshed only when it is not the tab currently selected on the bar.
        if (bottomBar.getCurrentTabPosition() != 3) {
            refreshTab(3);
        }
    }

    public void updateWishlistBadge(int count) {
        if (count == 0) {
            bottomBar.getTabAtPosition(2).removeBadge();
        } else {
            bottomBar.getTabAtPosition(2).setBadgeCount(count);
        }
        // Unlike the basket, the wishlist tab is refreshed on every count update.
        refreshTab(2);
    }

    @Override
    public int getTabBarHeight() {
        // Returns the measured height, which is 0 until the bar has been laid out.
        return bottomBar.getHeight();
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getTabCount() {
        return bottomBar.getCurrentTabPosition();
    }

    public final void showOptInBanner() {
        // Any banner already shown is dismissed first, so only one sits in the container.
        hideOptInBanner();

        CookieBannerBottomSheet optInBanner = new CookieBannerBottomSheet();
        // A dismissal reported as accepted takes the accept path; any other dismissal refreshes
        // the banner state through the presenter.
        optInBanner.setOnDismissListener(accepted -> accepted ? handleOptInAccept(true) : handleOptInCancel());
        optInBanner.setOnAcceptClick(() -> handleOptInAccept(true));
        optInBanner.setOnSettingsClick(this::handleOptInSettings);
        optInBanner.setOnDetailsClick(() -> { presenter.openCookiePartnerPageAction(); return Unit.INSTANCE; });
        optInBanner.setOnPrivacyClick(() -> { presenter.openDataProtection(); return Unit.INSTANCE; });

        this.optInBanner = optInBanner;

        final FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The tag lets hideOptInBanner find this banner through the fragment manager.
        fm.replace(R.id.optInBannerContainer, optInBanner, "OptInBannerBottomSheet");
        fm.commit();
    }

    public void hideOptInBanner() {
        CookieBannerBottomSheet optInBanner =  (CookieBannerBottomSheet) getSupportFragmentManager().findFragmentByTag("OptInBannerBottomSheet");
        // The banner is dismissed only while isAdded() is true for it. Clearing the OneTrust listener
        // depends solely on the config flag.
        if (optInBanner != null && optInBanner.isAdded()) {
            optInBanner.dismiss();
        }
        if(presenter.getAppConfig().oneTrust.getEnabled())
            oneTrustSdk.addEventListener(null);
    }

    public final void dismissOptInBanner() {
        // Uses the stored reference, so it reaches the banner last built by showOptInBanner even
        // without a tag lookup.
        if (optInBanner != null) {
            optInBanner.dismiss();
        }
    }

    public final void configureOneTrust() {
        // The presenter's listener is registered only when oneTrust is enabled; hideOptInBanner
        // clears it again.
        if(presenter.getAppConfig().oneTrust.getEnabled())
            oneTrustSdk.addEventListener(presenter.getEventListener_get());
    }

    @Override
    public void showPrivacyCenter(String origin) {
        // The listener is registered before the preference center opens, so its events reach the
        // presenter; the tracking call runs whether or not oneTrust is enabled.
        configureOneTrust();
        if (presenter.getAppConfig().oneTrust.getEnabled()) {
            oneTrustSdk.showPreferenceCenterUI(this);
        }
        presenter.trackOptinBannerAction(origin, TrackingEvent.Type.COOKIE_BANNER_OPEN, OptinBannerEventType.PRIVACY_CONSENT_CENTER);
    }

    public final void observeViewModels() {
        // All three streams are bound to the activity's lifecycle.
        presenter.observeOptInBanner().observe(this, this::updateOptInBanner);
        presenter.getFlushStatus().observe(this, this::handleBasketEvent);
        presenter.observeUserInfo().observe(this, this::onUserInfoChanged);
    }

    private void updateOptInBanner(ConsentVisibilityInteractor.ConsentBannerState visibility) {
        // The banner state's show flag alone decides between showing a new banner and hiding the
        // current one.
        if (visibility.getShow()) {
            showOptInBanner();
        } else {
            hideOptInBanner();
        }
    }

    private void handleBasketEvent(MsValuesUpdateInteractor.UpdateEvent event) {
        switch (event) {
            // On MS_VALUES the basket is refreshed and user info reloaded with true, unlike the
            // false used in onCreate; the new user info reaches onUserInfoChanged, which updates
            // the basket badge. Other events are ignored.
            case MS_VALUES:
                mainController.refreshBasket();
                presenter.loadUserInfo(true);
                break;
        }
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        // A null user or a null basket leaves the badge as it is.
        if (userInfo != null) {
            ArticleCount basket = userInfo.getBasket();
            if (basket != null) {
                updateBasketBadge(basket.getArticleCount());
            }
        }
    }

    /**
     * Returns Unit so it can serve as a Kotlin function callback.
     */
    private Unit handleOptInCancel() {
        presenter.refreshCookieBanner();
        return Unit.INSTANCE;
    }

    private Unit handleOptInDismiss() {
        presenter.refreshCookieBanner();
        return Unit.INSTANCE;
    }

    private Unit handleOptInSettings() {
        presenter.showPrivacyCenter(null);
        return Unit.INSTANCE;
    }

    private Unit handleOptInDecline() {
        presenter.trackCookieDeclined(null);
        dismissOptInBanner();
        return Unit.INSTANCE;
    }

    /**
     * Tracks the acceptance, then dismisses the stored banner.
     */
    private Unit handleOptInAccept(Boolean withLocalization) {
        presenter.trackCookieAccepted(null);
        dismissOptInBanner();
        return Unit.INSTANCE;
    }

    @Override
    public void showTabBar() {
        ConstraintLayout.LayoutParams layoutDeviceExtendedInfo;
        // Clones the root's constraints and moves the guideline from its current begin value up to
        // the tab_bar_height dimension over 200 ms, applying the set on every frame; getDimension
        // returns a float that is cut to an int.
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = ((ConstraintLayout)findViewById(R.id.root));
        constraintSet.clone(constraintLayout);
        Guideline guide = (Guideline)findViewById(R.id.guideline);
        layoutDeviceExtendedInfo = (ConstraintLayout.LayoutParams) guide.getLayoutParams();
        int currentVal = layoutDeviceExtendedInfo.guideBegin;
        ValueAnimator animation = ValueAnimator.ofInt(currentVal, (int)getResources().getDimension(R.dimen.tab_bar_height));
        animation.setDuration(200);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                constraintSet.setGuidelineBegin(R.id.guideline, (Integer) animation.getAnimatedValue());
                constraintSet.applyTo(constraintLayout);
            }
        });
        animation.start();
    }

    @Override
    public void hideTabBar() {
        // Runs only while the bar is VISIBLE, and animates the guideline from its current value
        // down to 0 over 200 ms.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams layoutDeviceExtendedInfo;
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = ((ConstraintLayout) findViewById(R.id.root));
            constraintSet.clone(constraintLayout);
            Guideline guide = (Guideline)findViewById(R.id.guideline);
            layoutDeviceExtendedInfo = (ConstraintLayout.LayoutParams) guide.getLayoutParams();
            int currentVal = layoutDeviceExtendedInfo.guideBegin;

            ValueAnimator animation = ValueAnimator.ofInt(
                    currentVal, 0);
            animation.setDuration(200);
            animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    constraintSet.setGuidelineBegin(R.id.guideline, (Integer) animation.getAnimatedValue());
                    constraintSet.applyTo(constraintLayout);

                }
            });
            animation.start();
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Nothing happens before the text view is found; visibility changes only on an actual
        // change, from GONE to VISIBLE when the connection drops and back when it returns.
        if (noInternetText == null) return;

        if (!isConnected && noInternetText.getVisibility() == View.GONE) {
            noInternetText.setVisibility(View.VISIBLE);
        } else if (isConnected && noInternetText.getVisibility() == View.VISIBLE) {
            noInternetText.setVisibility(View.GONE);
        }
    }

    @Override
    public void detachFragment(final Fragment fragment) {
        BottomNavigator nav = bottomNavigator;
        // Calls before the navigator is built are dropped.
        if(nav != null) {
            nav.removeFragment(fragment);
        }
    }

    @Override
    public void setGoodieVisible(final AppGoodie.Type type, final boolean value) {
        // EGG turned on is stored on the controller and later picks the loading dialog type; every
        // other type, and EGG turned off, toggles the view registered for it, such as the snow
        // view from onCreate.
        if (AppGoodie.Type.EGG.equals(type) && value) {
            mainController.setEasterEggType(type);
        } else {
            GoodieViewRegistry.setViewVisibility(type, value);
        }
    }

    @Override
    public boolean isInBackground() {
        return leaving;
    }
}
