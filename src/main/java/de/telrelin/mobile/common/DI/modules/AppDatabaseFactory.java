/*
 * Supplies the AppDatabase that AppModule builds. get() delegates to the static provideAppDatabase
 * with the stored module, so both routes run the same module call and null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Provider<AppDatabase> {
  public final AppModule module;

  public AppDatabaseFactory(AppModule module) {
    this.module = module;
  }

  public static AppDatabase provideAppDatabase(AppModule module) {
    AppDatabase database = module.provideAppDatabase();
    // A null database from the module throws a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module);
  }

  public static AppDatabaseFactory create(AppModule module) {
    return new AppDatabaseFactory(module);
  }
}
