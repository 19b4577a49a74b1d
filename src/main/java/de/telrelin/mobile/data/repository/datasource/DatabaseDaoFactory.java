/*
 * Builds RoomBabynameDataSource objects around the AppDatabase; get() takes the database from its
 * provider and calls newInstance, making a new data source on every call while the database is
 * whatever the provider returns.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

public final class DatabaseDaoFactory implements Provider<RoomBabynameDataSource> {
  public final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomBabynameDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static DatabaseDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoFactory(databaseProvider);
  }

  public static RoomBabynameDataSource newInstance(AppDatabase databaseProvider) {
    return new RoomBabynameDataSource(databaseProvider);
  }
}
