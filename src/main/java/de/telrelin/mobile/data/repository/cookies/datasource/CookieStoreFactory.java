/*
 * Builds CookieLocalDataSource objects from a WebCookieManager, the AppDatabase and a
 * LocalConfigDataSource. get() requests one value from each provider per call, in that order, and
 * passes them to newInstance, so each call makes a new data source and any sharing of the manager,
 * database or config comes from the providers.
 */
package de.telrelin.mobile.data.repository.cookies.datasource;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager;
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

public final class CookieStoreFactory implements Provider<CookieLocalDataSource> {
  /**
   * Supplies the WebCookieManager, the first constructor argument.
   */
  public final Provider<WebCookieManager> cookieDaoProvider;

  public final Provider<AppDatabase> databaseProvider;

  /**
   * Supplies the LocalConfigDataSource, used as the third constructor argument.
   */
  public final Provider<LocalConfigDataSource> trackingProvider;

  public CookieStoreFactory(Provider<WebCookieManager> cookieDaoProvider,
      Provider<AppDatabase> databaseProvider, Provider<LocalConfigDataSource> trackingProvider) {
    this.cookieDaoProvider = cookieDaoProvider;
    this.databaseProvider = databaseProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public CookieLocalDataSource get() {
    return newInstance(cookieDaoProvider.get(), databaseProvider.get(), trackingProvider.get());
  }

  public static CookieStoreFactory create(Provider<WebCookieManager> cookieDaoProvider,
      Provider<AppDatabase> databaseProvider, Provider<LocalConfigDataSource> trackingProvider) {
    return new CookieStoreFactory(cookieDaoProvider, databaseProvider, trackingProvider);
  }

  public static CookieLocalDataSource newInstance(WebCookieManager cookieDaoProvider,
      AppDatabase databaseProvider, LocalConfigDataSource trackingProvider) {
    return new CookieLocalDataSource(cookieDaoProvider, databaseProvider, trackingProvider);
  }
}
