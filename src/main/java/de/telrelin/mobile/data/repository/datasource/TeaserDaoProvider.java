/*
 * Injection factory that builds a new PersonalAreaDataSource from the AppDatabase its provider
 * supplies on each get(). of() wraps the provider, and newInstance builds from a ready database.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

public final class TeaserDaoProvider implements Provider<PersonalAreaDataSource> {
  public final Provider<AppDatabase> databaseProvider;

  public TeaserDaoProvider(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PersonalAreaDataSource get() {
    // The database is fetched again on every get().
    return newInstance(databaseProvider.get());
  }

  public static TeaserDaoProvider of(Provider<AppDatabase> databaseProvider) {
    return new TeaserDaoProvider(databaseProvider);
  }

  public static PersonalAreaDataSource newInstance(AppDatabase database) {
    return new PersonalAreaDataSource(database);
  }
}
