/*
 * Injection factory that produces a WishlistLocalDataSource from a Context and an AppDatabase.
 * Each get() resolves both providers and constructs a new instance through newInstance, while of()
 * only pairs the providers.
 */
package de.telrelin.mobile.data.repository.datasource;

import android.content.Context;

import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

public final class TeaserCacheProvider implements Provider<WishlistLocalDataSource> {
  public final Provider<Context> contextProvider;

  public final Provider<AppDatabase> databaseProvider;

  public TeaserCacheProvider(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WishlistLocalDataSource get() {
    // Context is resolved before the database, matching the constructor parameter order.
    return newInstance(contextProvider.get(), databaseProvider.get());
  }

  public static TeaserCacheProvider of(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider) {
    return new TeaserCacheProvider(contextProvider, databaseProvider);
  }

  public static WishlistLocalDataSource newInstance(Context context, AppDatabase database) {
    return new WishlistLocalDataSource(context, database);
  }
}
