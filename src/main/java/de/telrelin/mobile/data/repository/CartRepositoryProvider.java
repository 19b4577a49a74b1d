/*
 * javax.inject.Provider factory that yields a UserRepository from five collaborators: a shop
 * basket source, a local wishlist source, a user info source, the local config and a
 * UserSessionRepository. The field names (cartSource, wishlistSource, userSource,
 * basketRepository) differ from the types they hold, so go by the type when wiring. Each get
 * resolves all five providers and builds a new repository through newInstance, while create and
 * the constructor only keep the providers.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.ShopBasketDataSource;
import de.telrelin.mobile.data.repository.datasource.UserInfoDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistLocalDataSource;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Provider;

public final class CartRepositoryProvider implements Provider<UserRepository> {
  public final Provider<ShopBasketDataSource> cartSource;

  public final Provider<WishlistLocalDataSource> wishlistSource;

  public final Provider<UserInfoDataSource> userSource;

  public final Provider<LocalConfigDataSource> localConfigDataSource;

  public final Provider<UserSessionRepository> basketRepository;

  public CartRepositoryProvider(Provider<ShopBasketDataSource> cartSource,
      Provider<WishlistLocalDataSource> wishlistSource,
      Provider<UserInfoDataSource> userSource,
      Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<UserSessionRepository> basketRepository) {
    this.cartSource = cartSource;
    this.wishlistSource = wishlistSource;
    this.userSource = userSource;
    this.localConfigDataSource = localConfigDataSource;
    this.basketRepository = basketRepository;
  }

  public static CartRepositoryProvider create(Provider<ShopBasketDataSource> cartSource,
      Provider<WishlistLocalDataSource> wishlistSource,
      Provider<UserInfoDataSource> userSource,
      Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<UserSessionRepository> basketRepository) {
    return new CartRepositoryProvider(cartSource, wishlistSource, userSource, localConfigDataSource, basketRepository);
  }

  /**
   * Static path for building without providers; get delegates to it.
   */
  public static UserRepository newInstance(ShopBasketDataSource cartSource,
      WishlistLocalDataSource wishlistSource,
      UserInfoDataSource userSource,
      LocalConfigDataSource localConfigDataSource,
      UserSessionRepository basketRepository) {
    return new UserRepository(cartSource, wishlistSource, userSource, localConfigDataSource, basketRepository);
  }

  @Override
  public UserRepository get() {
    // Java evaluates the arguments left to right in constructor order, so if any provider throws,
    // construction stops before a repository exists.
    return newInstance(cartSource.get(), wishlistSource.get(), userSource.get(), localConfigDataSource.get(), basketRepository.get());
  }
}
