/*
 * Driven by start, onLoadingChanged and stop. start sets the timeout and the view and forces the
 * next load to be fresh. stop forces a fresh load too but keeps the view.
 */
package de.telrelin.mobile.presentation.controller;

import android.os.SystemClock;

import javax.inject.Inject;

import de.telrelin.mobile.presentation.presenter.LoadingScreenView;

/**
 * Decides whether a screen may show its cached content or must load again: a load counts as
 * cached while the last fresh load is younger than the timeout and the cache is enabled.
 */
public class LoadingTimer {

    private LoadingScreenView view;
    private int timeoutMs;
    private long lastLoad;
    private boolean loaded;

    @Inject
    public LoadingTimer() {
    }

    public void start(int timeoutMs, LoadingScreenView view) {
        this.timeoutMs = timeoutMs;
        this.view = view;
        this.loaded = false;
    }

    public void onLoadingChanged(boolean cacheEnabled) {
        // Before start there is no view, so calls do nothing.
        if (view == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example with timeoutMs 5000 and a fresh load at 1000 ms. A call at 4000 ms is cached
        // (3000 < 5000) and shows no loading screen. A call at 7000 ms (6000) restarts the timer
        // and shows it. With the cache off, every call is fresh.
        boolean cached = cacheEnabled && loaded && now - lastLoad < timeoutMs;
        if (!cached) {
            lastLoad = now;
            loaded = true;
            view.showLoadingScreen();
        }
        view.setLoadingVisible(cached);
    }

    /**
     * Drops the cache time, so the next load is a fresh one.
     */
    public void stop() {
        loaded = false;
    }
}
