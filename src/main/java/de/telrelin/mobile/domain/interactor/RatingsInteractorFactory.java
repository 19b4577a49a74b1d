/*
 * Builds RatingsInteractorImpl objects as a javax.inject Provider from a Context and a
 * RatingsRepository. get resolves both providers on every call and passes them to newInstance.
 * Each call therefore returns a new interactor with its own productId, limit and callback fields.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.RatingsRepository;

import javax.inject.Provider;

public final class RatingsInteractorFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<RatingsRepository> ratingsRepositoryProvider;

  public RatingsInteractorFactory(Provider<Context> contextProvider,
      Provider<RatingsRepository> ratingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
  }

  @Override
  public RatingsInteractorImpl get() {
    // Context comes first, then the repository, matching RatingsInteractorImpl's constructor.
    return newInstance(contextProvider.get(), ratingsRepositoryProvider.get());
  }

  public static RatingsInteractorFactory create(Provider<Context> contextProvider,
      Provider<RatingsRepository> ratingsRepositoryProvider) {
    return new RatingsInteractorFactory(contextProvider, ratingsRepositoryProvider);
  }

  public static RatingsInteractorImpl newInstance(Context context,
      RatingsRepository ratingsRepository) {
    return new RatingsInteractorImpl(context, ratingsRepository);
  }
}
