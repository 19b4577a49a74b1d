/*
 * Adapts an AsyncTask to the Future interface so callers of an async runner can cancel, wait on or
 * poll a task without handling AsyncTask itself. Every call is passed straight to the wrapped
 * task; isDone is true only once the task's status is FINISHED.
 */
package com.ralnenix.app.async;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AsyncTaskFuture<R> implements Future<R> {

    public final AsyncTask<Void, Void, R> task;

    public AsyncTaskFuture(final AsyncTask<Void, Void, R> task) {
        this.task = task;
    }

    @Override
    public boolean cancel(final boolean interruptIfRunning) {
        return task.cancel(interruptIfRunning);
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        // For an AsyncTaskAdapter, a failed background step yields null here rather than an
        // ExecutionException, because the adapter catches the error.
        return task.get();
    }

    @Override
    public R get(final long timeout, final TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.getStatus() == AsyncTask.Status.FINISHED;
    }
}
