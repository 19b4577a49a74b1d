/*
 * Exposes a ProductListLoaderImpl as a ProductListLoader through the static bindUseCase; the
 * instance get() cannot supply one.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;

import javax.inject.Provider;

public final class UseCaseBindingFactory implements Provider<ProductListLoader> {

  // Only the static provision method is used.
  @Override
  public ProductListLoader get() {
    throw new UnsupportedOperationException();
  }

  public static ProductListLoader bindUseCase(
      BindingModule instance, ProductListLoaderImpl useCase) {
    // The module method invoked is bindWishlistInteractor, and its result is discarded in favour
    // of the checked argument.
    instance.bindWishlistInteractor(useCase);
    dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
