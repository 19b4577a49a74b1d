/*
 * Supplies GetMenuConfigsInteractor to dependency injection from an AppConfigRepository provider
 * and a Context provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class PreferencesContextFactory implements Provider<GetMenuConfigsInteractor> {
  public final Provider<AppConfigRepository> preferencesProvider;

  public final Provider<Context> contextProvider;

  public PreferencesContextFactory(Provider<AppConfigRepository> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetMenuConfigsInteractor get() {
    // Resolves both providers on each call, so each get() creates a new interactor.
    return newInstance(preferencesProvider.get(), contextProvider.get());
  }

  public static PreferencesContextFactory create(
      Provider<AppConfigRepository> preferencesProvider, Provider<Context> contextProvider) {
    return new PreferencesContextFactory(preferencesProvider, contextProvider);
  }

  /**
   * Direct construction. The AppConfigRepository comes first and the Context second, matching the
   * interactor's constructor.
   */
  public static GetMenuConfigsInteractor newInstance(AppConfigRepository preferences,
      Context context) {
    return new GetMenuConfigsInteractor(preferences, context);
  }
}
