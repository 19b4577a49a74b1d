/*
 * Exposes a RatingsInteractorImpl as a RatingsInteractor through the static provideInteractor,
 * which uses InteractorPresenterBindings.bindInteractor; the instance get() never supplies a
 * value.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractorImpl;

import javax.inject.Provider;

public final class PresenterInteractorFactory implements Provider<RatingsInteractor> {

  // Only the static provision method is used.
  @Override
  public RatingsInteractor get() {
    throw new UnsupportedOperationException();
  }

  public static RatingsInteractor provideInteractor(
      InteractorPresenterBindings instance, RatingsInteractorImpl presenter) {
    // bindInteractor's result is not used; the passed object is returned once it is checked for
    // null.
    instance.bindInteractor(presenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
