/*
 * Loads product ratings page by page. It answers from RatingsCache when the cache reports the page
 * as fresh and otherwise fetches from the remote ratings source. Fetched pages are appended to the
 * ratings already cached for the product, so the cache and the callback hold the accumulated list.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.model.product.RatingItem;
import de.telrelin.mobile.data.model.product.Ratings;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.RatingsCache;
import de.telrelin.mobile.data.repository.datasource.RatingsRemoteDataSource;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.repository.RatingsRepository;

import java.util.List;

import javax.inject.Inject;

public class RatingsRepositoryImpl implements RatingsRepository {

    public RatingsRemoteDataSource remoteRatings;

    public RatingsCache ratingsCache;

    @Inject
    public RatingsRepositoryImpl(RatingsRemoteDataSource ratingsRemoteDataSource,
                                 LocalConfigDataSource localConfigDataSource,
                                 RatingsCache ratings) {
        this.remoteRatings = ratingsRemoteDataSource;
        // The remote source is pointed at the product service base URL before any fetch.
        this.remoteRatings.setBaseUrl(localConfigDataSource.getEnvironmentConfig(BackendEnv.Microservice.PRODUCT).getBaseUrl());
        this.ratingsCache = ratings;
    }

    @Override
    public void loadRatings(String productId, int page, RatingsCallback callback) {
        if (this.ratingsCache.isFresh(productId, page)) {
            callback.onRatings(this.ratingsCache.getRatings(productId));
        } else {
            remoteRatings.fetchRatings(productId, page, new RatingsRemoteDataSource.RatingsCallback() {
                @Override
                public void onError(Throwable throwable) {
                    // Every failure is wrapped in a new AppException, even one that already is an
                    // AppException.
                    callback.onError(new AppException(throwable));
                }

                @Override
                public void onSuccess(Ratings ratings) {
                    if (ratings == null) {
                        callback.onError(new AppException("Empty response"));
                    } else {
                        // Appends the new page to what is cached: page 1 with 10 items followed by
                        // page 2 with 10 items delivers 20.
                        if (ratingsCache.getRatings(productId) != null) {
                            List<RatingItem> ratingsList = ratingsCache.getRatings(productId).getRatings();
                            ratingsList.addAll(ratings.getRatings());
                            ratings.setRatings(ratingsList);

                        }
                        ratingsCache.putRatings(productId, ratings);
                        // Records the loaded page for the freshness check that decides, on the
                        // next call, between cache and network.
                        ratingsCache.setMaxAge(page);
                        callback.onRatings(ratings);
                    }
                }
            });
        }
    }

    @Override
    public void clearRatings() {
        this.ratingsCache.clear();
    }
}
