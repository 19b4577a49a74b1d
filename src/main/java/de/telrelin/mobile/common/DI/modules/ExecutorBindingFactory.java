/*
 * get() resolves a MainThreadTaskRunner from executorImplProvider and routes it through the static
 * bindMainExecutor. That method calls AppModule.bindMainExecutor, discards that call's result and
 * returns the same runner after the null check. No runner is cached, so each get() reflects
 * whatever executorImplProvider supplies.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.executors.TaskRunner;
import de.telrelin.mobile.presentation.executor.MainThreadTaskRunner;

import javax.inject.Provider;

/**
 * Binds MainThreadTaskRunner as TaskRunner. ExecutorDataSourceFactory consumes that TaskRunner.
 */
public final class ExecutorBindingFactory implements Provider<TaskRunner> {
  public final AppModule module;

  public final Provider<MainThreadTaskRunner> executorImplProvider;

  public ExecutorBindingFactory(
      AppModule module, Provider<MainThreadTaskRunner> executorImplProvider) {
    this.module = module;
    this.executorImplProvider = executorImplProvider;
  }

  public static TaskRunner bindMainExecutor(AppModule module, MainThreadTaskRunner executor) {
    module.bindMainExecutor(executor);
    // A null runner throws a NullPointerException here rather than reaching the TaskRunner
    // consumers.
    dagger.internal.Preconditions.checkNotNullFromProvides(executor);
    return executor;
  }

  @Override
  public TaskRunner get() {
    return bindMainExecutor(module, executorImplProvider.get());
  }

  public static ExecutorBindingFactory create(
      AppModule module, Provider<MainThreadTaskRunner> executorImplProvider) {
    return new ExecutorBindingFactory(module, executorImplProvider);
  }
}
