/*
 * Exposes a SessionResetInteractor as a Command. get() obtains the interactor from syncProvider
 * and passes it to the static bindNotificationUseCase. That method calls the DomainBindingModule
 * method of that name, ignores what it returns and returns the interactor after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.Command;
import de.telrelin.mobile.domain.interactor.SessionResetInteractor;

import javax.inject.Provider;

public final class SyncInteractorFactory implements Provider<Command> {
  public final DomainBindingModule module;

  public final Provider<SessionResetInteractor> syncProvider;

  public SyncInteractorFactory(
      DomainBindingModule module, Provider<SessionResetInteractor> syncProvider) {
    this.module = module;
    this.syncProvider = syncProvider;
  }

  public static Command bindNotificationUseCase(
      DomainBindingModule module, SessionResetInteractor interactor) {
    module.bindNotificationUseCase(interactor);
    // A null interactor is rejected here with a NullPointerException rather than bound as a
    // Command.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public Command get() {
    return bindNotificationUseCase(module, syncProvider.get());
  }

  public static SyncInteractorFactory create(
      DomainBindingModule module, Provider<SessionResetInteractor> syncProvider) {
    return new SyncInteractorFactory(module, syncProvider);
  }
}
