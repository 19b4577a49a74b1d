/*
 * Dependency-injection factory that keeps three providers and turns them into a
 * DeleteProductFromWishlistInteractor on demand. get() resolves the wishlist repository, the user
 * repository and the context, in that order, and passes them to newInstance.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

/**
 * Supplies a new DeleteProductFromWishlistInteractor on every get(), since newInstance always constructs one;
 * nothing is cached here.
 */
public final class DeleteProductFromWishlistInteractorFactory implements Provider<DeleteProductFromWishlistInteractor> {
  /**
   * Supplies the WishlistRepository that the interactor asks to delete the product.
   */
  public final Provider<WishlistRepository> firstRepoProvider;

  /**
   * Supplies the UserRepository that gives the session and is asked for user info after the
   * delete.
   */
  public final Provider<UserRepository> secondRepoProvider;

  /**
   * Supplies the Context handed up to the Interactor base class.
   */
  public final Provider<Context> contextProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public DeleteProductFromWishlistInteractorFactory(Provider<WishlistRepository> firstRepoProvider,
      Provider<UserRepository> secondRepoProvider, Provider<Context> contextProvider) {
    this.firstRepoProvider = firstRepoProvider;
    this.secondRepoProvider = secondRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteProductFromWishlistInteractor get() {
    // Each provider is asked for a value on every call, so the dependencies are only as shared as
    // those providers make them.
    return newInstance(
        firstRepoProvider.get(), secondRepoProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; no instance is built until get() is
   * called.
   */
  public static DeleteProductFromWishlistInteractorFactory create(
      Provider<WishlistRepository> firstRepoProvider,
      Provider<UserRepository> secondRepoProvider,
      Provider<Context> contextProvider) {
    return new DeleteProductFromWishlistInteractorFactory(firstRepoProvider, secondRepoProvider, contextProvider);
  }

  /**
   * Argument order must match the DeleteProductFromWishlistInteractor constructor: wishlist repository, user
   * repository, then context.
   */
  public static DeleteProductFromWishlistInteractor newInstance(WishlistRepository firstRepository,
      UserRepository secondRepository, Context context) {
    return new DeleteProductFromWishlistInteractor(firstRepository, secondRepository, context);
  }
}
