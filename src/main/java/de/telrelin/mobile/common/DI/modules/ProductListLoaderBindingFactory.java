/*
 * Static-only helper that calls InteractorBindingModule.bindUseCase with a ProductListLoaderImpl
 * and returns that same loader as a ProductListLoader. Callers asking for either type therefore
 * get one object.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;

/**
 * Static entry that binds a ProductListLoaderImpl as a ProductListLoader.
 */
public final class ProductListLoaderBindingFactory {
  public static ProductListLoader provideUseCase(InteractorBindingModule module,
      ProductListLoaderImpl productListLoader) {
    // Result unused; the loader argument is returned.
    module.bindUseCase(productListLoader);
    // A null loader throws a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(productListLoader);
    return productListLoader;
  }
}
