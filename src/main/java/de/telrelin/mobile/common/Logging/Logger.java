/*
 * Logging contract with one method per severity; the warning and exception variants also carry a
 * throwable, and every method takes format arguments.
 */
package de.telrelin.mobile.common.Logging;

public interface Logger {
    void logVerbose(String message, Object... args);

    void logError(String message, Object... args);

    void logDebug(String message, Object... args);

    void logInfo(String message, Object... args);

    void logWarning(Throwable throwable, String message, Object... args);

    void logException(Throwable throwable, String message, Object... args);
}
