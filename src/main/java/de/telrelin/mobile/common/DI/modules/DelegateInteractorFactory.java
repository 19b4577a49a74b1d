/*
 * Exposes a RatingsInteractorImpl as a RatingsInteractor. get() pulls the implementation from
 * useCaseProvider and hands it to the static bindBannerUseCase. That method invokes
 * DomainBindingModule.bindBannerUseCase only for its effect and returns the argument itself after
 * a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractorImpl;

import javax.inject.Provider;

public final class DelegateInteractorFactory implements Provider<RatingsInteractor> {
  public final DomainBindingModule module;

  public final Provider<RatingsInteractorImpl> useCaseProvider;

  public DelegateInteractorFactory(
      DomainBindingModule module, Provider<RatingsInteractorImpl> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  public static RatingsInteractor bindBannerUseCase(
      DomainBindingModule module, RatingsInteractorImpl useCase) {
    // Whatever the module method returns is dropped, so changing its body does not change what
    // this factory injects.
    module.bindBannerUseCase(useCase);
    dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }

  @Override
  public RatingsInteractor get() {
    return bindBannerUseCase(module, useCaseProvider.get());
  }

  public static DelegateInteractorFactory create(
      DomainBindingModule module, Provider<RatingsInteractorImpl> useCaseProvider) {
    return new DelegateInteractorFactory(module, useCaseProvider);
  }
}
