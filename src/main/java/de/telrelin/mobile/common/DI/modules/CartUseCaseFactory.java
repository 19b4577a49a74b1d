/*
 * Provides WelcomeTeasersInteractor on demand. On each call, get asks the stored Provider for a
 * WelcomeTeasersInteractorImpl, hands it to TeaserInteractorBindings.bindWelcomeTeasersInteractor
 * and rejects a null result. create and the constructor only store the module and the provider,
 * and the static provideCartUseCase can be called directly when an implementation is already at
 * hand.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractor;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractorImpl;

import javax.inject.Provider;

public final class CartUseCaseFactory implements Provider {
  public final TeaserInteractorBindings module;

  public final Provider<WelcomeTeasersInteractorImpl> interactorProvider;

  public CartUseCaseFactory(TeaserInteractorBindings module,
      Provider<WelcomeTeasersInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WelcomeTeasersInteractor get() {
    return provideCartUseCase(module, interactorProvider.get());
  }

  public static CartUseCaseFactory create(TeaserInteractorBindings module,
      Provider<WelcomeTeasersInteractorImpl> interactorProvider) {
    return new CartUseCaseFactory(module, interactorProvider);
  }

  public static WelcomeTeasersInteractor provideCartUseCase(TeaserInteractorBindings module,
      WelcomeTeasersInteractorImpl interactor) {
    WelcomeTeasersInteractor useCase = module.bindWelcomeTeasersInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
