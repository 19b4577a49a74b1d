/*
 * Supplies TeaserRoomDataSource objects backed by an AppDatabase from the injected provider. Every
 * get call resolves the database and constructs a new data source through newInstance.
 */
package de.telrelin.mobile.data.repository.teaser.datasource;

import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TeaserDataSourceFactory implements Provider<TeaserRoomDataSource> {
  public final Provider<AppDatabase> database;

  public TeaserDataSourceFactory(Provider<AppDatabase> database) {
    this.database = database;
  }

  @Override
  public TeaserRoomDataSource get() {
    return newInstance(database.get());
  }

  /**
   * Does the same job as the constructor. newInstance below skips the provider when an AppDatabase
   * is already at hand.
   */
  public static TeaserDataSourceFactory create(Provider<AppDatabase> database) {
    return new TeaserDataSourceFactory(database);
  }

  /** Proxies {@link TeaserRoomDataSource#TeaserRoomDataSource(AppDatabase)}. */
  public static TeaserRoomDataSource newInstance(AppDatabase database) {
    return new TeaserRoomDataSource(database);
  }
}
