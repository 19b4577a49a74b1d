/*
 * Provides MsValuesUpdateInteractor instances through javax.inject Provider from an
 * AppConfigRepository, a UserSessionRepository and a Context. get resolves all three providers on
 * each call and forwards them to newInstance, so every get builds a new interactor. create only
 * wraps the providers into a factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Provider;

public final class SearchHistoryFactory implements Provider {
  public final Provider<AppConfigRepository> settingsProvider;

  public final Provider<UserSessionRepository> userRepositoryProvider;

  public final Provider<Context> contextProvider;

  public SearchHistoryFactory(Provider<AppConfigRepository> settingsProvider,
      Provider<UserSessionRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MsValuesUpdateInteractor get() {
    // The order is settings, then user session repository, then context. It must match the
    // interactor's constructor, and create and newInstance use the same order.
    return newInstance(settingsProvider.get(), userRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchHistoryFactory create(Provider<AppConfigRepository> settingsProvider,
      Provider<UserSessionRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    return new SearchHistoryFactory(settingsProvider, userRepositoryProvider, contextProvider);
  }

  public static MsValuesUpdateInteractor newInstance(AppConfigRepository settings,
      UserSessionRepository userRepository, Context context) {
    return new MsValuesUpdateInteractor(settings, userRepository, context);
  }
}
