/*
 * Builds CookieRepository objects from a CookieLocalDataSource and a SessionChangeNotifier. get()
 * asks both providers for a value on each call and hands them to newInstance, which calls the
 * constructor, so a new repository is made every time.
 */
package de.telrelin.mobile.data.repository.cookies;

import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.SessionChangeNotifier;

import javax.inject.Provider;

public final class CookiesRepositoryFactory implements Provider<CookieRepository> {
  public final Provider<CookieLocalDataSource> cookieStoreProvider;

  /**
   * Supplies the SessionChangeNotifier, whatever its name suggests; it is the second constructor
   * argument.
   */
  public final Provider<SessionChangeNotifier> cookieDataSourceProvider;

  public CookiesRepositoryFactory(Provider<CookieLocalDataSource> cookieStoreProvider,
      Provider<SessionChangeNotifier> cookieDataSourceProvider) {
    this.cookieStoreProvider = cookieStoreProvider;
    this.cookieDataSourceProvider = cookieDataSourceProvider;
  }

  @Override
  public CookieRepository get() {
    return newInstance(cookieStoreProvider.get(), cookieDataSourceProvider.get());
  }

  public static CookiesRepositoryFactory create(
      Provider<CookieLocalDataSource> cookieStoreProvider,
      Provider<SessionChangeNotifier> cookieDataSourceProvider) {
    return new CookiesRepositoryFactory(cookieStoreProvider, cookieDataSourceProvider);
  }

  /**
   * Parameters are the objects themselves, not providers; the order is store first, notifier
   * second.
   */
  public static CookieRepository newInstance(CookieLocalDataSource cookieStoreProvider,
      SessionChangeNotifier cookieDataSourceProvider) {
    return new CookieRepository(cookieStoreProvider, cookieDataSourceProvider);
  }
}
