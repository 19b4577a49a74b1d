/*
 * Supplies an RxJava Scheduler through a single getter.
 */
package de.telrelin.mobile.domain.executor;

import io.reactivex.Scheduler;

/**
 * Scheduler provider
 */
public interface SchedulerProvider {
    Scheduler getScheduler();
}
