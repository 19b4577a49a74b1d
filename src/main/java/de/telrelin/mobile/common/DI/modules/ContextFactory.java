/*
 * Supplies the Android Context held by AppModule; get() and the static provideContext both reach
 * module.provideContext, and the result is null-checked before it is returned.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
  public final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static Context provideContext(AppModule module) {
    Context context = module.provideContext();
    dagger.internal.Preconditions.checkNotNullFromProvides(context);
    return context;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}
