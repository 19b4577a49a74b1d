/*
 * Provides WishlistUpdateInteractor instances as a javax.inject Provider, built from a
 * UserRepository, a WishlistRepository and a Context. get asks each provider for a value at call
 * time and forwards the three values to newInstance, so every get returns a newly constructed
 * interactor. create simply stores the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class BasketSyncFactory implements Provider {
  public final Provider<UserRepository> basketRepositoryProvider;

  public final Provider<WishlistRepository> productRepositoryProvider;

  public final Provider<Context> contextProvider;

  public BasketSyncFactory(Provider<UserRepository> basketRepositoryProvider,
      Provider<WishlistRepository> productRepositoryProvider, Provider<Context> contextProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WishlistUpdateInteractor get() {
    // The order is user repository, wishlist repository, context. It must match
    // WishlistUpdateInteractor's constructor, and create and newInstance use the same order.
    return newInstance(basketRepositoryProvider.get(), productRepositoryProvider.get(), contextProvider.get());
  }

  public static BasketSyncFactory create(Provider<UserRepository> basketRepositoryProvider,
      Provider<WishlistRepository> productRepositoryProvider, Provider<Context> contextProvider) {
    return new BasketSyncFactory(basketRepositoryProvider, productRepositoryProvider, contextProvider);
  }

  public static WishlistUpdateInteractor newInstance(UserRepository basketRepository,
      WishlistRepository productRepository, Context context) {
    return new WishlistUpdateInteractor(basketRepository, productRepository, context);
  }
}
