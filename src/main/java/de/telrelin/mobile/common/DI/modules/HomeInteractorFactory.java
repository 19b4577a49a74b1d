/*
 * Exposes an AddToBasketInteractor as AddToBasketContract. get pulls the interactor from the
 * wrapped provider, and provideHomeInteractor passes it to TeaserInteractorModule.bindInteractor,
 * which only returns its argument. That result is discarded, and the original instance is returned
 * after the null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;

import javax.inject.Provider;

public final class HomeInteractorFactory implements Provider {
  public final TeaserInteractorModule module;

  public final Provider<AddToBasketInteractor> provider;

  public HomeInteractorFactory(TeaserInteractorModule module,
      Provider<AddToBasketInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AddToBasketContract get() {
    return provideHomeInteractor(module, provider.get());
  }

  public static HomeInteractorFactory create(TeaserInteractorModule module,
      Provider<AddToBasketInteractor> provider) {
    return new HomeInteractorFactory(module, provider);
  }

  public static AddToBasketContract provideHomeInteractor(TeaserInteractorModule module,
      AddToBasketInteractor interactor) {
    module.bindInteractor(interactor);
    // A null interactor passes through bindInteractor unchanged and is caught only at this check.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
