/*
 * Provides GetWishlistUseCase instances through the javax.inject Provider interface. The factory
 * keeps providers for UserRepository, WishlistRepository and Context. get resolves all three on
 * each call and passes them to newInstance, which constructs a new use case. create only bundles
 * the three providers into a factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class BasketMergeInteractorFactory implements Provider {
  public final Provider<UserRepository> basketRepositoryProvider;

  public final Provider<WishlistRepository> productRepositoryProvider;

  public final Provider<Context> contextProvider;

  public BasketMergeInteractorFactory(Provider<UserRepository> basketRepositoryProvider,
      Provider<WishlistRepository> productRepositoryProvider, Provider<Context> contextProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetWishlistUseCase get() {
    // Arguments follow the use case's constructor order: user repository, wishlist repository,
    // then context. Swapping the two repositories would not compile, because their types differ.
    return newInstance(basketRepositoryProvider.get(), productRepositoryProvider.get(), contextProvider.get());
  }

  public static BasketMergeInteractorFactory create(Provider<UserRepository> basketRepositoryProvider,
      Provider<WishlistRepository> productRepositoryProvider, Provider<Context> contextProvider) {
    return new BasketMergeInteractorFactory(basketRepositoryProvider, productRepositoryProvider, contextProvider);
  }

  public static GetWishlistUseCase newInstance(UserRepository basketRepository,
      WishlistRepository productRepository, Context context) {
    return new GetWishlistUseCase(basketRepository, productRepository, context);
  }
}
