/*
 * Exposes a SessionIdInteractorImpl as a SessionIdInteractor. get() obtains the implementation
 * from useCaseProvider and passes it to the static bindProfileUseCase. That method calls
 * DomainBindingModule.bindProfileUseCase, ignores its return value and returns the implementation
 * after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;

import javax.inject.Provider;

public final class CookieInteractorFactory implements Provider<SessionIdInteractor> {
  public final DomainBindingModule module;

  public final Provider<SessionIdInteractorImpl> useCaseProvider;

  public CookieInteractorFactory(
      DomainBindingModule module, Provider<SessionIdInteractorImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  public static SessionIdInteractor bindProfileUseCase(
      DomainBindingModule module, SessionIdInteractorImpl useCase) {
    module.bindProfileUseCase(useCase);
    // A null implementation from the provider makes this check throw a NullPointerException
    // instead of injecting null.
    dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }

  @Override
  public SessionIdInteractor get() {
    return bindProfileUseCase(module, useCaseProvider.get());
  }

  public static CookieInteractorFactory create(
      DomainBindingModule module, Provider<SessionIdInteractorImpl> useCaseProvider) {
    return new CookieInteractorFactory(module, useCaseProvider);
  }
}
