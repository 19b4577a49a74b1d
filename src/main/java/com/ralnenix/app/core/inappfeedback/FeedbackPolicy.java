package com.ralnenix.app.core.inappfeedback;

/**
 * Controls the policy for showing the rating window to the user.
 */
public class FeedbackPolicy {

    /**
     * Decides when to show the rating prompt from flags in the store and the launch counter.
     */
    public final KeyValueStore store;
    public final LaunchCounter launchCounter;

    // config (can be replaced with the setters)
    public MessageDisplay toaster = new NoOpMessageSink();
    public InAppFeedbackConfig config = new InAppFeedbackConfig();

    public FeedbackPolicy(KeyValueStore store, LaunchCounter launchCounter) {
        this.store = store;
        this.launchCounter = launchCounter;
    }

    /**
     * Check if the feedback dialog should be presented to the user. Should be called once at startup.
     *
     * @return TRUE if the app should offer a feedback form to the user, FALSE otherwise
     */
    public boolean shouldShowRating() {
        // Once rated, never prompt again, whatever the other conditions.
        if (isRated()) {
            return false;
        }

        // Any one condition is enough: a checkout, enough days installed, or enough launches.
        return hasCheckoutDone() || isInstalledLongEnough() || shouldPrompt();
    }

    /**
     * Check if enough app launches have happened to present the feedback dialog.
     *
     * @return TRUE if the launch count exceeds the configured threshold, FALSE otherwise
     */
    public final boolean shouldPrompt() {
        int launchCount = launchCounter.getLaunchCount();
        boolean closed = isDialogClosed();

        boolean prompt;

        if (closed) { // (true after closing the dialog)
            // Strictly greater: with the default of 10 the prompt starts on the 11th launch.
            prompt = launchCount > config.minOverallLaunchCount;
        } else {
            prompt = launchCount > config.minLaunchCount;
        }

        return prompt;
    }

    /**
     * Stores the first launch date if not already stored.
     */
    public void markFirstLaunch() {
        launchCounter.recordInstallTimestamp();
    }

    /**
     * @return true if the first launch was at least {@link InAppFeedbackConfig#minDaysSinceInstall} days ago
     */
    public final boolean isInstalledLongEnough() {
        return launchCounter.isInstalledFor(config.minDaysSinceInstall);
    }

    /**
     * Increases our app launch counters.
     */
    public void recordLaunch() {
        launchCounter.recordLaunch();
        // Only a debug hint; the default sink drops it.
        toaster.show(String.format("%d app launches", launchCounter.getLaunchCount()));
    }

    /**
     * @return true if rated, FALSE otherwise
     */
    public final boolean isRated() {
        return store.getBoolean("OG_IAF_APP_RATED", false);
    }

    /**
     * Resets the internal launch counters.
     */
    public final void resetCounters() {
        // Clears the checkout flag as well, so after "not now" only days or launches can trigger
        // the prompt.
        store.remove("OG_BASE_CHECKOUT_DONE");
        launchCounter.reset();
    }

    /**
     * Remembers that the user has rated the app.
     */
    public void markRated() {
        store.putBoolean("OG_IAF_APP_RATED", true);
    }

    /**
     * Remember the fact that the user has selected the "not now" button at a rate prompt.
     */
    public void dismissDialog() {
        // Resetting also clears the install timestamp, so the day count starts again at the next
        // markFirstLaunch.
        resetCounters();
        store.putBoolean("OG_IAF_APP_RATING_DIALOG_CLOSED", true);
    }

    /**
     * Remembers if the customer has ever checkout
     */
    public void markCheckoutDone() {
        store.putBoolean("OG_BASE_CHECKOUT_DONE", true);
    }

    public final boolean hasCheckoutDone() {
        return store.getBoolean("OG_BASE_CHECKOUT_DONE", false);
    }

    public boolean isDialogClosed() {
        return store.getBoolean("OG_IAF_APP_RATING_DIALOG_CLOSED", false);
    }

    public interface Clock {
        long now();
    }

    public interface KeyValueStore {
        void putBoolean(String key, boolean set);
        boolean getBoolean(String key, boolean fallback);

        long getLong(String key, long fallback);
        void putLong(String key, long value);

        void putInt(String key, int value);
        int getInt(String key, int fallback);

        void remove(String key);
    }

    public void setConfig(InAppFeedbackConfig config) {
        // Null is ignored so the current config stays.
        if (config != null) {
            this.config = config;
        }
    }

    public void setToaster(MessageDisplay toaster) {
        if (toaster != null) {
            this.toaster = toaster;
        }
    }

}
