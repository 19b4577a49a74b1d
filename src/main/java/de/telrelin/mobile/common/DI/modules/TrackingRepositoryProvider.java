/*
 * Builds the AdjustTracker from eight dependencies taken from providers and passes them to
 * AdjustModule.provideAdjustTracker. They are an Android Context, the Adjust SDK instance, the
 * OneTrust consent data source, local config, local cookie storage, an executor provider, a
 * preference store and a logger. The constructor and create take the module followed by the eight
 * providers in one fixed order, and get resolves them in that same order on every call.
 * provideAdjustTracker only forwards arguments and rejects a null tracker with
 * NullPointerException, so tracker setup itself lives in the module.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.adjust.sdk.AdjustInstance;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.AdjustTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

public final class TrackingRepositoryProvider
  implements Provider<AdjustTracker>
{
  public final Provider<AdjustInstance> adjustInstanceProvider;
  public final Provider<Context> contextProvider;
  public final Provider<CookieLocalDataSource> cookieLocalDataSourceProvider;
  public final Provider<ExecutorProvider> executorProvider;
  public final Provider<Logger> loggerProvider;
  public final AdjustModule module;
  /**
   * Supplies the same OneTrustDataSource type that ConsentDataSourceProvider builds.
   */
  public final Provider<OneTrustDataSource> oneTrustDataSourceProvider;
  public final Provider<PreferenceStore> preferenceStoreProvider;
  public final Provider<LocalConfigDataSource> localConfigProvider;
  
  /**
   * The fields are declared in a different order from these parameters. The parameter order is the
   * one that create, provideAdjustTracker and the module call all follow, so any new dependency
   * must be added consistently to all four.
   */
  public TrackingRepositoryProvider(AdjustModule module, Provider<Context> contextProvider, Provider<AdjustInstance> adjustInstanceProvider, Provider<OneTrustDataSource> oneTrustDataSourceProvider, Provider<LocalConfigDataSource> localConfigProvider, Provider<CookieLocalDataSource> cookieLocalDataSourceProvider, Provider<ExecutorProvider> executorProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<Logger> loggerProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
    this.adjustInstanceProvider = adjustInstanceProvider;
    this.oneTrustDataSourceProvider = oneTrustDataSourceProvider;
    this.localConfigProvider = localConfigProvider;
    this.cookieLocalDataSourceProvider = cookieLocalDataSourceProvider;
    this.executorProvider = executorProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.loggerProvider = loggerProvider;
  }
  
  public static TrackingRepositoryProvider create(AdjustModule module, Provider<Context> contextProvider, Provider<AdjustInstance> adjustInstanceProvider, Provider<OneTrustDataSource> oneTrustDataSourceProvider, Provider<LocalConfigDataSource> localConfigProvider, Provider<CookieLocalDataSource> cookieLocalDataSourceProvider, Provider<ExecutorProvider> executorProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<Logger> loggerProvider)
  {
    return new TrackingRepositoryProvider(module, contextProvider, adjustInstanceProvider, oneTrustDataSourceProvider, localConfigProvider, cookieLocalDataSourceProvider, executorProvider, preferenceStoreProvider, loggerProvider);
  }
  
  public static AdjustTracker provideAdjustTracker(AdjustModule module, Context context, AdjustInstance adjustInstance, OneTrustDataSource oneTrustDataSource, LocalConfigDataSource localConfigDataSource, CookieLocalDataSource cookieLocalDataSource, ExecutorProvider executor, PreferenceStore preferenceStore, Logger logger)
  {
    // The module receives its arguments in the same order as this method's parameters, with the
    // module itself left out.
    AdjustTracker tracker = module.provideAdjustTracker(context, adjustInstance, oneTrustDataSource, localConfigDataSource, cookieLocalDataSource, executor, preferenceStore, logger);
    dagger.internal.Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
  
  @Override
  public AdjustTracker get()
  {
    // Each of the eight providers is asked once per get, in parameter order. None of the resolved
    // values is kept, so whether values are reused across calls depends on each provider's own
    // scoping.
    return provideAdjustTracker(this.module, this.contextProvider.get(), this.adjustInstanceProvider.get(), this.oneTrustDataSourceProvider.get(), this.localConfigProvider.get(), this.cookieLocalDataSourceProvider.get(), this.executorProvider.get(), this.preferenceStoreProvider.get(), this.loggerProvider.get());
  }
}
