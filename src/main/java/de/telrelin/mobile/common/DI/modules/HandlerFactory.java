/*
 * Static-only helper that returns AppModule's main Handler and throws through Dagger's null check
 * if the module returns null.
 */
package de.telrelin.mobile.common.DI.modules;

import android.os.Handler;

public final class HandlerFactory {
  public static Handler provideHandler(AppModule instance) {
    Handler handler = instance.provideMainHandler();
    dagger.internal.Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
