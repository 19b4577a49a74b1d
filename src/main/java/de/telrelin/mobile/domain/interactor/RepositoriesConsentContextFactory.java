/*
 * Supplies ShareWishlistInteractor to dependency injection from providers of a UserRepository, a
 * WishlistRepository, an AppConfigRepository and a Context. create builds the factory, get
 * resolves the four providers into a new interactor, and newInstance constructs one from resolved
 * values.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class RepositoriesConsentContextFactory implements Provider<ShareWishlistInteractor> {
  public final Provider<UserRepository> firstRepositoryProvider;

  public final Provider<WishlistRepository> secondRepositoryProvider;

  public final Provider<AppConfigRepository> consentProvider;

  public final Provider<Context> contextProvider;

  public RepositoriesConsentContextFactory(Provider<UserRepository> firstRepositoryProvider,
      Provider<WishlistRepository> secondRepositoryProvider,
      Provider<AppConfigRepository> consentProvider, Provider<Context> contextProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.consentProvider = consentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareWishlistInteractor get() {
    // All four providers are resolved on every call, in constructor order, so each get() returns a
    // distinct interactor. The repositories inside it are shared only if their providers return
    // shared instances.
    return newInstance(firstRepositoryProvider.get(), secondRepositoryProvider.get(), consentProvider.get(), contextProvider.get());
  }

  public static RepositoriesConsentContextFactory create(
      Provider<UserRepository> firstRepositoryProvider,
      Provider<WishlistRepository> secondRepositoryProvider,
      Provider<AppConfigRepository> consentProvider, Provider<Context> contextProvider) {
    return new RepositoriesConsentContextFactory(firstRepositoryProvider, secondRepositoryProvider, consentProvider, contextProvider);
  }

  /**
   * The parameter named consentVisibility is the AppConfigRepository and goes third. The order
   * matches the ShareWishlistInteractor constructor: UserRepository, WishlistRepository,
   * AppConfigRepository, Context.
   */
  public static ShareWishlistInteractor newInstance(UserRepository firstRepository,
      WishlistRepository secondRepository, AppConfigRepository consentVisibility, Context context) {
    return new ShareWishlistInteractor(firstRepository, secondRepository, consentVisibility, context);
  }
}
