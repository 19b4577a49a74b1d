package de.telrelin.mobile.common.DI.modules;

import javax.inject.Provider;

/**
 * Supplies the Crashlytics object straight from the tracking module, with no other inputs.
 */
public final class CrashlyticsFactory implements Provider {
  public final TrackingModule module;

  public CrashlyticsFactory(TrackingModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.crashlytics.c get() {
    // Every get() calls the module again, so any single-instance guarantee must come from the
    // module.
    return provideCrashlytics(module);
  }

  public static CrashlyticsFactory create(TrackingModule module) {
    return new CrashlyticsFactory(module);
  }

  public static com.google.firebase.crashlytics.c provideCrashlytics(TrackingModule module) {
    com.google.firebase.crashlytics.c crashlytics = module.provideCrashlytics();
    dagger.internal.d.d(crashlytics);
    return crashlytics;
  }
}
