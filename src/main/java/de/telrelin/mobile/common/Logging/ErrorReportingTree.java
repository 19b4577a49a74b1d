/*
 * Timber tree that passes error-level log entries to a CrashlyticsTracker, sending the message
 * first and then any attached throwable as a separate exception report.
 */
package de.telrelin.mobile.common.Logging;

import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;

public class ErrorReportingTree extends timber.log.Timber.Tree {
    public final CrashlyticsTracker errorTracker;

    public ErrorReportingTree(CrashlyticsTracker errorTracker) {
        this.errorTracker = errorTracker;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        // Only error-level entries (priority 6) are forwarded to the error tracker
        if (priority == 6) {
            this.errorTracker.log(priority, tag, message);
            // A null throwable sends only the message; debug, info or warning entries never get
            // this far.
            if (throwable != null) {
                this.errorTracker.logException(throwable);
            }
        }

    }
}
