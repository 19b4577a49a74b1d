/*
 * Provides ShoppingHubConfigProvider instances built from an AppConfigRepository through
 * javax.inject Provider. get resolves the settings provider on each call and constructs a new
 * object through newInstance. create stores the provider.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class KombiShoppingConfigFactory implements Provider {
  public final Provider<AppConfigRepository> settingsProvider;

  public KombiShoppingConfigFactory(Provider<AppConfigRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ShoppingHubConfigProvider get() {
    return newInstance(settingsProvider.get());
  }

  public static KombiShoppingConfigFactory create(
      Provider<AppConfigRepository> settingsProvider) {
    return new KombiShoppingConfigFactory(settingsProvider);
  }

  public static ShoppingHubConfigProvider newInstance(AppConfigRepository settings) {
    return new ShoppingHubConfigProvider(settings);
  }
}
