/*
 * Application entry point that builds the service container and then starts the app's consent,
 * push, tracking, config and blocked-state observers. onCreate must create the AppModule and call
 * createAll first, because the other methods reach services through the static injector via
 * resolve and reach use cases through the AppComponent held by the registered
 * DependenciesInjector. Each use case step runs inside try/catch and reports failures through
 * logError, so one failing step does not stop the rest. Observers and a lifecycle listener later
 * move the current activity to a downtime screen, a full-screen web view or an app restart when
 * config or blocked state changes.
 */
package com.ralnenix.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenix.app.ui.MainActivity;
import com.ralnenix.app.ui.NavigationHelper;
import com.ralnenix.base.ComponentContainer;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityTracker;
import com.ralnenix.base.util.LogConfig;
import com.ralnenix.base.util.log.DebugLogger;

import de.telrelin.mobile.common.DI.components.AppComponent;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.common.MainInitializer;
import de.telrelin.mobile.domain.interactor.ObserveAppBlockedUseCase;
import de.telrelin.mobile.domain.interactor.ObserveAppConfigUseCase;
import de.telrelin.mobile.domain.model.config.OneTrustCategory;
import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.view.DowntimeActivity;

import kotlin.Unit;

public class Main extends Application implements MainInitializer {

    /**
     * Static so resolve works from static helpers; it is null until onCreate assigns it, so any
     * resolve before then throws a NullPointerException.
     */
    public static ServiceContainer injector;

    /**
     * Refreshes the consent dependent services whenever a OneTrust category broadcast is received.
     */
    public final BroadcastReceiver consentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Consent and tracking are refreshed first on every broadcast; the status extra only
            // decides the order of the next two. Example: a status of 1 refreshes push, then user
            // activity; any other value, including -1 when the extra is missing, refreshes user
            // activity, then push.
            refreshConsent(Main.this);
            refreshTracking(Main.this);

            int consentState = intent.getIntExtra("OTT_EVENT_STATUS", -1);

            if (consentState == 1) {
                refreshPush(Main.this);
                refreshUserActivity(Main.this);
            } else {
                refreshUserActivity(Main.this);
                refreshPush(Main.this);
            }

            // The web view is reloaded only when the activity on screen is a MainActivity; the
            // activity is looked up again for the cast.
            if (activityOf(Main.this) instanceof MainActivity) {
                ((MainActivity) activityOf(Main.this)).loadWebView();
            }
        }
    };

    public static void refreshConsent(Main main) {
        main.updateConsentCenter();
    }

    public static void refreshTracking(Main main) {
        main.initTracking();
    }

    public static void refreshPush(Main main) {
        main.initPushSdk();
    }

    public static void refreshUserActivity(Main main) {
        main.trackUserActivity();
    }

    public static AppCompatActivity activityOf(Main main) {
        return main.currentActivity();
    }

    public static <T> T resolve(Class<T> clazz) {
        // Looks the class up in the container built in onCreate.
        return injector.get(clazz);
    }

    /**
     * Shows the downtime screen when an activity other than the downtime screen resumes while the app is blocked.
     * @param stateType, context
     */
    private void onActivityStateChanged(ActivityTracker.LifeCycleEvent stateType, Activity context) {

        // Runs on every resume of any activity except DowntimeActivity, which keeps the downtime
        // screen from being opened again when it resumes itself.
        if (stateType == ActivityTracker.LifeCycleEvent.ACTIVITY_RESUMED && !(context instanceof DowntimeActivity)) {
            try {
                // The interactor returns whether the app is blocked; any exception from it is
                // logged and the resumed activity is left as it is.
                Boolean isBlocked = appComponent().getSyncInteractor().execute(Unit.INSTANCE);

                if (isBlocked) {
                    NavigationHelper.showDowntime(currentActivity());
                }
            } catch (Exception e) {
                logError("Error initializing Firebase data observer", e);
            }
        }
    }

    /**
     * Listener attached to the app blocked observer; restarts the app or shows the downtime screen
     * depending on the state.
     * @param blockedState state that defines the downtime
     */
    private void onFirebaseEvent(ObserveAppBlockedUseCase.AppBlockedState blockedState) {
        // Two separate checks: Unblocked restarts the app, Blocked shows the downtime screen, and
        // any other state does nothing.
        if (blockedState instanceof ObserveAppBlockedUseCase.AppBlockedState.Unblocked) {
            //app unblocked
            NavigationHelper.restartApp(currentActivity());
        }
        if (blockedState instanceof ObserveAppBlockedUseCase.AppBlockedState.Blocked) {
            NavigationHelper.showDowntime(currentActivity());
        }
    }

    /**
     * Handles the events from the {@link ObserveAppConfigUseCase}.
     *
     * @param state state that gives information about full screen Web View
     */
    private void onBlockNetworkEvent(ObserveAppConfigUseCase.AppConfigState state) {
        // FullScreenDisabled restarts the app, FullScreenEnabled opens its URL in a full-screen
        // web view, and any other state is ignored.
        if (state instanceof ObserveAppConfigUseCase.AppConfigState.FullScreenDisabled) {
            //restart app
            NavigationHelper.restartApp(currentActivity());
        } else if (state instanceof ObserveAppConfigUseCase.AppConfigState.FullScreenEnabled) {
            final ObserveAppConfigUseCase.AppConfigState.FullScreenEnabled appState =
                    (ObserveAppConfigUseCase.AppConfigState.FullScreenEnabled) state;

            String url = appState.getUrl();
            NavigationHelper.openFullScreenWebview(currentActivity(), url);
        }
    }

    public final void registerOttReceivers() {
        // Registers the one receiver once per consent category from the session config, using each
        // category id as the intent action to match.
        for (OneTrustCategory category : appComponent().getSessionInteractor().getConfig().oneTrust.getCategories()) {
            registerReceiver(consentReceiver, new IntentFilter(category.getId()));
        }
    }

    /**
     * Logs the exception first, then passes it to the web view interactor; a failure in that
     * second step is caught and logged as info rather than thrown.
     */
    public final void logError(String msg, Exception e) {
        AppComponent component = appComponent();
        Logger logger = component.getLogger();
        logger.logException(e, msg);

        try {
            component.getWebViewInteractor().execute(e);
        } catch (Exception e2) {
            logger.logInfo("Error tracking exception.", e2);
        }
    }


    public final void trackUserActivity() {
        try {
            // Calls execute on the wishlist interactor, while initTrackUserActivity calls invoke
            // on the same interactor.
            appComponent().getWishlistInteractor().execute(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing track user activity", e);
        }
    }

    public final void updateConsentCenter() {
        try {
            appComponent().getConsentInteractor().invoke(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error updating consent center.", e);
        }
    }

    @Override
    public <T> T getService(final Class<T> clazz) {
        // Gives code holding the MainInitializer interface the same container lookup as resolve.
        return resolve(clazz);
    }

    /**
     * Creates the service container holding the application's dependencies.
     */
    public final ComponentContainer createModule(final Application application) {
        return new AppModule(this, application);
    }

    public final AppComponent appComponent() {
        // Resolved on every call, so each use case lookup goes through the container and needs
        // onCreate to have run.
        DependenciesInjector dependenciesInjector = resolve(DependenciesInjector.class);
        return dependenciesInjector.getAppComponent();
    }

    public final AppCompatActivity currentActivity() {
        ActivityTracker activityTracker = resolve(ActivityTracker.class);
        // Precondition: the tracked activity is an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        return (AppCompatActivity) activityTracker.getActivity();
    }

    public final void initBlockNetworkObserver() {
        try {
            ObserveAppConfigUseCase observeAppConfigUseCase = appComponent().getNavigationInteractor();
            // observeForever attaches the handler with no lifecycle owner, so it stays attached
            // for as long as the returned observable holds it.
            observeAppConfigUseCase.execute(Unit.INSTANCE).observeForever(this::onBlockNetworkEvent);
        } catch (Exception e) {
            logError("Error initializing block network calls observer", e);
        }
    }

    public final void initConsentCenter() {
        try {
            appComponent().getConsentStatusInteractor().invoke(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing consent center.", e);
        }
    }

    public final void initDispatchTrackEvents() {
        try {
            appComponent().getStartupInteractor().execute(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing dispatch track events observer", e);
        }
    }

    public final void initLogging() {
        LogConfig.logger = new DebugLogger();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLogging();
        // The container must exist and createAll must run before any init step below, since each
        // of them resolves services through it.
        injector = createModule(this);
        injector.createAll();

        // These steps run in this order; each use case step catches its own exception, so a
        // failure in one still lets the later ones run.
        initConsentCenter();
        initPushSdk();
        initBlockNetworkObserver();
        initDispatchTrackEvents();
        initTrackUserActivity();
        initFirebaseObserver();
        migrateWishlists();
        notifyNewCookies();
        registerOttReceivers();
    }

    public final void initFirebaseObserver() {
        //activity lifecycle listener
        resolve(ActivityTracker.class).addLifeCycleListener((stateType, context) -> {
            onActivityStateChanged(stateType, context);
        });

        try {
            //Firebase observer
            ObserveAppBlockedUseCase observeAppBlockedUseCase = appComponent().getPushInteractor();
            observeAppBlockedUseCase.execute(Unit.INSTANCE).observeForever(this::onFirebaseEvent);
        } catch (Exception e) {
            logError("Error initializing Firebase data observer", e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Tears down the container and removes the consent receiver that registerOttReceivers
        // registered for every category.
        injector.onDestroy();
        unregisterReceiver(consentReceiver);
    }

    public final void initPushSdk() {
        try {
            appComponent().getPushSdkInteractor().execute(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing push SDK.", e);
        }
    }

    public final void initTrackUserActivity() {
        try {
            appComponent().getWishlistInteractor().invoke(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing track user activity", e);
        }
    }

    public final void initTracking() {
        try {
            // Also called from the consent receiver through refreshTracking, so it runs again
            // after each consent broadcast.
            appComponent().getLocalizationInteractor().initialize();
        } catch (Exception e) {
            logError("Error initializing tracking stuff.", e);
        }
    }

    public final void migrateWishlists() {
        try {
            // Failures are logged under the wishlist migration message, whatever the notification
            // interactor did.
            appComponent().getNotificationInteractor().invoke(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing migrate wishlists for logged user", e);
        }
    }


    public final void notifyNewCookies() {
        try {
            // Starts observing with no argument beyond Unit; an error while setting it up is only
            // logged.
            appComponent().getSessionWatchInteractor().observe(Unit.INSTANCE);
        } catch (Exception e) {
            logError("Error initializing notify new cookies", e);
        }
    }
}
