/*
 * Supplies an AddToBasketContract by taking an AddToBasketInteractor from an injected provider,
 * passing it through the module's binding method and returning that same object. get() is the
 * instance path, and provideAddToBasketContract is the static path that both use.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;

import javax.inject.Provider;

/**
 * Exposes AddToBasketInteractor as AddToBasketContract.
 */
public final class BoundAddToBasketContractProvider
  implements Provider<AddToBasketContract>
{
  /**
   * Queried once per get(). Whether callers share one interactor depends only on this provider.
   */
  public final Provider<AddToBasketInteractor> addToBasketInteractorProvider;
  public final TeaserInteractorBindings module;
  
  public BoundAddToBasketContractProvider(TeaserInteractorBindings module, Provider<AddToBasketInteractor> interactorProvider)
  {
    this.module = module;
    this.addToBasketInteractorProvider = interactorProvider;
  }
  
  public static BoundAddToBasketContractProvider create(TeaserInteractorBindings module, Provider<AddToBasketInteractor> interactorProvider)
  {
    return new BoundAddToBasketContractProvider(module, interactorProvider);
  }
  
  /**
   * The binding call's result is discarded. The same interactor is returned.
   */
  public static AddToBasketContract provideAddToBasketContract(TeaserInteractorBindings module, AddToBasketInteractor interactor)
  {
    module.bindAddToBasketContract(interactor);
    // Dagger's check: a null interactor throws a NullPointerException here, after the module
    // method has already been called with it.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
  
  @Override
  public AddToBasketContract get()
  {
    return provideAddToBasketContract(this.module, this.addToBasketInteractorProvider.get());
  }
}
