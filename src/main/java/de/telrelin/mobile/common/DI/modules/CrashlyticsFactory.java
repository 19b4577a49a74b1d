/*
 * Hands out the FirebaseCrashlytics instance built by TrackingModule.provideCrashlytics, with get
 * delegating to the static provideCrashlytics. Unlike the pass-through factories, the returned
 * object comes from the module call itself.
 */
package de.telrelin.mobile.common.DI.modules;

import javax.inject.Provider;

public final class CrashlyticsFactory implements Provider {
  public final TrackingModule module;

  public CrashlyticsFactory(TrackingModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
    return provideCrashlytics(module);
  }

  public static CrashlyticsFactory create(TrackingModule module) {
    return new CrashlyticsFactory(module);
  }

  public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics(TrackingModule module) {
    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = module.provideCrashlytics();
    // Dagger's check throws if the module returned null, so get never yields null.
    dagger.internal.Preconditions.checkNotNullFromProvides(crashlytics);
    return crashlytics;
  }
}
