/*
 * Builds SearchTermLocalDataSource objects around the AppDatabase, whatever the class name
 * suggests; get() fetches the database from its provider and calls newInstance, creating a new
 * data source per call.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

public final class TeaserDaoFactory implements Provider<SearchTermLocalDataSource> {
  public final Provider<AppDatabase> databaseProvider;

  public TeaserDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchTermLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static TeaserDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new TeaserDaoFactory(databaseProvider);
  }

  /**
   * Takes the database itself, not a provider.
   */
  public static SearchTermLocalDataSource newInstance(AppDatabase databaseProvider) {
    return new SearchTermLocalDataSource(databaseProvider);
  }
}
