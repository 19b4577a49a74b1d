/*
 * Static-only helper that passes a ProductListLoaderImpl through
 * InteractorBindings.bindProductListLoader and returns it unchanged as a ProductListLoader.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;

/**
 * Returns the same loader instance, typed as ProductListLoader.
 */
public final class BoundProductListLoaderProvider
{
  public static ProductListLoader provideProductListLoader(InteractorBindings bindings, ProductListLoaderImpl loader)
  {
    bindings.bindProductListLoader(loader);
    // A null loader throws here, after the bindings call has received it.
    dagger.internal.Preconditions.checkNotNullFromProvides(loader);
    return loader;
  }
}
