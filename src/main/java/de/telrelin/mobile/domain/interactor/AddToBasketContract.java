/*
 * Callback contract for adding to the basket: onCount gets the new item count on success, and
 * onError gets an AppException on failure.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.exceptions.AppException;

public interface AddToBasketContract {

    interface AddToBasketCallback {
        void onError(AppException error);

        void onCount(int count);
    }
}
