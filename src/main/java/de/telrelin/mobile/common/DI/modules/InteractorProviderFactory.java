/*
 * Exposes an AddToBasketInteractor as an AddToBasketContract. get() obtains the interactor from
 * interactorProvider and passes it to the static bindNotificationInteractor. That method calls the
 * DomainBindingModule method of that name, ignores its result and returns the interactor itself
 * once the null check passes.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;

import javax.inject.Provider;

public final class InteractorProviderFactory implements Provider<AddToBasketContract> {
  public final DomainBindingModule module;

  public final Provider<AddToBasketInteractor> interactorProvider;

  public InteractorProviderFactory(
      DomainBindingModule module, Provider<AddToBasketInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static AddToBasketContract bindNotificationInteractor(
      DomainBindingModule module, AddToBasketInteractor interactor) {
    module.bindNotificationInteractor(interactor);
    // Throws a NullPointerException when the provider yielded null, so the contract type is never
    // injected as null here.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public AddToBasketContract get() {
    return bindNotificationInteractor(module, interactorProvider.get());
  }

  public static InteractorProviderFactory create(
      DomainBindingModule module, Provider<AddToBasketInteractor> interactorProvider) {
    return new InteractorProviderFactory(module, interactorProvider);
  }
}
