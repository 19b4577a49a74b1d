/*
 * Gives subclass interactors access to the app component through the stored context. The
 * executors, the logger and the repository are looked up from AppComponent on every call. A
 * subclass sets its inputs, calls scheduleRun to run run() on the executor from
 * getBackgroundExecutor, and sends results back through runOnMainThread.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.executors.TaskRunner;
import de.telrelin.mobile.AppComponent;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.domain.repository.TrackingRepository;

/**
 * Base for interactors that run themselves on a background executor and post results back to the
 * main executor.
 */
public abstract class BaseRunnableInteractor implements Runnable {

  /**
   * Kept for the object's lifetime and used for every component lookup.
   */
  public final Context context;

  public BaseRunnableInteractor(Context context) {
    this.context = context;
  }

  public final ExecutorProvider getBackgroundExecutor() {
    // Looked up from the app component on every call instead of being stored.
    return AppComponent.from(context).getUiExecutor();
  }

  public final TaskRunner getMainExecutor() {
    return AppComponent.from(context).getMainThreadExecutor();
  }

  public void runOnMainThread(Runnable runnable) {
    // Delivery to the main thread goes through the component's TaskRunner.
    getMainExecutor().submit(runnable);
  }

  public void scheduleRun() {
    // Submits this object itself, so run() works from the fields set just before.
    getBackgroundExecutor().execute(this);
  }

  public void logError(Throwable exception) {
    // The logger gets the localized message too, which may be null.
    getLogger().logException(exception, exception.getLocalizedMessage());
    // Errors are recorded in the tracking repository as well as the logger.
    getSettingsRepository().logError(exception);
  }

  /**
   * Not final, so a subclass can give logError a different logger.
   */
  public Logger getLogger() {
    return AppComponent.from(context).getLogger();
  }

  public final TrackingRepository getSettingsRepository() {
    return AppComponent.from(context).getStoreRepository();
  }
}
