/*
 * Saves an AppConfig outside the caller's flow. receiveConfig stores the config in a field and
 * schedules a run through the base interactor, and run later writes that stored config to the
 * repository.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Inject;

public class AppConfigSaver extends BaseRunnableInteractor implements AppConfigReceiver {
    public AppConfigRepository repository;
    public AppConfig appConfig;

    @Inject
    public AppConfigSaver(Context context, AppConfigRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.setAppConfig(appConfig);
    }

    @Override
    public void receiveConfig(AppConfig appConfig) {
        // run reads this field rather than taking a parameter, so it must be assigned before
        // scheduleRun is called.
        this.appConfig = appConfig;
        scheduleRun();
    }
}
