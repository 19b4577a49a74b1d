/*
 * Supplies the push StringSupplier: get() takes a Context from contextProvider and asks
 * ContextModule.pushAdvertisingIdSupplier for a supplier bound to it. Building the supplier does
 * no lookup; the advertising id is read each time the supplier itself is called.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

/**
 * Hands out the StringSupplier that ContextModule builds from a Context.
 */
public final class PushAdvertisingIdSupplierFactory implements Provider {
  public final ContextModule module;

  public final Provider<Context> contextProvider;

  public PushAdvertisingIdSupplierFactory(ContextModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringSupplier get() {
    // A new supplier is built on every get(), each one capturing the context returned at that
    // call.
    return providePushAdvertisingIdSupplier(module, contextProvider.get());
  }

  public static PushAdvertisingIdSupplierFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new PushAdvertisingIdSupplierFactory(module, contextProvider);
  }

  /**
   * Builds the supplier from the given context through ContextModule.pushAdvertisingIdSupplier.
   */
  public static StringSupplier providePushAdvertisingIdSupplier(ContextModule module, Context context) {
    StringSupplier supplier = module.pushAdvertisingIdSupplier(context);
    // A null supplier throws a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(supplier);
    return supplier;
  }
}
