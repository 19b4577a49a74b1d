/*
 * Supplies AppPreferencesImpl to dependency injection from a provider of AppConfigRepository and a
 * provider of UserSessionRepository.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Provider<AppPreferencesImpl> {
  public final Provider<AppConfigRepository> preferencesProvider;

  public final Provider<UserSessionRepository> shopRepositoryProvider;

  public AppPreferencesFactory(Provider<AppConfigRepository> preferencesProvider,
      Provider<UserSessionRepository> shopRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public AppPreferencesImpl get() {
    // Both providers are resolved on every call and a new AppPreferencesImpl is created each time.
    // The config repository is passed first, matching the constructor.
    return newInstance(preferencesProvider.get(), shopRepositoryProvider.get());
  }

  public static AppPreferencesFactory create(
      Provider<AppConfigRepository> preferencesProvider,
      Provider<UserSessionRepository> shopRepositoryProvider) {
    return new AppPreferencesFactory(preferencesProvider, shopRepositoryProvider);
  }

  /**
   * Direct construction without providers. The argument named shopRepository is the
   * UserSessionRepository and ends up in the impl's shopRepository field.
   */
  public static AppPreferencesImpl newInstance(AppConfigRepository preferencesRepository,
      UserSessionRepository shopRepository) {
    return new AppPreferencesImpl(preferencesRepository, shopRepository);
  }
}
