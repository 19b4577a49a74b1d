package de.telrelin.mobile.common.Logging;

import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;

/**
 * Logger backed by Timber; every method hands message and args on unchanged.
 */
public class TimberLogger implements Logger {
    /**
     * Building a logger plants a new ErrorReportingTree, so every instance adds another tree and
     * error entries reach the tracker once per instance.
     */
    public TimberLogger(CrashlyticsTracker errorTracker) {
        timber.log.a.d(new ErrorReportingTree(errorTracker));
    }

    @Override
    public void logVerbose(String message, Object... args) {
        timber.log.a.a(message, args);
    }

    @Override
    public void logError(String message, Object... args) {
        timber.log.a.e(message, args);
    }

    @Override
    public void logDebug(String message, Object... args) {
        timber.log.a.b(message, args);
    }

    @Override
    public void logInfo(String message, Object... args) {
        timber.log.a.f(message, args);
    }

    @Override
    public void logWarning(Throwable throwable, String message, Object... args) {
        // Warnings and exceptions pass the throwable first, matching the Logger signatures.
        timber.log.a.c(throwable, message, args);
    }

    @Override
    public void logException(Throwable throwable, String message, Object... args) {
        timber.log.a.g(throwable, message, args);
    }
}
