/*
 * Exposes the MainThreadExecutor from the wrapped provider as the SchedulerProvider binding. get
 * fetches the executor, and provideDomainExecutor passes it to AppModule.bindUiExecutor, verifies
 * it is non-null and returns it unchanged.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.executor.SchedulerProvider;
import de.telrelin.mobile.presentation.executor.MainThreadExecutor;

import javax.inject.Provider;

public final class DomainExecutorFactory implements Provider {
  public final AppModule module;

  public final Provider<MainThreadExecutor> provider;

  public DomainExecutorFactory(AppModule module, Provider<MainThreadExecutor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SchedulerProvider get() {
    // Each call makes a fresh provider.get(), so whether the executor is shared depends on how the
    // wrapped provider is scoped.
    return provideDomainExecutor(module, provider.get());
  }

  public static DomainExecutorFactory create(AppModule module,
      Provider<MainThreadExecutor> provider) {
    return new DomainExecutorFactory(module, provider);
  }

  public static SchedulerProvider provideDomainExecutor(AppModule module,
      MainThreadExecutor mainThreadExecutor) {
    module.bindUiExecutor(mainThreadExecutor);
    dagger.internal.Preconditions.checkNotNullFromProvides(mainThreadExecutor);
    return mainThreadExecutor;
  }
}
