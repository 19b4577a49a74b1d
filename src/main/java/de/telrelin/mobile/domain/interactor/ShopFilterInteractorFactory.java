/*
 * Provides PersonalisedWelcomeInteractor instances through javax.inject Provider. One of its three
 * dependencies is itself an interactor: AppConfigRepository, UserInfoInteractor and Context. get
 * resolves each provider whenever it is called and forwards the values to newInstance, which
 * constructs a new interactor. create just stores the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class ShopFilterInteractorFactory implements Provider {
  public final Provider<AppConfigRepository> settingsProvider;

  public final Provider<UserInfoInteractor> sortingPreferencesProvider;

  public final Provider<Context> contextProvider;

  public ShopFilterInteractorFactory(Provider<AppConfigRepository> settingsProvider,
      Provider<UserInfoInteractor> sortingPreferencesProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.sortingPreferencesProvider = sortingPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalisedWelcomeInteractor get() {
    // The order is settings, UserInfoInteractor, then context, following
    // PersonalisedWelcomeInteractor's constructor. The UserInfoInteractor instance depends on what
    // its own provider returns.
    return newInstance(settingsProvider.get(), sortingPreferencesProvider.get(), contextProvider.get());
  }

  public static ShopFilterInteractorFactory create(Provider<AppConfigRepository> settingsProvider,
      Provider<UserInfoInteractor> sortingPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ShopFilterInteractorFactory(settingsProvider, sortingPreferencesProvider, contextProvider);
  }

  public static PersonalisedWelcomeInteractor newInstance(AppConfigRepository settings,
      UserInfoInteractor sortingPreferences, Context context) {
    return new PersonalisedWelcomeInteractor(settings, sortingPreferences, context);
  }
}
