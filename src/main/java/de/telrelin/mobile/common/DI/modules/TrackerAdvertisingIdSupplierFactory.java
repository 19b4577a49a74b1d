/*
 * Supplies the ContextBoundComponent that ContextModule builds from a Context. Each get takes a
 * Context from contextProvider and calls the module method anew. It checks the result for null
 * before returning it.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

/**
 * Hands out the ContextBoundComponent that ContextModule.trackerAdvertisingIdSupplier builds from a
 * Context.
 */
public final class TrackerAdvertisingIdSupplierFactory implements Provider {
  public final ContextModule module;

  /**
   * Queried on every get; the Context it returns goes straight to the module.
   */
  public final Provider<Context> contextProvider;

  public TrackerAdvertisingIdSupplierFactory(ContextModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextBoundComponent get() {
    return provideTrackerAdvertisingIdSupplier(module, contextProvider.get());
  }

  public static TrackerAdvertisingIdSupplierFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new TrackerAdvertisingIdSupplierFactory(module, contextProvider);
  }

  /**
   * The module method called is trackerAdvertisingIdSupplier.
   */
  public static ContextBoundComponent provideTrackerAdvertisingIdSupplier(ContextModule module,
      Context context) {
    ContextBoundComponent component = module.trackerAdvertisingIdSupplier(context);
    // Throws if the module returned null, so get never yields null.
    dagger.internal.Preconditions.checkNotNullFromProvides(component);
    return component;
  }
}
