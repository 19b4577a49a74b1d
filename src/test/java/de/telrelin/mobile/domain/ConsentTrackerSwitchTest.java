/*
 * Checks that the four tracker SDKs taken from the DI graph are switched on or off by the consent
 * state after a consent sync. setUp stores a config that allows the app to start and enables
 * Adjust. syncConsent runs the consent interactor and then posts a config change. Tracker states
 * are read as one string of four booleans and polled through DomainTestApp.await, because the
 * switching finishes on background threads and the main looper.
 */
package de.telrelin.mobile.domain;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.AdjustInstance;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.webtrekk.webtrekksdk.Webtrekk;

import de.telrelin.mobile.common.DI.components.DaggerAppComponent;
import de.telrelin.mobile.domain.model.app.AppConfigChange;
import de.telrelin.mobile.domain.model.config.AppConfig;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ConsentSyncInteractor re-sets up tracking (the Resettable) once the consent SDK is ready; each
 * tracker then runs only when its SDK's consent allows it (OneTrustDataSource.isSdkEnabled).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DomainTestApp.class)
public class ConsentTrackerSwitchTest {

    private DaggerAppComponent graph;
    private AppConfig config;

    @Before
    public void setUp() {
        graph = ((DomainTestApp) RuntimeEnvironment.getApplication()).graph();
        config = new AppConfig();
        config.isAppAllowedToStart = true;
        config.features.fullScreenWebviewEnabled = false;
        config.features.adjustEnabled = true;
        // Saved through the graph's own data source, so the interactors read this config.
        graph.localConfigDataSourceProvider.get().saveAppConfig(config);
    }

    /** Runs the consent sync as the app start does: the consent SDK starts once the config is there. */
    private void syncConsent() {
        // The interactor is started before the change is posted, so it is already running when the
        // config arrives.
        graph.consentSyncInteractorProvider.get().execute(Unit.INSTANCE);
        graph.appConfigStoreProvider.get().postConfigChange(new AppConfigChange(config, config));
    }

    /** "webtrekk adjust firebase crashlytics" switches as the trackers' SDKs stand. */
    private String trackerStates() {
        // isOptout is negated so that "true" means tracking runs, matching the three other values.
        return !graph.webtrekkProvider.get().isOptout() + " " + graph.adjustInstanceProvider.get().isEnabled() + " "
                + graph.firebaseAnalyticsProvider.get().isAnalyticsCollectionEnabled() + " "
                + graph.firebaseCrashlyticsProvider.get().isCrashlyticsCollectionEnabled();
    }

    private void awaitStates(String expected) {
        DomainTestApp.await(() -> expected.equals(trackerStates()));
        assertEquals(expected, trackerStates());
    }

    @Test
    public void rejectingThenGrantingConsentSwitchesTheTrackersOffAndOn() {
        // With no consent stored, every tracker is expected to be off.
        graph.consentRepositoryProvider.get().clearConsent();
        syncConsent();
        awaitStates("false false false false");

        graph.consentRepositoryProvider.get().grantConsent();
        syncConsent();
        awaitStates("true true true true");
    }

    @Test
    public void withoutAnAnswerOnlyAdjustWaitsForConsent() {
        // Each SDK is first set to the opposite of its expected result ("true false true true"),
        // so every value shows the sync changed it.
        Webtrekk webtrekk = graph.webtrekkProvider.get();
        webtrekk.optout(true);
        AdjustInstance adjust = graph.adjustInstanceProvider.get();
        adjust.setEnabled(true);
        FirebaseAnalytics analytics = graph.firebaseAnalyticsProvider.get();
        analytics.setAnalyticsCollectionEnabled(false);
        FirebaseCrashlytics crashlytics = graph.firebaseCrashlyticsProvider.get();
        crashlytics.setCrashlyticsCollectionEnabled(false);

        syncConsent();
        awaitStates("true false true true");
    }
}
