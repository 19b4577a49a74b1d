/*
 * Contract for loading a product's ratings, limited to a maximum number of comments. The callback
 * gets either the Ratings or an AppException.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.data.model.product.Ratings;
import de.telrelin.mobile.domain.exceptions.AppException;

public interface RatingsInteractor {

    interface RatingsCallback {
        void onSuccess(Ratings ratings);

        void onError(AppException exception);
    }

    void loadRatings(String productId, int maxCommentsToLoad, RatingsCallback callback);

}
