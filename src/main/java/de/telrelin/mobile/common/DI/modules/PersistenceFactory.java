/*
 * Supplies the PreferenceStore binding from a SharedPreferencesStorage. get fetches the storage
 * from the wrapped provider, and providePersistence passes it to
 * AppModule.bindPersistenceDatasource. The same object is returned after Dagger's null check, and
 * the module call's return value is not used.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.persistence.SharedPreferencesStorage;

import javax.inject.Provider;

public final class PersistenceFactory implements Provider {
  public final AppModule module;

  public final Provider<SharedPreferencesStorage> provider;

  public PersistenceFactory(AppModule module, Provider<SharedPreferencesStorage> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PreferenceStore get() {
    return providePersistence(module, provider.get());
  }

  public static PersistenceFactory create(AppModule module,
      Provider<SharedPreferencesStorage> provider) {
    return new PersistenceFactory(module, provider);
  }

  public static PreferenceStore providePersistence(AppModule module,
      SharedPreferencesStorage sharedPreferencesStorage) {
    module.bindPersistenceDatasource(sharedPreferencesStorage);
    // The check comes after the module call, so bindPersistenceDatasource sees any null argument
    // first.
    dagger.internal.Preconditions.checkNotNullFromProvides(sharedPreferencesStorage);
    return sharedPreferencesStorage;
  }
}
