/*
 * Loads the app config. On create it installs a fallback that differs from a default
 * MirapodoAppConfig only in the environment's shop URL. It then refreshes the config each time the
 * app moves into the foreground. Retrieval, storage and listener delivery come from the inherited
 * ConfigManager.
 */
package com.ralnenix.app.core.mirapodo;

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

public class MirapodoConfigLoader extends ConfigManager<MirapodoAppConfig> implements LifecycleComponent, ActivityTracker.LifeCycleListener {

    public MirapodoConfigLoader(ConfigRetrieval<MirapodoAppConfig> retrieval, ConfigStorage<MirapodoAppConfig> storage) {
        super(retrieval, storage);
    }

    private void setEnvironmentSpecificFallback(EnvironmentUrlConfig<ConfigType, ApiEnvironment> environment) {
        final MirapodoAppConfig fallback = new MirapodoAppConfig();
        fallback.shopUrl = environment.getUrl(ConfigType.SHOP);
        // The fallback needs only the environment's shop URL; every other field keeps the class
        // default.
        useFallback(fallback);
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // The fallback is set before lifecycle listening starts, so it is already in place before
        // the first foreground refresh.
        setEnvironmentSpecificFallback(serviceContainer.get(EnvironmentUrlConfig.class));
        serviceContainer.get(ActivityTracker.class).addLifeCycleListener(this);
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        serviceContainer.get(ActivityTracker.class).removeLifeCycleListener(this);
    }

    @Override
    public void onLifeCycleEvent(ActivityTracker.LifeCycleEvent event, Activity nothing) {
        // The refresh runs only on the move to the foreground, not on each activity resume.
        if (event == ActivityTracker.LifeCycleEvent.APP_SHIFTS_INTO_FOREGROUND) refreshAppConfig();
    }
}
