/*
 * Factory exposed as one shared instance whose get() creates a new TeasersCache on every call, so
 * this provider does not make the cache shared.
 */
package de.telrelin.mobile.data.repository.datasource;

import javax.inject.Provider;

public final class TeasersCacheProvider implements Provider<TeasersCache> {
  @Override
  public TeasersCache get() {
    return createTeasersCache();
  }

  public static TeasersCacheProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static TeasersCache createTeasersCache() {
    return new TeasersCache();
  }

  /**
   * The instance is created on first use of this nested class.
   */
  public static final class SingletonHolder {
    public static final TeasersCacheProvider INSTANCE = new TeasersCacheProvider();

    public static TeasersCacheProvider getInstance() {
      return INSTANCE;
    }
  }
}
