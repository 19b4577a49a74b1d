/*
 * Bridges three interfaces to one scheduler. Executor.execute and TaskRunner.submit both end in
 * the scheduler from getScheduler, so an implementer only has to supply that scheduler.
 */
package de.telrelin.mobile.domain.executor;

import de.telrelin.mobile.domain.executors.TaskRunner;

import java.util.concurrent.Executor;

/**
 * Runs work on the main (UI) thread; implemented by
 * {@link de.telrelin.mobile.presentation.executor.MainThreadExecutor}.
 */
public interface MainThreadExecutor extends SchedulerProvider, Executor, TaskRunner {

    /**
     * Posts the command to the main thread; it runs later even when called from the main thread.
     */
    @Override
    default void execute(Runnable command) {
        getScheduler().scheduleDirect(command);
    }

    @Override
    default void submit(Runnable task) {
        // submit only forwards to execute, so both paths post the task the same way.
        execute(task);
    }
}
