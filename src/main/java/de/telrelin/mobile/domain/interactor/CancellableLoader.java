package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.exceptions.AppException;

import io.reactivex.functions.Consumer;

/**
 * Loads data and reports result and errors through callbacks; loading can be cancelled.
 *
 * @param <T> type of the loaded result
 */
public interface CancellableLoader<T> {

    /**
     * initiate loading by passing callbacks
     */
    void load(Consumer<T> onSuccess, Consumer<Throwable> onError) throws AppException;

    /**
     * Cancel processing
     */
    void cancel();

}
