/*
 * Supplies the AppConfigStore that AppModule builds around a TaskRunner. get() first resolves the
 * runner from executorProvider, then passes it with the module to provideExecutorDatasource, which
 * returns the module's store only after checking it is not null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.AppConfigStore;
import de.telrelin.mobile.domain.executors.TaskRunner;

import javax.inject.Provider;

public final class ExecutorDataSourceFactory implements Provider<AppConfigStore> {
  public final AppModule module;

  public final Provider<TaskRunner> executorProvider;

  public ExecutorDataSourceFactory(AppModule module, Provider<TaskRunner> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  public static AppConfigStore provideExecutorDatasource(AppModule module, TaskRunner executor) {
    // Here the module's return value is what gets returned, so the store may be a different object
    // from its input.
    AppConfigStore store = module.provideExecutorDatasource(executor);
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return store;
  }

  @Override
  public AppConfigStore get() {
    return provideExecutorDatasource(module, executorProvider.get());
  }

  public static ExecutorDataSourceFactory create(
      AppModule module, Provider<TaskRunner> executorProvider) {
    return new ExecutorDataSourceFactory(module, executorProvider);
  }
}
