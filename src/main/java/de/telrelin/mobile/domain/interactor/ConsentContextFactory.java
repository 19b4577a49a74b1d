/*
 * Supplies ConsentVisibilityInteractor to dependency injection from a ConsentRepository provider
 * and a Context provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.consent.ConsentRepository;

import javax.inject.Provider;

public final class ConsentContextFactory implements Provider<ConsentVisibilityInteractor> {
  public final Provider<ConsentRepository> consentProvider;

  public final Provider<Context> contextProvider;

  public ConsentContextFactory(Provider<ConsentRepository> consentProvider,
      Provider<Context> contextProvider) {
    this.consentProvider = consentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentVisibilityInteractor get() {
    // Resolves both providers on each call, so every get() returns a new interactor.
    return newInstance(consentProvider.get(), contextProvider.get());
  }

  public static ConsentContextFactory create(Provider<ConsentRepository> consentProvider,
      Provider<Context> contextProvider) {
    return new ConsentContextFactory(consentProvider, contextProvider);
  }

  /**
   * Direct construction without providers. The repository comes first and the Context second,
   * matching the interactor's constructor.
   */
  public static ConsentVisibilityInteractor newInstance(ConsentRepository consentRepository,
      Context context) {
    return new ConsentVisibilityInteractor(consentRepository, context);
  }
}
