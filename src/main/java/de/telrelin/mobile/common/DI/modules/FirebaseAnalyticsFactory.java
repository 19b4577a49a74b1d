/*
 * Builds FirebaseAnalytics from a Context. get pulls the Context from the wrapped provider, and
 * provideFirebaseAnalytics hands it to TrackingModule.provideFirebaseAnalytics and returns
 * whatever object that call yields.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Provider {
  public final TrackingModule module;

  public final Provider<Context> provider;

  public FirebaseAnalyticsFactory(TrackingModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, provider.get());
  }

  public static FirebaseAnalyticsFactory create(TrackingModule module,
      Provider<Context> provider) {
    return new FirebaseAnalyticsFactory(module, provider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(TrackingModule module, Context context) {
    FirebaseAnalytics analytics = module.provideFirebaseAnalytics(context);
    // If the module returns null, Dagger's check throws here instead of letting null be injected
    // elsewhere.
    dagger.internal.Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
