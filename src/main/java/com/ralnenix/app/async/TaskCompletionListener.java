package com.ralnenix.app.async;

import com.ralnenix.app.async.AsyncRunner.BackgroundTask;

/**
 * This listener will be called on ui thread once a task has finished, whether it succeeded or failed.
 *
 * @param <R>
 *         Return type of the task.
 */
public interface TaskCompletionListener<R> {

    /**
     * Called on ui thread when the task has finished.
     */
    void onTaskFinished(BackgroundTask<R> task);
}
