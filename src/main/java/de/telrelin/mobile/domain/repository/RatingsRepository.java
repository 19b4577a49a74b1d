/*
 * Declares paged ratings loading by article number, reporting ratings or an AppException through
 * RatingsCallback, plus a clearRatings call.
 */
package de.telrelin.mobile.domain.repository;

import de.telrelin.mobile.data.model.product.Ratings;
import de.telrelin.mobile.domain.exceptions.AppException;

public interface RatingsRepository {

    interface RatingsCallback {
        void onRatings(Ratings ratings);
        void onError(AppException error);
    }

    void loadRatings(String articleNumber, int page, RatingsCallback callback);

    void clearRatings();
}
