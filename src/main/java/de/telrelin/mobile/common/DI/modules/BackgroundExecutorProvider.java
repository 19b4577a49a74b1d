/*
 * Supplies the background ExecutorProvider. It takes a DefaultExecutor from its provider, passes
 * it through the AppModule binding method and returns that same executor after Dagger's null
 * check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.executor.DefaultExecutor;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

public final class BackgroundExecutorProvider implements Provider<ExecutorProvider> {
  public final AppModule module;

  public final Provider<DefaultExecutor> executorProvider;

  public BackgroundExecutorProvider(AppModule module, Provider<DefaultExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public ExecutorProvider get() {
    return provideExecutor(module, executorProvider.get());
  }

  public static BackgroundExecutorProvider create(AppModule module, Provider<DefaultExecutor> executorProvider) {
    return new BackgroundExecutorProvider(module, executorProvider);
  }

  /**
   * The module call's result is discarded and the DefaultExecutor argument itself is returned.
   * Each get therefore yields whatever instance the upstream provider hands out.
   */
  public static ExecutorProvider provideExecutor(AppModule instance, DefaultExecutor executor) {
    instance.bindBackgroundExecutor(executor);
    dagger.internal.Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }
}
