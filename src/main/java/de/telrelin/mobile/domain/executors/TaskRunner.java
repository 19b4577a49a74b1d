/*
 * Accepts Runnable tasks through submit; how and where they run is left to implementers.
 */
package de.telrelin.mobile.domain.executors;

public interface TaskRunner {
    void submit(Runnable task);
}
