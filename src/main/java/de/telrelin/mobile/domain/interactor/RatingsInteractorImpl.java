/*
 * Loads a product's ratings through RatingsRepository and delivers them on the main thread.
 * loadRatings stores the product id, limit and callback in fields and schedules run. run passes
 * the stored id and limit to the repository. Its reply is posted with runOnMainThread to
 * callback.onSuccess, or logged and then passed to callback.onError.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.model.product.Ratings;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.repository.RatingsRepository;

import javax.inject.Inject;

public class RatingsInteractorImpl extends BaseRunnableInteractor implements RatingsInteractor {
    public RatingsInteractor.RatingsCallback callback;
    public RatingsRepository repository;
    public String productId;
    public int limit;

    @Inject
    public RatingsInteractorImpl(Context context, RatingsRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public void loadRatings(String productId, int limit, RatingsCallback callback) {
        // These fields are read when run executes. If loadRatings is called again before that, the
        // later arguments replace the earlier ones.
        this.productId = productId;
        this.limit = limit;
        this.callback = callback;
        scheduleRun();
    }

    @Override
    public void run() {
        repository.loadRatings(productId, limit, new RatingsRepository.RatingsCallback() {
            @Override
            public void onRatings(Ratings ratings) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(ratings);
                    }
                });
            }

            @Override
            public void onError(AppException exception) {
                // The error is logged on the repository's callback thread before being handed to
                // the main thread.
                logError(exception);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(exception);
                    }
                });
            }
        });
    }
}
