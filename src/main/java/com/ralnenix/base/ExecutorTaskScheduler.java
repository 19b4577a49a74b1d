/*
 * TaskScheduler backed by a one-thread ScheduledExecutorService, so each runnable runs on that
 * pool thread after its delay in milliseconds, one task at a time.
 */
package com.ralnenix.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ExecutorTaskScheduler implements TaskScheduler {
    public final ScheduledExecutorService executor;

    public ExecutorTaskScheduler(Handler handler) {
        executor = Executors.newScheduledThreadPool(1);
    }

    public ExecutorTaskScheduler() {
        this(new Handler(Looper.getMainLooper()));
    }

    @Override
    public ScheduledFuture schedule(Runnable runnable, long delay) {
        // The returned future lets callers cancel a task that has not yet started.
        return executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}
