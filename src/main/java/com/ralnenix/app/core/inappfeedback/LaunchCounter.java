package com.ralnenix.app.core.inappfeedback;

/**
 * Stores launch counts and the first launch time in the store; the clock gives milliseconds.
 */
public class LaunchCounter {

    public final FeedbackPolicy.KeyValueStore store;
    public final FeedbackPolicy.Clock clock;

    public LaunchCounter(FeedbackPolicy.KeyValueStore store, FeedbackPolicy.Clock clock) {
        this.store = store;
        this.clock = clock;
    }

    /**
     * Increases our app launch counters.
     */
    public void recordLaunch() {
        // Both counters go up together; only the first is cleared by reset.
        store.putInt("OG_BASE_LAUNCH_COUNT", getLaunchCount() + 1);
        store.putInt("OG_BASE_OVERALL_LAUNCH_COUNT", getOverallLaunchCount() + 1);
    }

    /**
     * @return the number of app launches that have happened since the last "not now" selection.
     */
    public int getLaunchCount() {
        return store.getInt("OG_BASE_LAUNCH_COUNT", 0);
    }

    /**
     * @return true if the first launch was at least {@code days} days ago, false if that is unknown
     */
    public boolean isInstalledFor(int days) {
        final String key = "OG_BASE_FIRST_LAUNCH_AFTER_INSTALL_TIMESTAMP";

        long timestampAfterInstall = store.getLong(key, 0);
        // A timestamp of 0 means nothing has been recorded yet, so the answer is false.
        if (timestampAfterInstall == 0) {
            return false;
        } else {
            // Days are turned into milliseconds, for example 25 days is 2,160,000,000 ms.
            return (clock.now() - timestampAfterInstall) >= (days * 86400000L);
        }
    }

    /**
     * Stores the first launch date if not already stored.
     */
    public void recordInstallTimestamp() {
        final String key = "OG_BASE_FIRST_LAUNCH_AFTER_INSTALL_TIMESTAMP";
        long timestampAfterInstall = store.getLong(key, 0);
        // Write once: later calls keep the first time until reset removes it.
        if (timestampAfterInstall == 0) {
            store.putLong(key, clock.now());
        }
    }

    /**
     * @return the total number of app launches.
     */
    public int getOverallLaunchCount() {
        return store.getInt("OG_BASE_OVERALL_LAUNCH_COUNT", 0);
    }

    public void reset() {
        // The overall count stays, so it keeps counting across dismissals.
        store.remove("OG_BASE_LAUNCH_COUNT");
        store.remove("OG_BASE_FIRST_LAUNCH_AFTER_INSTALL_TIMESTAMP");
    }
}
