/*
 * Supplies AddWishlistProductInteractor instances through javax.inject Provider and draws on four
 * dependencies: WishlistRepository, UserRepository, AppConfigRepository and Context. create stores
 * the four providers. get resolves each of them when it is called and forwards the results to
 * newInstance, which invokes the constructor, so each get returns a separate interactor.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class CheckoutFactory implements Provider {
  public final Provider<WishlistRepository> productRepositoryProvider;

  public final Provider<UserRepository> basketRepositoryProvider;

  public final Provider<AppConfigRepository> settingsRepositoryProvider;

  public final Provider<Context> contextProvider;

  /**
   * The parameter order here is wishlist, user, settings, then context, and create and newInstance
   * keep that same order.
   */
  public CheckoutFactory(Provider<WishlistRepository> productRepositoryProvider,
      Provider<UserRepository> basketRepositoryProvider,
      Provider<AppConfigRepository> settingsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddWishlistProductInteractor get() {
    // Each provider is resolved again on every call. Whether that yields shared or new
    // repositories depends on those providers.
    return newInstance(productRepositoryProvider.get(), basketRepositoryProvider.get(), settingsRepositoryProvider.get(), contextProvider.get());
  }

  public static CheckoutFactory create(Provider<WishlistRepository> productRepositoryProvider,
      Provider<UserRepository> basketRepositoryProvider,
      Provider<AppConfigRepository> settingsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CheckoutFactory(productRepositoryProvider, basketRepositoryProvider, settingsRepositoryProvider, contextProvider);
  }

  public static AddWishlistProductInteractor newInstance(WishlistRepository productRepository,
      UserRepository basketRepository, AppConfigRepository settingsRepository, Context context) {
    return new AddWishlistProductInteractor(productRepository, basketRepository, settingsRepository, context);
  }
}
