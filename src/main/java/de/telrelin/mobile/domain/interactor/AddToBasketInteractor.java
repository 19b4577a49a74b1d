/*
 * Adds the product named in productId to the basket through UserRepository and reports back on the
 * main thread. The caller sets productId and callback, and run then starts the repository request.
 * The repository's reply is posted again with runOnMainThread: success calls callback.onCount with
 * the new count, and failure first logs the exception and then calls callback.onError.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.model.user.AddToBasketResponse;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Inject;

public class AddToBasketInteractor extends BaseRunnableInteractor implements AddToBasketContract {
    public UserRepository repository;
    public AddToBasketCallback callback;
    public String productId;

    @Inject
    public AddToBasketInteractor(Context context, UserRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.addToBasket(productId, new UserRepository.AddToBasketCallback() {
            @Override
            public void onAdded(int count, AddToBasketResponse response) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // callback is read when the result is delivered, not when run starts, so
                        // it must still be assigned at that point.
                        callback.onCount(count);
                    }
                });
            }

            @Override
            public void onError(AppException exception) {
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
