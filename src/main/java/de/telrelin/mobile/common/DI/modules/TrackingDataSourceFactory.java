/*
 * Builds a WebtrekkTracker on demand: get resolves the context, Webtrekk instance, consent, local
 * config, cookie and logger providers, hands them with the held WebtrekkModule to its
 * createTrackingDataSource method, and rejects a null result. Nothing is cached, so each get call
 * repeats the whole chain.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.webtrekk.webtrekksdk.Webtrekk;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.WebtrekkTracker;

import javax.inject.Provider;

public final class TrackingDataSourceFactory implements Provider {
    /**
     * Module whose createTrackingDataSource does the actual construction; it is held directly, not
     * through a provider.
     */
    public final WebtrekkModule module;
    /**
     * Providers are stored unresolved; none is asked for a value until get runs, so constructing
     * the factory creates no dependencies.
     */
    public final Provider<Context> contextProvider;
    public final Provider<Webtrekk> webtrekkTrackerProvider;
    public final Provider<OneTrustDataSource> consentDataSourceProvider;
    public final Provider<LocalConfigDataSource> repositoryDataSourceProvider;
    public final Provider<CookieLocalDataSource> cookiesDataSourceProvider;
    public final Provider<Logger> loggerProvider;

    public TrackingDataSourceFactory(WebtrekkModule module, Provider<Context> contextProvider, Provider<Webtrekk> webtrekkTrackerProvider, Provider<OneTrustDataSource> consentDataSourceProvider, Provider<LocalConfigDataSource> repositoryDataSourceProvider, Provider<CookieLocalDataSource> cookiesDataSourceProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.webtrekkTrackerProvider = webtrekkTrackerProvider;
        this.consentDataSourceProvider = consentDataSourceProvider;
        this.repositoryDataSourceProvider = repositoryDataSourceProvider;
        this.cookiesDataSourceProvider = cookiesDataSourceProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it performs no checks on the arguments.
     */
    public static TrackingDataSourceFactory create(WebtrekkModule module, Provider<Context> contextProvider, Provider<Webtrekk> webtrekkTrackerProvider, Provider<OneTrustDataSource> consentDataSourceProvider, Provider<LocalConfigDataSource> repositoryDataSourceProvider, Provider<CookieLocalDataSource> cookiesDataSourceProvider, Provider<Logger> loggerProvider) {
        return new TrackingDataSourceFactory(module, contextProvider, webtrekkTrackerProvider, consentDataSourceProvider, repositoryDataSourceProvider, cookiesDataSourceProvider, loggerProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds every dependency; get ends
     * in this same path.
     */
    public static WebtrekkTracker provideTrackingDataSource(WebtrekkModule module, Context context, Webtrekk webtrekkTracker, OneTrustDataSource consentDataSource, LocalConfigDataSource repositoryDataSource, CookieLocalDataSource cookiesDataSource, Logger logger) {
        WebtrekkTracker trackingDataSource = module.createTrackingDataSource(context, webtrekkTracker, consentDataSource, repositoryDataSource, cookiesDataSource, logger);
        // Throws NullPointerException if the module returned null, so callers of get never receive
        // a null tracker.
        dagger.internal.Preconditions.checkNotNullFromProvides(trackingDataSource);
        return trackingDataSource;
    }

    @Override
    public WebtrekkTracker get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // context, Webtrekk, consent, config, cookies, logger, with one get each per call.
        return provideTrackingDataSource(this.module, this.contextProvider.get(), this.webtrekkTrackerProvider.get(), this.consentDataSourceProvider.get(), this.repositoryDataSourceProvider.get(), this.cookiesDataSourceProvider.get(), this.loggerProvider.get());
    }
}
