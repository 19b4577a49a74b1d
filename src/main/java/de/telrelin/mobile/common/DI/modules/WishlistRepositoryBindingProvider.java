/*
 * Supplies WishlistRepository to injection. Each get takes a WishlistRepositoryImpl from
 * repositoryProvider, runs it through RepositoryBindingModule.bindWishlistRepository, checks it
 * for null and returns it. create and the constructor only store the module and the provider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.WishlistRepositoryImpl;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

/**
 * Exposes WishlistRepositoryImpl under the WishlistRepository interface.
 */
public final class WishlistRepositoryBindingProvider implements Provider<WishlistRepository> {
  public final RepositoryBindingModule module;

  /**
   * Source of the WishlistRepositoryImpl, queried once per get.
   */
  public final Provider<WishlistRepositoryImpl> repositoryProvider;

  public WishlistRepositoryBindingProvider(RepositoryBindingModule module, Provider<WishlistRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WishlistRepository get() {
    // Each get() pulls the implementation from repositoryProvider; sharing depends on that
    // provider.
    return provideWishlistRepository(module, repositoryProvider.get());
  }

  public static WishlistRepositoryBindingProvider create(RepositoryBindingModule module, Provider<WishlistRepositoryImpl> repositoryProvider) {
    return new WishlistRepositoryBindingProvider(module, repositoryProvider);
  }

  /**
   * bindWishlistRepository is called but its return value is unused. The same repositoryImpl is
   * always handed back.
   */
  public static WishlistRepository provideWishlistRepository(RepositoryBindingModule instance, WishlistRepositoryImpl repositoryImpl) {
    instance.bindWishlistRepository(repositoryImpl);
    // Throws on a null repository, so get never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repositoryImpl);
    return repositoryImpl;
  }
}
