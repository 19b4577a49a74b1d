/*
 * Builds WishlistAddUseCase instances for dependency injection from a WishlistRepository, a
 * UserRepository and a Context. get() resolves the three providers in that order and hands the
 * results to newInstance. newInstance forwards them positionally to the constructor, and create()
 * only wraps the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class ReposContextFactoryAlt implements Provider<WishlistAddUseCase> {
  public final Provider<WishlistRepository> firstRepoProvider;

  public final Provider<UserRepository> secondRepoProvider;

  public final Provider<Context> contextProvider;

  public ReposContextFactoryAlt(Provider<WishlistRepository> firstRepoProvider,
      Provider<UserRepository> secondRepoProvider, Provider<Context> contextProvider) {
    this.firstRepoProvider = firstRepoProvider;
    this.secondRepoProvider = secondRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WishlistAddUseCase get() {
    // Order follows the fields: wishlist repository, user repository, then Context, as newInstance
    // expects.
    return newInstance(
        firstRepoProvider.get(), secondRepoProvider.get(), contextProvider.get());
  }

  public static ReposContextFactoryAlt create(
      Provider<WishlistRepository> firstRepoProvider,
      Provider<UserRepository> secondRepoProvider,
      Provider<Context> contextProvider) {
    return new ReposContextFactoryAlt(firstRepoProvider, secondRepoProvider, contextProvider);
  }

  /**
   * All three parameter types differ, so a misordered call fails to compile instead of wiring the
   * wrong repository.
   */
  public static WishlistAddUseCase newInstance(WishlistRepository firstRepository,
      UserRepository secondRepository, Context context) {
    return new WishlistAddUseCase(firstRepository, secondRepository, context);
  }
}
