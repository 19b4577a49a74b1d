package de.telrelin.mobile.domain.executor;

import io.reactivex.k;

/**
 * Scheduler provider
 */
public interface SchedulerProvider {
    /**
     * Returns the scheduler that callers should run work on.
     */
    k getScheduler();
}
