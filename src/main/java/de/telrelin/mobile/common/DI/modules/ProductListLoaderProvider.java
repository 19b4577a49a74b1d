/*
 * Provider for ProductListLoader. Each get() takes a ProductListLoaderImpl from
 * interactorProvider, passes it to InteractorBindingsModule.bindProductListLoader, checks it and
 * returns it. It does the same job as BoundProductListLoaderProvider and
 * ProductListLoaderBindingFactory, each working against a different module type.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;

import javax.inject.Provider;

/**
 * Exposes ProductListLoaderImpl as ProductListLoader through InteractorBindingsModule.
 */
public final class ProductListLoaderProvider implements Provider<ProductListLoader> {
  public final InteractorBindingsModule module;

  /**
   * The only source of the returned object, so its scoping decides whether loaders are shared.
   */
  public final Provider<ProductListLoaderImpl> interactorProvider;

  public ProductListLoaderProvider(InteractorBindingsModule module, Provider<ProductListLoaderImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProductListLoader get() {
    // The implementation is fetched from interactorProvider on every get().
    return provideProductListLoader(module, interactorProvider.get());
  }

  /**
   * bindProductListLoader returns its argument unchanged; that result is dropped here and the same
   * object is returned.
   */
  public static ProductListLoader provideProductListLoader(InteractorBindingsModule module, ProductListLoaderImpl productListLoaderImpl) {
    module.bindProductListLoader(productListLoaderImpl);
    // A null implementation throws a NullPointerException here, after the module call.
    dagger.internal.Preconditions.checkNotNullFromProvides(productListLoaderImpl);
    return productListLoaderImpl;
  }
}
