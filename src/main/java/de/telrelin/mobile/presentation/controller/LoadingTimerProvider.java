/*
 * Stateless provider; the one shared INSTANCE hands out an unshared LoadingTimer on every get().
 */
package de.telrelin.mobile.presentation.controller;

import javax.inject.Provider;

/**
 * Provider with no dependencies that returns a new LoadingTimer on every call.
 */
public final class LoadingTimerProvider implements Provider<LoadingTimer> {
    private static final LoadingTimerProvider INSTANCE = new LoadingTimerProvider();

    @Override
    public LoadingTimer get() {
        return new LoadingTimer();
    }

    public static LoadingTimerProvider getInstance() {
        return INSTANCE;
    }
}
