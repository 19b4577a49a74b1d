/*
 * Schedules a Runnable after a delay and returns a ScheduledFuture for it; ExecutorTaskScheduler
 * reads the delay in milliseconds.
 */
package com.ralnenix.base;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(Runnable runnable, long delay);
}
