/*
 * Runs a BackgroundTask through Android's AsyncTask and routes its outcome back to the task's
 * callbacks. Any throwable from the background step is stored in failure instead of being
 * rethrown, and that step returns null; onPostExecute then calls onFailure instead of the success
 * callback. The completion listener is told after either outcome, even if the callback throws, but
 * not when the task is cancelled, since onCancelled does not call it.
 */
package com.ralnenix.app.async;

import android.os.AsyncTask;

import com.ralnenix.app.async.AsyncRunner.BackgroundTask;

public class AsyncTaskAdapter<R> extends AsyncTask<Void, Void, R> {

    public final BackgroundTask<R> callback;
    public final TaskCompletionListener<R> listener;
    public Throwable failure;

    public AsyncTaskAdapter(
            final BackgroundTask<R> callback,
            final TaskCompletionListener<R> listener
    ) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public R doInBackground(final Void... voids) {
        try {
            return callback.doInBackground();
        } catch (final Throwable t) {
            failure = t;
            return null;
        }
    }

    @Override
    public void onCancelled(final R result) {
        callback.onCancelled(result);
    }

    @Override
    public void onPostExecute(final R result) {
        try {
            if (failure != null) {
                callback.onFailure(failure);
            } else {
                callback.onPostExecuteOnMainThread(result);
            }
        } finally {
            listener.onTaskFinished(callback);
        }
    }
}
