/*
 * Supplies the Adjust SDK's default instance and wraps it in an AdjustTracker, together with
 * consent, config, cookie, executor, preference and logging inputs.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustInstance;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.AdjustTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Singleton;

/**
 * Creates the Adjust SDK instance and its tracker.
 */
public class AdjustModule {

    /**
     * Returns the SDK's own default instance rather than creating one, so the tracker talks to the
     * same instance the SDK uses elsewhere.
     */
    @Singleton
    public AdjustInstance createAdjustInstance() {
        return Adjust.getDefaultInstance();
    }

    @Singleton
    public AdjustTracker provideAdjustTracker(Context context, AdjustInstance adjustInstance,
            OneTrustDataSource oneTrustDataSource, LocalConfigDataSource localConfigDataSource,
            CookieLocalDataSource cookieLocalDataSource, ExecutorProvider executor,
            PreferenceStore preferenceStore, Logger logger) {
        // The parameter order differs from the constructor's: the logger, preference store and
        // executor come before the three data sources, so edits must keep that mapping.
        return new AdjustTracker(context, adjustInstance, logger, preferenceStore, executor, oneTrustDataSource, localConfigDataSource, cookieLocalDataSource);
    }
}
