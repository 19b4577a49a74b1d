package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

/**
 * Hands out the StringSupplier that ContextModule builds from a Context.
 */
public final class ContextBoundObjectFactory implements Provider {
  public final ContextModule module;

  public final Provider<Context> contextProvider;

  public ContextBoundObjectFactory(ContextModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringSupplier get() {
    return provideContextBound(module, contextProvider.get());
  }

  public static ContextBoundObjectFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextBoundObjectFactory(module, contextProvider);
  }

  /**
   * Builds the supplier from the given context through ContextModule.pushAdvertisingIdSupplier.
   */
  public static StringSupplier provideContextBound(ContextModule module, Context context) {
    StringSupplier supplier = module.pushAdvertisingIdSupplier(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(supplier);
    return supplier;
  }
}
