/*
 * A single Handler bound to the main looper serves every submit. The injectable no-argument
 * constructor builds it, so no dependency has to be supplied.
 */
package de.telrelin.mobile.presentation.executor;

import android.os.Handler;
import android.os.Looper;

import de.telrelin.mobile.domain.executors.TaskRunner;

import javax.inject.Inject;

/**
 * A {@link TaskRunner} that posts tasks to the main thread.
 */
public class MainThreadTaskRunner implements UiTaskRunner {

  /**
   * Bound to the main looper, so every submitted task runs on the main thread regardless of the
   * caller's thread.
   */
  public final Handler handler;

  @Inject
  public MainThreadTaskRunner() {
    // getMainLooper works from any thread, so the runner may be built off the main thread.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void submit(Runnable runnable) {
    // Returns at once; the runnable runs later on the main thread, after work already queued
    // there.
    this.handler.post(runnable);
  }
}
