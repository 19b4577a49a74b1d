/*
 * Supplies EnvironmentSelectorImpl to dependency injection from a single AppConfigRepository
 * provider.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class EnvironmentSelectorImplFactory implements Provider<EnvironmentSelectorImpl> {
  public final Provider<AppConfigRepository> preferencesProvider;

  public EnvironmentSelectorImplFactory(Provider<AppConfigRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EnvironmentSelectorImpl get() {
    // Resolves the provider on each call and returns a new selector every time.
    return newInstance(preferencesProvider.get());
  }

  public static EnvironmentSelectorImplFactory create(
      Provider<AppConfigRepository> preferencesProvider) {
    return new EnvironmentSelectorImplFactory(preferencesProvider);
  }

  /**
   * Direct construction that skips the provider and passes the repository straight to the
   * constructor.
   */
  public static EnvironmentSelectorImpl newInstance(AppConfigRepository preferencesRepository) {
    return new EnvironmentSelectorImpl(preferencesRepository);
  }
}
