/*
 * Builds SharedPreferences from a Context taken from the wrapped provider, through
 * AppModule.provideSharedPreferences. get yields the object that call returns.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> provider;

  public SharedPreferencesFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, provider.get());
  }

  public static SharedPreferencesFactory create(AppModule module, Provider<Context> provider) {
    return new SharedPreferencesFactory(module, provider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
    SharedPreferences preferences = module.provideSharedPreferences(context);
    // A null result from the module makes Dagger's check throw a NullPointerException here, so get
    // never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
