/*
 * Provides the Webtrekk SDK instance and a WebtrekkTracker built around it. The tracker is wired
 * with the context, config, cookie and OneTrust sources and the logger. Both methods are marked
 * @Singleton.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.webtrekk.webtrekksdk.Webtrekk;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.WebtrekkTracker;

import javax.inject.Singleton;

/**
 * Creates the Webtrekk SDK instance and its tracker.
 */
public class WebtrekkModule {

    @Singleton
    public Webtrekk createWebtrekk() {
        return Webtrekk.getInstance();
    }

    @Singleton
    public WebtrekkTracker createTrackingDataSource(Context context, Webtrekk webtrekk,
            OneTrustDataSource oneTrustDataSource, LocalConfigDataSource localConfigDataSource,
            CookieLocalDataSource cookieLocalDataSource, Logger logger) {
        // The constructor takes the arguments in a different order from this method's parameters:
        // the config and cookie sources come before oneTrustDataSource.
        return new WebtrekkTracker(context, webtrekk, localConfigDataSource, cookieLocalDataSource, oneTrustDataSource, logger);
    }
}
