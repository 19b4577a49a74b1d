/*
 * Supplies SessionChangeNotifier objects: get() and createCookieStore() make a new one on each
 * call, while getInstance() returns one shared provider.
 */
package de.telrelin.mobile.data.repository.cookies.datasource;

import javax.inject.Provider;

public final class CookiesStoreProvider implements Provider<SessionChangeNotifier> {
  @Override
  public SessionChangeNotifier get() {
    return createCookieStore();
  }

  public static CookiesStoreProvider getInstance() {
    return CookiesStoreHolder.getInstance();
  }

  public static SessionChangeNotifier createCookieStore() {
    return new SessionChangeNotifier();
  }

  /**
   * The JVM initializes this holder on first use, so the single provider is created lazily.
   */
  public static final class CookiesStoreHolder {
    public static final CookiesStoreProvider instance = new CookiesStoreProvider();

    public static CookiesStoreProvider getInstance() {
      return instance;
    }
  }
}
