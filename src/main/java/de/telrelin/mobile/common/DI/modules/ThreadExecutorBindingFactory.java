/*
 * Supplies the domain layer's ThreadExecutor. get takes a ThreadPoolTaskExecutor from provider,
 * passes it to AppModule.bindIoExecutor, checks it is non-null and returns that same executor
 * object. create and the constructor only store the module and the provider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.executor.ThreadPoolTaskExecutor;
import de.telrelin.mobile.domain.executor.ThreadExecutor;

import javax.inject.Provider;

/**
 * Exposes a ThreadPoolTaskExecutor as the ThreadExecutor used by the domain layer.
 */
public final class ThreadExecutorBindingFactory implements Provider {
  public final AppModule module;

  /**
   * Source of the pool executor, queried once per get.
   */
  public final Provider<ThreadPoolTaskExecutor> provider;

  public ThreadExecutorBindingFactory(AppModule module, Provider<ThreadPoolTaskExecutor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ThreadExecutor get() {
    // The executor comes from the provider on each call; sharing one pool relies on that
    // provider's scope.
    return provideExecutorBinding(module, provider.get());
  }

  public static ThreadExecutorBindingFactory create(AppModule module,
      Provider<ThreadPoolTaskExecutor> provider) {
    return new ThreadExecutorBindingFactory(module, provider);
  }

  public static ThreadExecutor provideExecutorBinding(AppModule module,
      ThreadPoolTaskExecutor taskExecutor) {
    // Result ignored; the pool executor itself is returned.
    module.bindIoExecutor(taskExecutor);
    // Throws on a null executor before it reaches any caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(taskExecutor);
    return taskExecutor;
  }
}
