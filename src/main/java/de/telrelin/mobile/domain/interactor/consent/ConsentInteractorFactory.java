/*
 * Holds two providers and caches nothing. get resolves both and hands them to newInstance, which
 * calls the ConsentUrlInteractor constructor. The repository comes first and the Context second.
 */
package de.telrelin.mobile.domain.interactor.consent;

import android.content.Context;

import de.telrelin.mobile.data.repository.consent.ConsentRepository;

import javax.inject.Provider;

/**
 * Builds a new ConsentUrlInteractor on every get().
 */
public final class ConsentInteractorFactory implements Provider<ConsentUrlInteractor> {
  /**
   * Resolved once per get(), never at construction.
   */
  public final Provider<ConsentRepository> consentRepositoryProvider;

  public final Provider<Context> contextProvider;

  public ConsentInteractorFactory(Provider<ConsentRepository> consentRepositoryProvider,
      Provider<Context> contextProvider) {
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call returns a new interactor. Whether repositories are shared depends on
   * consentRepositoryProvider.
   */
  @Override
  public ConsentUrlInteractor get() {
    return newInstance(consentRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get().
   */
  public static ConsentInteractorFactory create(Provider<ConsentRepository> consentRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ConsentInteractorFactory(consentRepositoryProvider, contextProvider);
  }

  /**
   * Calls the constructor directly, with no caching or checks.
   */
  public static ConsentUrlInteractor newInstance(ConsentRepository consentRepository, Context context) {
    return new ConsentUrlInteractor(consentRepository, context);
  }
}
