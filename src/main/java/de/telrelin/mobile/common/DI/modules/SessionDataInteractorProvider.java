/*
 * Provider for SessionDataInteractor: get() obtains a SessionDataInteractorImpl from
 * interactorProvider, passes it to AppModule.bindSessionDataUseCase and returns the same object
 * typed as the interface. Each get() is a fresh pass, and no state is kept beyond the two final
 * fields.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;

import javax.inject.Provider;

/**
 * Exposes SessionDataInteractorImpl as SessionDataInteractor via AppModule.
 * TeaserSessionDataInteractorProvider offers the same type through TeaserInteractorModule.
 */
public final class SessionDataInteractorProvider implements Provider<SessionDataInteractor> {
  public final AppModule module;

  /**
   * Its scoping alone decides whether callers share one interactor.
   */
  public final Provider<SessionDataInteractorImpl> interactorProvider;

  public SessionDataInteractorProvider(AppModule module, Provider<SessionDataInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SessionDataInteractor get() {
    // No caching happens here; every get() delegates to interactorProvider.
    return provideSessionDataInteractor(module, interactorProvider.get());
  }

  /**
   * Static constructor that does the same as new.
   */
  public static SessionDataInteractorProvider create(AppModule module, Provider<SessionDataInteractorImpl> interactorProvider) {
    return new SessionDataInteractorProvider(module, interactorProvider);
  }

  /**
   * bindSessionDataUseCase's result is ignored and the passed interactor is returned.
   */
  public static SessionDataInteractor provideSessionDataInteractor(AppModule instance, SessionDataInteractorImpl interactor) {
    instance.bindSessionDataUseCase(interactor);
    // A null interactor throws a NullPointerException here, after the module call has received it.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
