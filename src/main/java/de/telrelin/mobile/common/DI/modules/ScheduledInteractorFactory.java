/*
 * Exposes a SessionDataInteractorImpl as a SessionDataInteractor. get() pulls the implementation
 * from scheduledProvider and hands it to the static bindConsentUseCase. That method calls
 * DomainBindingModule.bindConsentUseCase for effect only and returns the implementation itself
 * after the null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;

import javax.inject.Provider;

public final class ScheduledInteractorFactory implements Provider<SessionDataInteractor> {
  public final DomainBindingModule module;

  public final Provider<SessionDataInteractorImpl> scheduledProvider;

  public ScheduledInteractorFactory(
      DomainBindingModule module, Provider<SessionDataInteractorImpl> scheduledProvider) {
    this.module = module;
    this.scheduledProvider = scheduledProvider;
  }

  public static SessionDataInteractor bindConsentUseCase(
      DomainBindingModule module, SessionDataInteractorImpl interactor) {
    // Its return value is dropped, so only the argument determines what this factory injects, and
    // a null argument throws a NullPointerException at the next step.
    module.bindConsentUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public SessionDataInteractor get() {
    return bindConsentUseCase(module, scheduledProvider.get());
  }

  public static ScheduledInteractorFactory create(
      DomainBindingModule module, Provider<SessionDataInteractorImpl> scheduledProvider) {
    return new ScheduledInteractorFactory(module, scheduledProvider);
  }
}
