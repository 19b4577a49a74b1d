/*
 * Hands out the Application it was built with, passing it through AppModule.identity before
 * returning it, to fulfil the presentation layer's ApplicationProvider interface.
 */
package com.ralnenix.app.core;

import android.app.Application;

public final class ApplicationProvider implements de.telrelin.mobile.presentation.ApplicationProvider {
  public final Application application;

  public ApplicationProvider(Application application) {
    this.application = application;
  }

  @Override public final Application getApplication() {
    Application application = this.application;
    AppModule.identity(application);
    return application;
  }
}
