package com.ralnenix.app.async;

import java.util.concurrent.Future;

/**
 * Runs a BackgroundTask off the main thread and delivers exactly one of failure, cancellation or
 * result on the main thread.
 */
public interface AsyncRunner {

    /**
     * Any exception from doInBackground is delivered to onFailure rather than thrown to the
     * caller.
     */
    interface BackgroundTask<R> {

        /**
         * Called in background.
         */
        R doInBackground() throws Exception;

        /**
         * Called on the main thread if the task has failed.
         */
        void onFailure(Throwable t);

        /**
         * Called on the main thread when the task was cancelled.
         *
         * @param result
         *         Could be null!
         */
        void onCancelled(R result);

        /**
         * Called on UI thread with the result of the task.
         *
         * @param result
         *         Could be null!
         */
        void onPostExecuteOnMainThread(R result);
    }

    <R> Future<R> execute(BackgroundTask<R> task);
}
