/*
 * Supplies the app config through the base config manager, which combines a remote retrieval with
 * a stored copy. When created as a lifecycle component, it first installs a fallback config that
 * holds only a shop URL taken from the environment URL config. It then listens to activity
 * lifecycle events, and each shift of the app into the foreground triggers a refresh. onDestroy
 * removes that listener, so onCreate and onDestroy belong together on the same container.
 */
package com.ralnenix.app.core;

import android.app.Activity;

import com.ralnenix.app.ApiEnvironment;
import com.ralnenix.app.ConfigType;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.appconfig.ConfigRetrieval;
import com.ralnenix.appconfig.ConfigStorage;
import com.ralnenix.base.EnvironmentUrlConfig;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityTracker;

/**
 * Offers the app configuration from remote and stored configuration.
 * <p/>
 * - Uses an environment specific shop URL as fallback configuration.
 * - Refreshes the configuration when the app shifts into the foreground.
 */
public class AppConfigManager extends ConfigManager<MyToysAppConfig> implements LifecycleComponent, ActivityTracker.LifeCycleListener {

    /**
     * Remote retrieval and the cached copy are handled by ConfigManager; this class adds the
     * fallback and foreground refresh.
     */
    public AppConfigManager(ConfigRetrieval<MyToysAppConfig> remoteConfig, ConfigStorage<MyToysAppConfig> cachedConfig) {
        super(remoteConfig, cachedConfig);
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // The fallback must be set before configs are requested so an empty store still yields a
        // shop URL.
        setEnvironmentSpecificFallback(serviceContainer.get(EnvironmentUrlConfig.class));
        // The listener is registered after the fallback is in place, so no foreground refresh
        // started by this class can run before the fallback exists.
        serviceContainer.get(ActivityTracker.class).addLifeCycleListener(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ActivityTracker.class).removeLifeCycleListener(this);
    }

    @Override
    public void onLifeCycleEvent(ActivityTracker.LifeCycleEvent lifeCycleEvent, Activity activity) {
        // Only the shift to the foreground refreshes, not each activity change.
        if (lifeCycleEvent == ActivityTracker.LifeCycleEvent.APP_SHIFTS_INTO_FOREGROUND) {
            refreshAppConfig();
        }
    }

    /**
     * Each call builds a new config object in which only shopUrl is set from the SHOP entry of the
     * given environment config.
     */
    public final void setEnvironmentSpecificFallback(EnvironmentUrlConfig<ConfigType, ApiEnvironment> envSetup) {
        // Only shopUrl is filled; every other field keeps its default.
        MyToysAppConfig fallback = new MyToysAppConfig();
        fallback.shopUrl = envSetup.getUrl(ConfigType.SHOP);
        useFallback(fallback);
    }

}
