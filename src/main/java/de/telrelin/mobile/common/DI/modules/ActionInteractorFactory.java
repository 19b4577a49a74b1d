/*
 * Exposes a FilterLoadTask as a ProductFilterInteractor through the static provideAction; the
 * instance get() cannot supply one.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterLoadTask;
import de.telrelin.mobile.domain.interactor.ProductFilterInteractor;

import javax.inject.Provider;

public final class ActionInteractorFactory implements Provider<ProductFilterInteractor> {

  // Only the static provision method is used.
  @Override
  public ProductFilterInteractor get() {
    throw new UnsupportedOperationException();
  }

  public static ProductFilterInteractor provideAction(
      AppModule instance, FilterLoadTask interactor) {
    // The module call's result is discarded; the same task object is returned after the null
    // check.
    instance.bindStartupUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
