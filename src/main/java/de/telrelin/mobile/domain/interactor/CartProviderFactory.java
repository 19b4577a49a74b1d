/*
 * Provides SessionIdInteractorImpl instances built from an AppConfigRepository through the
 * javax.inject Provider interface. get resolves the settings provider on every call and constructs
 * a new interactor through newInstance. No Context is passed.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class CartProviderFactory implements Provider {
  public final Provider<AppConfigRepository> settingsProvider;

  public CartProviderFactory(Provider<AppConfigRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionIdInteractorImpl get() {
    return newInstance(settingsProvider.get());
  }

  public static CartProviderFactory create(Provider<AppConfigRepository> settingsProvider) {
    return new CartProviderFactory(settingsProvider);
  }

  public static SessionIdInteractorImpl newInstance(AppConfigRepository settings) {
    return new SessionIdInteractorImpl(settings);
  }
}
