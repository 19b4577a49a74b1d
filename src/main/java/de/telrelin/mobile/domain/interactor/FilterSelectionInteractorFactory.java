/*
 * Builds FilterSelectionInteractor objects as a javax.inject Provider. It holds providers for
 * FilterRepository, ProductsOverviewRepository and Context. get resolves the three providers each
 * time and passes the values to newInstance, so every call creates a new interactor with its own
 * filterType field. create only wraps the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class FilterSelectionInteractorFactory implements Provider {
  public final Provider<FilterRepository> filterRepositoryProvider;

  public final Provider<ProductsOverviewRepository> storageRepositoryProvider;

  public final Provider<Context> contextProvider;

  public FilterSelectionInteractorFactory(Provider<FilterRepository> filterRepositoryProvider,
      Provider<ProductsOverviewRepository> storageRepositoryProvider,
      Provider<Context> contextProvider) {
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FilterSelectionInteractor get() {
    // The filter repository goes first, then the products overview repository, then the context.
    // This is the interactor constructor's order, unlike factories here that put Context first.
    return newInstance(filterRepositoryProvider.get(), storageRepositoryProvider.get(), contextProvider.get());
  }

  public static FilterSelectionInteractorFactory create(
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<ProductsOverviewRepository> storageRepositoryProvider,
      Provider<Context> contextProvider) {
    return new FilterSelectionInteractorFactory(filterRepositoryProvider, storageRepositoryProvider, contextProvider);
  }

  public static FilterSelectionInteractor newInstance(FilterRepository filterRepository,
      ProductsOverviewRepository storageRepository, Context context) {
    // Direct construction, used by get and available to callers that already hold the
    // dependencies.
    return new FilterSelectionInteractor(filterRepository, storageRepository, context);
  }
}
