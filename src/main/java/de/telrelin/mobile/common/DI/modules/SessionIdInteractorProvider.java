/*
 * Supplies a SessionIdInteractor to injection by taking a SessionIdInteractorImpl from
 * interactorProvider and passing it through SessionIdModule's binding method. The constructor or
 * create only stores the module and the provider. Each get then runs the static provide method,
 * which calls the module, checks the interactor for null and returns it.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;

import javax.inject.Provider;

/**
 * Exposes SessionIdInteractorImpl under the SessionIdInteractor interface via SessionIdModule.
 */
public final class SessionIdInteractorProvider implements Provider<SessionIdInteractor> {
  /**
   * Module whose bindSessionIdInteractor is called on every provide call.
   */
  public final SessionIdModule module;

  public final Provider<SessionIdInteractorImpl> interactorProvider;

  public SessionIdInteractorProvider(SessionIdModule module, Provider<SessionIdInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SessionIdInteractor get() {
    // No caching happens here; scoping is decided by interactorProvider.
    return provideSessionIdInteractor(module, interactorProvider.get());
  }

  public static SessionIdInteractorProvider create(SessionIdModule module, Provider<SessionIdInteractorImpl> interactorProvider) {
    return new SessionIdInteractorProvider(module, interactorProvider);
  }

  /**
   * Always returns the passed interactor rather than whatever bindSessionIdInteractor yields.
   */
  public static SessionIdInteractor provideSessionIdInteractor(SessionIdModule instance, SessionIdInteractorImpl interactor) {
    instance.bindSessionIdInteractor(interactor);
    // Throws if the interactor is null, so get never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
