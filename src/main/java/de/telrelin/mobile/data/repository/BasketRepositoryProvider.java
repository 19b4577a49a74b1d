/*
 * Factory implementing javax.inject.Provider that builds an ApplicationRepository from a local
 * config source, an app config store and a Firebase realtime data source. Each get call asks every
 * held Provider for its value and passes the values to newInstance, so a new repository is built
 * on every call. Whether the sources themselves are shared depends on their own providers. create
 * and the constructor only store the providers and build nothing.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.AppConfigStore;
import de.telrelin.mobile.data.repository.datasource.FirebaseRealtimeDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;

import javax.inject.Provider;

public final class BasketRepositoryProvider implements Provider<ApplicationRepository> {
  public final Provider<LocalConfigDataSource> localConfigDataSource;

  public final Provider<AppConfigStore> appConfigStore;

  public final Provider<FirebaseRealtimeDataSource> firebaseRealtimeDataSource;

  public BasketRepositoryProvider(Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<AppConfigStore> appConfigStore, Provider<FirebaseRealtimeDataSource> firebaseRealtimeDataSource) {
    this.localConfigDataSource = localConfigDataSource;
    this.appConfigStore = appConfigStore;
    this.firebaseRealtimeDataSource = firebaseRealtimeDataSource;
  }

  public static BasketRepositoryProvider create(Provider<LocalConfigDataSource> localConfigDataSource,
      Provider<AppConfigStore> appConfigStore, Provider<FirebaseRealtimeDataSource> firebaseRealtimeDataSource) {
    return new BasketRepositoryProvider(localConfigDataSource, appConfigStore, firebaseRealtimeDataSource);
  }

  public static ApplicationRepository newInstance(LocalConfigDataSource localConfigDataSource,
      AppConfigStore appConfigStore, FirebaseRealtimeDataSource firebaseRealtimeDataSource) {
    return new ApplicationRepository(localConfigDataSource, appConfigStore, firebaseRealtimeDataSource);
  }

  @Override
  public ApplicationRepository get() {
    // Argument order must match the ApplicationRepository constructor: local config, then the app
    // config store, then the Firebase source.
    return newInstance(localConfigDataSource.get(), appConfigStore.get(), firebaseRealtimeDataSource.get());
  }
}
