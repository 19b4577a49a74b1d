/*
 * Obtains the WishlistStore binding straight from AppModule.provideInMemoryDatasource with no
 * upstream provider, so every get asks the module again.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.WishlistStore;

import javax.inject.Provider;

public final class StorageDataSourceProvider implements Provider<WishlistStore> {
  public final AppModule module;

  public StorageDataSourceProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public WishlistStore get() {
    return provideStorageDataSource(module);
  }

  public static StorageDataSourceProvider create(AppModule module) {
    return new StorageDataSourceProvider(module);
  }

  /**
   * Whether repeated gets share one store depends entirely on the module method. A null return is
   * rejected by Dagger's check.
   */
  public static WishlistStore provideStorageDataSource(AppModule instance) {
    WishlistStore store = instance.provideInMemoryDatasource();
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
