/*
 * Supplies RatingsCache objects: get() makes a new, empty cache on every call, so callers that
 * need shared ratings must keep one reference; getInstance() returns one provider kept in a lazily
 * initialized holder.
 */
package de.telrelin.mobile.data.repository.datasource;

import javax.inject.Provider;

public final class RatingsCacheProvider implements Provider<RatingsCache> {
  @Override
  public RatingsCache get() {
    return createRatingsCache();
  }

  public static RatingsCacheProvider getInstance() {
    return RatingsCacheHolder.getInstance();
  }

  public static RatingsCache createRatingsCache() {
    return new RatingsCache();
  }

  public static final class RatingsCacheHolder {
    public static final RatingsCacheProvider instance = new RatingsCacheProvider();

    public static RatingsCacheProvider getInstance() {
      return instance;
    }
  }
}
