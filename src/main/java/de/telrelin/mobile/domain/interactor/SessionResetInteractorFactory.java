/*
 * Provides SessionResetInteractor instances through javax.inject Provider from a
 * ProductsOverviewRepository and a RatingsRepository. No Context is needed, because the command
 * does not extend BaseRunnableInteractor. get resolves both providers on each call and hands them
 * to newInstance, and create stores them.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.domain.repository.RatingsRepository;

import javax.inject.Provider;

public final class SessionResetInteractorFactory implements Provider {
  public final Provider<ProductsOverviewRepository> storageRepositoryProvider;

  public final Provider<RatingsRepository> ratingsRepositoryProvider;

  public SessionResetInteractorFactory(
      Provider<ProductsOverviewRepository> storageRepositoryProvider,
      Provider<RatingsRepository> ratingsRepositoryProvider) {
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
  }

  @Override
  public SessionResetInteractor get() {
    // The products overview repository comes first and the ratings repository second, matching the
    // command's constructor. Swapping them would not compile.
    return newInstance(storageRepositoryProvider.get(), ratingsRepositoryProvider.get());
  }

  public static SessionResetInteractorFactory create(
      Provider<ProductsOverviewRepository> storageRepositoryProvider,
      Provider<RatingsRepository> ratingsRepositoryProvider) {
    return new SessionResetInteractorFactory(storageRepositoryProvider, ratingsRepositoryProvider);
  }

  public static SessionResetInteractor newInstance(ProductsOverviewRepository storageRepository,
      RatingsRepository ratingsRepository) {
    return new SessionResetInteractor(storageRepository, ratingsRepository);
  }
}
