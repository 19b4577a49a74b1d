/*
 * Runs each background task through an AsyncTaskAdapter on one dedicated thread, so tasks given to
 * the same runner run one at a time in the order they were submitted. It returns a Future over the
 * task, and its no-op listener means nothing beyond the task's own callbacks is told when a task
 * ends.
 */
package com.ralnenix.app.async;

import android.os.AsyncTask;

import com.ralnenix.app.async.AsyncRunner.BackgroundTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorAsyncRunner implements AsyncRunner {

    public static class NoOpResultListener<R> implements TaskCompletionListener<R> {
        @Override
        public void onTaskFinished(final BackgroundTask<R> callback) {
            // do nothing
        }
    }

    public final ExecutorService executor;

    public ExecutorAsyncRunner() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public <R> Future<R> execute(final BackgroundTask<R> task) {
        final AsyncTaskAdapter<R> asyncTask = new AsyncTaskAdapter<>(task, new NoOpResultListener<>());
        asyncTask.executeOnExecutor(executor);
        return new AsyncTaskFuture<>(asyncTask);
    }
}
