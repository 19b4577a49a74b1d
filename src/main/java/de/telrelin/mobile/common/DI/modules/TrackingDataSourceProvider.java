/*
 * Builds a ProductsOverviewDataSourceFactory by resolving a FirebaseTracker, an OkHttpClient and
 * an ExecutorProvider from providers and passing them to
 * DataModule.createProductsOverviewDataSource. The constructor stores the module in
 * trackingModule. get resolves all three providers on each call and routes them through
 * provideProductsOverviewDataSource, which rejects a null factory.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrackingDataSourceProvider
  implements Provider<ProductsOverviewDataSourceFactory>
{
  public final Provider<ExecutorProvider> executorProvider;
  public final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Holds the DataModule passed as the first constructor argument, which is the object that
   * actually creates the factory.
   */
  public final DataModule trackingModule;
  public final Provider<FirebaseTracker> trackingProvider;
  
  public TrackingDataSourceProvider(DataModule module, Provider<FirebaseTracker> trackerProvider, Provider<OkHttpClient> clientProvider, Provider<ExecutorProvider> executorProvider)
  {
    this.trackingModule = module;
    this.trackingProvider = trackerProvider;
    this.okHttpClientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }
  
  public static TrackingDataSourceProvider create(DataModule module, Provider<FirebaseTracker> trackerProvider, Provider<OkHttpClient> clientProvider, Provider<ExecutorProvider> executorProvider)
  {
    return new TrackingDataSourceProvider(module, trackerProvider, clientProvider, executorProvider);
  }
  
  public static ProductsOverviewDataSourceFactory provideProductsOverviewDataSource(DataModule module, FirebaseTracker tracker, OkHttpClient client, ExecutorProvider executor)
  {
    // The tracker, HTTP client and executor are passed in this order, and the module owns all
    // construction logic.
    ProductsOverviewDataSourceFactory dataSource = module.createProductsOverviewDataSource(tracker, client, executor);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataSource);
    return dataSource;
  }
  
  @Override
  public ProductsOverviewDataSourceFactory get()
  {
    // Nothing is cached here, so each get calls the module again with freshly resolved
    // dependencies.
    return provideProductsOverviewDataSource(this.trackingModule, this.trackingProvider.get(), this.okHttpClientProvider.get(), this.executorProvider.get());
  }
}
