package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

/**
 * Hands out the ContextBoundComponent that ContextModule.trackerAdvertisingIdSupplier builds from a
 * Context.
 */
public final class ContextSearchUseCaseFactory implements Provider {
  public final ContextModule module;

  public final Provider<Context> contextProvider;

  public ContextSearchUseCaseFactory(ContextModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextBoundComponent get() {
    return provideContextSearchUseCase(module, contextProvider.get());
  }

  public static ContextSearchUseCaseFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextSearchUseCaseFactory(module, contextProvider);
  }

  /**
   * The name says search, but the module method called is trackerAdvertisingIdSupplier.
   */
  public static ContextBoundComponent provideContextSearchUseCase(ContextModule module,
      Context context) {
    ContextBoundComponent component = module.trackerAdvertisingIdSupplier(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(component);
    return component;
  }
}
