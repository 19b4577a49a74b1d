/*
 * Builds the application's shared services and registers them in a ComponentContainer when the app
 * starts. The constructor first asks which of two shopping domains the app context belongs to,
 * sets a comparator with an ordered list of leading service classes, then constructs each object
 * once, passing earlier ones into later ones so that the preferences, activity delegate and
 * lifecycle tracker are shared instances. Objects tied only to the branch that is not in use are
 * left null. Finally it registers one set of services per branch under their lookup types, plus
 * the launch counter in both.
 */
package com.ralnenix.app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import androidx.preference.PreferenceManager;

import com.ralnenix.app.async.ExecutorAsyncRunner;
import com.ralnenix.app.core.inappfeedback.FeedbackPolicy;
import com.ralnenix.app.core.inappfeedback.LaunchCounter;
import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper;
import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.app.core.kombishopping.ShoppingHubHost;
import com.ralnenix.app.core.kombishopping.ShoppingHubMarker;
import com.ralnenix.app.core.kombishopping.ShoppingHubPreloader;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubDataSource;
import com.ralnenix.app.core.mirapodo.MirapodoActivityResultController;
import com.ralnenix.app.core.mirapodo.MirapodoBouncer;
import com.ralnenix.app.core.mirapodo.MirapodoConfigLoader;
import com.ralnenix.app.core.mirapodo.MirapodoInAppFeedback;
import com.ralnenix.app.core.mirapodo.MirapodoInAppShoppingHub;
import com.ralnenix.app.core.mirapodo.MirapodoRetrieval;
import com.ralnenix.app.core.mirapodo.MirapodoStorage;
import com.ralnenix.app.migrations.AppMigrations;
import com.ralnenix.app.retrieval.Caching;
import com.ralnenix.app.retrieval.MyToysRetrieval;
import com.ralnenix.app.retrieval.PicassoImageRetrieval;
import com.ralnenix.app.ui.FilterNavigationPresenter;
import com.ralnenix.app.ui.MainControllerImpl;
import com.ralnenix.app.ui.ProductCategoriesPresenter;
import com.ralnenix.app.ui.ProductNavigatorImpl;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.base.ComponentContainer;
import com.ralnenix.base.EnvironmentUrlConfig;
import com.ralnenix.base.MigrationRunner;
import com.ralnenix.base.ui.ActivityDelegate;
import com.ralnenix.base.ui.ActivityTracker;
import com.ralnenix.base.ui.AppLifecycleTracker;
import com.ralnenix.base.ui.DefaultActivityDelegate;
import com.ralnenix.base.util.AppVersionInfo;
import com.squareup.picasso.OkHttp3Downloader;

import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.controller.CategoryView;
import de.telrelin.mobile.presentation.controller.ConfigEventSubscriber;
import de.telrelin.mobile.presentation.controller.ConnectionController;
import de.telrelin.mobile.presentation.controller.MainNavigator;
import de.telrelin.mobile.presentation.controller.ProductOverviewView;
import de.telrelin.mobile.presentation.controller.ProductsView;

import java.util.Arrays;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class AppModule extends ComponentContainer {

    private final Application application;

    private final Main main;

    /**
     * Returns its argument unchanged.
     */
    public static <T> T identity(T value) {
        return value;
    }

    public AppModule(final Main main, final Application application) {
        this.main = main;
        this.application = application;

        // Both flags come from the application context; most choices below test isMytoys alone and
        // take the else side otherwise, while the objects used only by that else side are created
        // only when isMirapodo is true.
        boolean isMytoys = ShoppingHubDomainHelper.isMytoys(main.getApplicationContext());
        boolean isMirapodo = ShoppingHubDomainHelper.isMirapodo(main.getApplicationContext());

        if (isMytoys) {
            // The ordered list is handed to the container's comparator; the two lists are
            // identical except for the retrieval class in sixth place.
            setComparator(new ExplicitOrderComparator(Arrays.asList(
                    DependenciesInjector.class,
                    MigrationRunner.class,
                    EnvironmentUrlConfig.class,
                    ConfigManager.class,
                    Caching.class,
                    MyToysRetrieval.class,
                    NetworkStateChecker.class
            )));
        } else {
            setComparator(new ExplicitOrderComparator(Arrays.asList(
                    DependenciesInjector.class,
                    MigrationRunner.class,
                    EnvironmentUrlConfig.class,
                    ConfigManager.class,
                    Caching.class,
                    MirapodoRetrieval.class,
                    NetworkStateChecker.class
            )));
        }

        // One default SharedPreferences instance is given to AppPreferences, the
        // GsonPreferenceStore and the MirapodoStorage, so all of them are built on the same
        // preferences file.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        final AppVersionInfo versionInfo = new AppVersionInfo(application);
        final CookieManager cookieManager = CookieManager.getInstance();
        // baseStore is passed only to the lifecycle tracker below.
        final AppBaseStore baseStore = new AppBaseStore();
        final AppPreferences appPreferences = new AppPreferences(preferences);
        final SystemTimeProvider timeProvider = new SystemTimeProvider();
        // LaunchCounter and FeedbackPolicy share appPreferences, and the feedback policy is then
        // given to whichever feedback controller the branch creates.
        final LaunchCounter launchCounter = new LaunchCounter(appPreferences, timeProvider);
        final FeedbackPolicy feedbackPolicy = new FeedbackPolicy(appPreferences, launchCounter);

        // 30 * 1024 * 1024 = 31,457,280 bytes of disk cache, placed in the app's cache directory.
        Cache httpCache = new Cache(application.getCacheDir(), 30 * 1024 * 1024); // cacheSize = 30 MiB

        // This one client, with the cookie jar and the disk cache, is the one OkHttp3Downloader
        // uses, so Picasso image downloads go through the same cache and cookie jar.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new WebCookieJar())
                .cache(httpCache)
                .build();
        final OkHttp3Downloader picasso = new OkHttp3Downloader(client);

        // A single runner is shared by both retrieval classes, so any tasks they submit through it
        // run one at a time on its one thread.
        final ExecutorAsyncRunner asyncRunner = new ExecutorAsyncRunner();
        final Caching caching = new Caching(application);
        final AndroidNetworkChecker networkChecker = new AndroidNetworkChecker(application);

        // Null unless isMytoys is true; only the objects and registrations on the isMytoys side
        // are given this store.
        final GsonPreferenceStore prefStore = isMytoys ? new GsonPreferenceStore(preferences) : null;

        final MirapodoStorage mirapodoStorage = isMirapodo ? new MirapodoStorage(preferences) : null;


        final ContextStringProvider stringProvider = new ContextStringProvider(application);
        // The lifecycle tracker is a single instance shared by the activity delegate, the shopping
        // hub launcher and the ActivityTracker registration.
        final AppLifecycleTracker lifecycleTracker = new AppLifecycleTracker(application, baseStore);
        final OfflineConnectionChecker connectionChecker = new OfflineConnectionChecker();
        final AppMigrations migrations = new AppMigrations(application, appPreferences);
        final DefaultActivityDelegate activityDelegate = new DefaultActivityDelegate(lifecycleTracker);
        // Each feedback controller is created only for its own branch, so at most one of the two
        // is non-null when the flags differ.
        final InAppFeedbackController inAppFeedbackController =
                isMytoys ? new InAppFeedbackController(application, feedbackPolicy, activityDelegate) : null;
        final MirapodoInAppFeedback mirapodoInAppFeedback =
                isMirapodo ? new MirapodoInAppFeedback(application, feedbackPolicy, activityDelegate) : null;

        // Both retrieval classes are built on this one environment config and the shared async
        // runner, and the config is also registered as EnvironmentUrlConfig.
        final AppEnvironmentConfig environmentConfig = new AppEnvironmentConfig(
                appPreferences, connectionChecker, main.getApplicationContext());

        final MyToysRetrieval retrieval = isMytoys ?
                new MyToysRetrieval(environmentConfig, asyncRunner) : null;

        final MirapodoRetrieval mirapodoRetrieval = isMirapodo ?
                new MirapodoRetrieval(environmentConfig, asyncRunner) : null;

        // Each config loader is built on its branch's retrieval and storage, which are themselves
        // null outside that branch.
        final AppConfigManager appConfigManager =
                isMytoys ? new AppConfigManager(retrieval, prefStore) : null;

        final MirapodoConfigLoader mirapodoConfigManager =
                isMirapodo ? new MirapodoConfigLoader(mirapodoRetrieval, mirapodoStorage) : null;

        // Chosen by isMytoys alone, so the MirapodoBouncer is built whenever isMytoys is false;
        // the network receiver, resource loader and preloader below follow the same rule.
        final ShoppingHubMarker shoppingHubMarker =
                isMytoys ? new AppBouncerDialog(activityDelegate, stringProvider)
                        : new MirapodoBouncer(activityDelegate, stringProvider);

        // The receiver is given the config loader of its branch, the same object that is
        // registered as ConfigManager.
        final NetworkChangeReceiver networkChangeReceiver =
                isMytoys ? new NetworkChangeReceiver(application, networkChecker, appConfigManager)
                        : new NetworkChangeReceiver(application, networkChecker, mirapodoConfigManager);

        final TutorialManager tutorialManager = isMytoys ?
                new TutorialManager(appPreferences, main.getApplicationContext()) : null;

        // The cookie manager singleton, version info and context go into AppCookieManager, which
        // the cookie sync then uses together with the isMytoys flag.
        final AppCookieManager appCookieManager =
                new AppCookieManager(cookieManager, versionInfo, main.getApplicationContext());
        final WebViewCookieSync cookieSync = new WebViewCookieSync(
                activityDelegate, appCookieManager, isMytoys);

        // Fully qualified because this ActivityResultController is the one from the core.ui
        // package.
        final ShoppingHubHost shoppingHubHost = isMytoys
                ? new com.ralnenix.app.core.ui.ActivityResultController(inAppFeedbackController, activityDelegate) : null;
        final MirapodoActivityResultController mirapodoActivityResultController =
                isMirapodo ? new MirapodoActivityResultController(mirapodoInAppFeedback, activityDelegate) : null;

        final PicassoImageRetrieval imageLoader = new PicassoImageRetrieval(application, picasso);
        // The resource loader takes the branch's retrieval plus the shared Picasso image loader,
        // and it is registered as the ShoppingHubDataSource.
        final ShoppingHubResourceLoader shoppingHubImageLoader = isMytoys ?
                new ShoppingHubResourceLoader(application, retrieval, imageLoader)
                : new ShoppingHubResourceLoader(application, mirapodoRetrieval, imageLoader);
        final ShoppingHubPreloader shoppingHubPreloader = isMytoys ?
                new ShoppingHubConfigPreloader(shoppingHubImageLoader, prefStore, activityDelegate)
                : new MirapodoInAppShoppingHub(shoppingHubImageLoader, mirapodoStorage, activityDelegate);
        // The launcher ties the shared lifecycle tracker to the preloader of the active branch.
        final ShoppingHubLauncher shoppingHubLauncher = new ShoppingHubLauncher(lifecycleTracker,
                shoppingHubPreloader);

        // Created in both branches but registered only when isMytoys is true.
        MyToysAppConfig config = new MyToysAppConfig();

        // Registered in both branches; Main reaches its AppComponent through this object for every
        // use case call.
        final DependenciesInjector dependenciesInjector = new DependenciesInjector(new ApplicationProvider(application));

        ConnectionController connectionController = new ConnectionController(application);

        // Each register call binds an instance to the type that resolve looks it up by; this side
        // adds the app config, Gson store, tutorial manager and MyToysRetrieval, which the other
        // side does not register.
        if (isMytoys) {
            register(ConnectionController.class, connectionController);
            register(MyToysAppConfig.class, config);
            register(ActivityTracker.class, lifecycleTracker);
            // ShoppingHubHost and ShoppingHubFeedbackListener are bound to this branch's own
            // result controller and feedback controller.
            register(ShoppingHubHost.class, shoppingHubHost);
            register(ConfigManager.class, appConfigManager);
            register(ShoppingHubMarker.class, shoppingHubMarker);
            register(ConnectionChecker.class, connectionChecker);
            register(Caching.class, caching);
            register(WebViewCookieSync.class, cookieSync);
            register(NetworkStateChecker.class, networkChecker);
            register(GsonPreferenceStore.class, prefStore);
            register(EnvironmentUrlConfig.class, environmentConfig);
            register(ShoppingHubDataSource.class, shoppingHubImageLoader);
            register(ShoppingHubFeedbackListener.class, inAppFeedbackController);
            register(ShoppingHubPreloader.class, shoppingHubPreloader);
            register(TutorialManager.class, tutorialManager);
            register(MigrationRunner.class, migrations);
            register(MyToysRetrieval.class, retrieval);
            register(NetworkChangeReceiver.class, networkChangeReceiver);
            register(ResourceStrings.class, stringProvider);
            register(ShoppingHubLauncher.class, shoppingHubLauncher);
            register(AppCookieManager.class, appCookieManager);
            register(ActivityDelegate.class, activityDelegate);
            register(DependenciesInjector.class, dependenciesInjector);
            // The navigator, view and subscriber instances are created fresh here with no
            // arguments and do not depend on any object built above.
            register(MainNavigator.class, new MainControllerImpl());
            register(CategoryView.class, new FilterNavigationPresenter());
            register(ProductsView.class, new ProductCategoriesPresenter());
            register(ConfigEventSubscriber.class, new ConfigEventSubscriber());
            register(ProductOverviewView.class, new ProductNavigatorImpl());

        } else {
            // Same lookup types as the isMytoys side, with MirapodoStorage and MirapodoRetrieval
            // registered instead of the app config, Gson store, tutorial manager and
            // MyToysRetrieval.
            register(ConnectionController.class, connectionController);
            register(ActivityTracker.class, lifecycleTracker);
            // The host and feedback listener keys get the mirapodo result controller and feedback
            // objects, which are only non-null when isMirapodo is true.
            register(ShoppingHubHost.class, mirapodoActivityResultController);
            register(ConfigManager.class, mirapodoConfigManager);
            register(ShoppingHubMarker.class, shoppingHubMarker);
            register(ConnectionChecker.class, connectionChecker);
            register(Caching.class, caching);
            register(WebViewCookieSync.class, cookieSync);
            register(NetworkStateChecker.class, networkChecker);
            register(MirapodoStorage.class, mirapodoStorage);
            register(EnvironmentUrlConfig.class, environmentConfig);
            register(ShoppingHubDataSource.class, shoppingHubImageLoader);
            register(ShoppingHubFeedbackListener.class, mirapodoInAppFeedback);
            register(ShoppingHubPreloader.class, shoppingHubPreloader);
            register(MigrationRunner.class, migrations);
            register(MirapodoRetrieval.class, mirapodoRetrieval);
            register(NetworkChangeReceiver.class, networkChangeReceiver);
            register(ResourceStrings.class, stringProvider);
            register(ShoppingHubLauncher.class, shoppingHubLauncher);
            register(AppCookieManager.class, appCookieManager);
            register(ActivityDelegate.class, activityDelegate);
            register(DependenciesInjector.class, dependenciesInjector);
            register(MainNavigator.class, new MainControllerImpl());
            register(CategoryView.class, new FilterNavigationPresenter());
            register(ProductsView.class, new ProductCategoriesPresenter());
            register(ConfigEventSubscriber.class, new ConfigEventSubscriber());
            register(ProductOverviewView.class, new ProductNavigatorImpl());
        }

        // Registered outside both branches so the launch counter is available whichever branch
        // ran.
        register(LaunchCounter.class, launchCounter);
    }
}
