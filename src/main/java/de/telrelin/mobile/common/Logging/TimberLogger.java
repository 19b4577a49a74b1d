/*
 * Implements Logger by delegating each call to the matching Timber level, and on construction
 * plants an ErrorReportingTree so error entries also reach the CrashlyticsTracker.
 */
package de.telrelin.mobile.common.Logging;

import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;

public class TimberLogger implements Logger {
    public TimberLogger(CrashlyticsTracker errorTracker) {
        // Each construction plants another tree, so a second instance would send every error to
        // the tracker twice.
        timber.log.Timber.plant(new ErrorReportingTree(errorTracker));
    }

    @Override
    public void logVerbose(String message, Object... args) {
        timber.log.Timber.v(message, args);
    }

    @Override
    public void logError(String message, Object... args) {
        timber.log.Timber.e(message, args);
    }

    @Override
    public void logDebug(String message, Object... args) {
        timber.log.Timber.d(message, args);
    }

    @Override
    public void logInfo(String message, Object... args) {
        timber.log.Timber.i(message, args);
    }

    @Override
    public void logWarning(Throwable throwable, String message, Object... args) {
        // Warnings go out at priority 5, so ErrorReportingTree drops them even when a throwable is
        // given.
        timber.log.Timber.w(throwable, message, args);
    }

    @Override
    public void logException(Throwable throwable, String message, Object... args) {
        timber.log.Timber.e(throwable, message, args);
    }
}
