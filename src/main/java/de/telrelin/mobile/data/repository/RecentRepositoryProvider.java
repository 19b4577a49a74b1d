/*
 * javax.inject.Provider factory that builds a WishlistRepositoryImpl from the local config, a
 * WishlistDataSource held as cacheSource and a WishlistStore held as storageSource. Each get
 * resolves the three providers in that order and creates a new repository through newInstance.
 * create and the constructor just keep the providers.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistStore;

import javax.inject.Provider;

public final class RecentRepositoryProvider implements Provider<WishlistRepositoryImpl> {
  public final Provider<LocalConfigDataSource> localConfigDataSource;

  public final Provider<WishlistDataSource> cacheSource;

  public final Provider<WishlistStore> storageSource;

  public RecentRepositoryProvider(Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<WishlistDataSource> cacheSource, Provider<WishlistStore> storageSource) {
    this.localConfigDataSource = localConfigDataSource;
    this.cacheSource = cacheSource;
    this.storageSource = storageSource;
  }

  public static RecentRepositoryProvider create(Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<WishlistDataSource> cacheSource, Provider<WishlistStore> storageSource) {
    return new RecentRepositoryProvider(localConfigDataSource, cacheSource, storageSource);
  }

  /**
   * Argument order mirrors the WishlistRepositoryImpl constructor; swapping cacheSource and
   * storageSource would not compile because their types differ.
   */
  public static WishlistRepositoryImpl newInstance(LocalConfigDataSource localConfigDataSource,
      WishlistDataSource cacheSource, WishlistStore storageSource) {
    return new WishlistRepositoryImpl(localConfigDataSource, cacheSource, storageSource);
  }

  @Override
  public WishlistRepositoryImpl get() {
    return newInstance(localConfigDataSource.get(), cacheSource.get(), storageSource.get());
  }
}
