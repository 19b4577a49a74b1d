/*
 * Builds ProductDetailsLoaderImpl instances for dependency injection. get() resolves the Context
 * and ProductsOverviewRepository providers and passes them to newInstance, which calls the @Inject
 * constructor. create() only stores the two providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class ProductDetailsLoaderFactory implements Provider<ProductDetailsLoaderImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<ProductsOverviewRepository> repositoryProvider;

  public ProductDetailsLoaderFactory(Provider<Context> contextProvider,
      Provider<ProductsOverviewRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductDetailsLoaderImpl get() {
    // The Context comes first, matching the ProductDetailsLoaderImpl constructor's parameter
    // order.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ProductDetailsLoaderFactory create(Provider<Context> contextProvider,
      Provider<ProductsOverviewRepository> repositoryProvider) {
    return new ProductDetailsLoaderFactory(contextProvider, repositoryProvider);
  }

  public static ProductDetailsLoaderImpl newInstance(Context context,
      ProductsOverviewRepository repository) {
    return new ProductDetailsLoaderImpl(context, repository);
  }
}
