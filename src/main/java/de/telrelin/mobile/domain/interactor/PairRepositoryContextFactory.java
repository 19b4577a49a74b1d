/*
 * Supplies CreateWishlistInteractor to dependency injection from providers of a UserRepository, a
 * WishlistRepository and a Context. get resolves the providers, create wraps them in a factory,
 * and newInstance constructs the interactor directly.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class PairRepositoryContextFactory implements Provider<CreateWishlistInteractor> {
  public final Provider<UserRepository> firstRepositoryProvider;

  public final Provider<WishlistRepository> secondRepositoryProvider;

  public final Provider<Context> contextProvider;

  public PairRepositoryContextFactory(Provider<UserRepository> firstRepositoryProvider,
      Provider<WishlistRepository> secondRepositoryProvider, Provider<Context> contextProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateWishlistInteractor get() {
    // Providers are read in the order user repository, wishlist repository, context. Every call
    // returns a new interactor, while the repositories in it may be shared depending on their
    // providers.
    return newInstance(firstRepositoryProvider.get(), secondRepositoryProvider.get(), contextProvider.get());
  }

  public static PairRepositoryContextFactory create(
      Provider<UserRepository> firstRepositoryProvider,
      Provider<WishlistRepository> secondRepositoryProvider, Provider<Context> contextProvider) {
    return new PairRepositoryContextFactory(firstRepositoryProvider, secondRepositoryProvider, contextProvider);
  }

  /**
   * The argument order is fixed by the CreateWishlistInteractor constructor: UserRepository, then
   * WishlistRepository, then Context.
   */
  public static CreateWishlistInteractor newInstance(UserRepository firstRepository,
      WishlistRepository secondRepository, Context context) {
    return new CreateWishlistInteractor(firstRepository, secondRepository, context);
  }
}
