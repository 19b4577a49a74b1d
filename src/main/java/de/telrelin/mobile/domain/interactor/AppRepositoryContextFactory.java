/*
 * Supplies WishlistPagedProductsUseCase to dependency injection from providers of a
 * ProductRepository, a UserRepository, a WishlistRepository and a Context. create builds the
 * factory from those providers, get resolves them into a new use case, and newInstance constructs
 * one directly from already-resolved values.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.ProductRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class AppRepositoryContextFactory implements Provider<WishlistPagedProductsUseCase> {
  public final Provider<ProductRepository> appRepositoryProvider;

  public final Provider<UserRepository> firstRepositoryProvider;

  public final Provider<WishlistRepository> secondRepositoryProvider;

  public final Provider<Context> contextProvider;

  public AppRepositoryContextFactory(
      Provider<ProductRepository> appRepositoryProvider,
      Provider<UserRepository> firstRepositoryProvider,
      Provider<WishlistRepository> secondRepositoryProvider, Provider<Context> context) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    // The constructor parameter named context is the Context provider; it is stored as
    // contextProvider and read last in get().
    this.contextProvider = context;
  }

  @Override
  public WishlistPagedProductsUseCase get() {
    // The four providers are resolved on every call in constructor order: product, user, wishlist,
    // then context. Each call therefore returns a new use case, while the repositories in it are
    // shared only if their providers share them.
    return newInstance(appRepositoryProvider.get(), firstRepositoryProvider.get(), secondRepositoryProvider.get(), contextProvider.get());
  }

  public static AppRepositoryContextFactory create(
      Provider<ProductRepository> appRepositoryProvider,
      Provider<UserRepository> firstRepositoryProvider,
      Provider<WishlistRepository> secondRepositoryProvider, Provider<Context> context) {
    return new AppRepositoryContextFactory(appRepositoryProvider, firstRepositoryProvider, secondRepositoryProvider, context);
  }

  /**
   * The argument order must match the WishlistPagedProductsUseCase constructor: ProductRepository,
   * then UserRepository, WishlistRepository and Context. Swapping the two repository arguments is
   * caught by the compiler because their types differ.
   */
  public static WishlistPagedProductsUseCase newInstance(ProductRepository appRepository,
      UserRepository firstRepository, WishlistRepository secondRepository, Context context) {
    return new WishlistPagedProductsUseCase(appRepository, firstRepository, secondRepository, context);
  }
}
