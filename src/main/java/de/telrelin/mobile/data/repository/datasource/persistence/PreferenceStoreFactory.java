/*
 * Produces a SharedPreferencesStorage that wraps the SharedPreferences supplied by the injected
 * provider, creating a new wrapper on every get call.
 */
package de.telrelin.mobile.data.repository.datasource.persistence;

import android.content.SharedPreferences;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PreferenceStoreFactory implements Provider<SharedPreferencesStorage> {
  public final Provider<SharedPreferences> preferences;

  public PreferenceStoreFactory(Provider<SharedPreferences> preferences) {
    this.preferences = preferences;
  }

  @Override
  public SharedPreferencesStorage get() {
    // Resolves the SharedPreferences at the moment a storage object is requested, not when the
    // factory is built.
    return newInstance(preferences.get());
  }

  /**
   * Does the same job as the constructor. newInstance skips the provider when a SharedPreferences
   * instance is already held.
   */
  public static PreferenceStoreFactory create(Provider<SharedPreferences> preferences) {
    return new PreferenceStoreFactory(preferences);
  }

  /** Proxies {@link SharedPreferencesStorage#SharedPreferencesStorage(SharedPreferences)}. */
  public static SharedPreferencesStorage newInstance(SharedPreferences preferences) {
    return new SharedPreferencesStorage(preferences);
  }
}
