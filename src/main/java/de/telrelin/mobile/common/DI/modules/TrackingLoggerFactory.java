/*
 * Produces the Logger binding. get resolves a CrashlyticsTracker from the wrapped provider, and
 * provideTrackingLogger hands it to AppModule.provideAppLogger. It returns the Logger that call
 * builds rather than the tracker itself.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;

import javax.inject.Provider;

public final class TrackingLoggerFactory implements Provider {
  public final AppModule module;

  public final Provider<CrashlyticsTracker> provider;

  public TrackingLoggerFactory(AppModule module, Provider<CrashlyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Logger get() {
    return provideTrackingLogger(module, provider.get());
  }

  public static TrackingLoggerFactory create(AppModule module,
      Provider<CrashlyticsTracker> provider) {
    return new TrackingLoggerFactory(module, provider);
  }

  public static Logger provideTrackingLogger(AppModule module,
      CrashlyticsTracker trackingRepository) {
    Logger logger = module.provideAppLogger(trackingRepository);
    // This guards the module's result, not the tracker, so a null tracker is not rejected here
    // unless the module also returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
