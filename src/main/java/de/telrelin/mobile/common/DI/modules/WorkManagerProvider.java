/*
 * Supplies the androidx WorkManager by taking an Android Context from its provider and asking
 * AppModule.provideWorkManager to produce the instance.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

public final class WorkManagerProvider implements Provider<androidx.work.WorkManager> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public WorkManagerProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public androidx.work.WorkManager get() {
    return provideWorkManager(module, contextProvider.get());
  }

  public static WorkManagerProvider create(AppModule module, Provider<Context> contextProvider) {
    return new WorkManagerProvider(module, contextProvider);
  }

  /**
   * The context is read anew on each get and passed straight to the module. If the module returns
   * null, Dagger's check throws rather than injecting null.
   */
  public static androidx.work.WorkManager provideWorkManager(AppModule instance, Context context) {
    androidx.work.WorkManager workManager = instance.provideWorkManager(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(workManager);
    return workManager;
  }
}
