/*
 * Supplies CarouselProductsDataSourceFactory instances. It resolves a FirebaseTracker, an
 * OkHttpClient and an ExecutorProvider from their providers and hands them to
 * DataModule.provideCarouselProductsDataSourceFactory. The static provideTrackingDataSource is the
 * single path that get() and other callers share, so the null check covers every result. Nothing
 * is cached, so each get() yields whatever the module builds; in the DataModule shown, that is a
 * new factory on every call.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a CarouselProductsDataSourceFactory from a FirebaseTracker, an OkHttpClient and an
 * ExecutorProvider.
 */
public final class CarouselDataSourceFactoryProvider implements Provider<CarouselProductsDataSourceFactory> {
  /**
   * Only provideCarouselProductsDataSourceFactory is called on it, and that method never touches
   * the per-screen scope.
   */
  public final DataModule module;

  public final Provider<FirebaseTracker> trackingDataSourceProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ExecutorProvider> executorProvider;

  public CarouselDataSourceFactoryProvider(DataModule module, Provider<FirebaseTracker> trackingDataSourceProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ExecutorProvider> executorProvider) {
    this.module = module;
    this.trackingDataSourceProvider = trackingDataSourceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CarouselProductsDataSourceFactory get() {
    // All three dependencies are resolved from their providers on every get(), evaluated left to
    // right, before the module is called. Any cost of creating them is paid on each call unless
    // those providers are scoped.
    return provideTrackingDataSource(module, trackingDataSourceProvider.get(), okHttpClientProvider.get(), executorProvider.get());
  }

  /**
   * Static constructor that does the same as new with the same four arguments. The arguments are
   * stored without null checks.
   */
  public static CarouselDataSourceFactoryProvider create(DataModule module, Provider<FirebaseTracker> trackingDataSourceProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ExecutorProvider> executorProvider) {
    return new CarouselDataSourceFactoryProvider(module, trackingDataSourceProvider, okHttpClientProvider, executorProvider);
  }

  /**
   * Unlike the binding providers, the returned factory is the one produced by the module call, not
   * one of the arguments.
   */
  public static CarouselProductsDataSourceFactory provideTrackingDataSource(DataModule instance, FirebaseTracker firebaseTracker, OkHttpClient okHttpClient, ExecutorProvider executorProvider) {
    CarouselProductsDataSourceFactory factory = instance.provideCarouselProductsDataSourceFactory(firebaseTracker, okHttpClient, executorProvider);
    // A null factory from the module throws a NullPointerException here instead of reaching the
    // injection site.
    dagger.internal.Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
