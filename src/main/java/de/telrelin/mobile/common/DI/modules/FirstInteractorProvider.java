package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;

import javax.inject.Provider;

/**
 * Exposes SessionIdInteractorImpl under the SessionIdInteractor interface via SessionIdModule.
 */
public final class FirstInteractorProvider implements Provider<SessionIdInteractor> {
  public final SessionIdModule module;

  public final Provider<SessionIdInteractorImpl> interactorProvider;

  public FirstInteractorProvider(SessionIdModule module, Provider<SessionIdInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SessionIdInteractor get() {
    // No caching happens here; scoping is decided by interactorProvider.
    return provideFirstInteractor(module, interactorProvider.get());
  }

  public static FirstInteractorProvider create(SessionIdModule module, Provider<SessionIdInteractorImpl> interactorProvider) {
    return new FirstInteractorProvider(module, interactorProvider);
  }

  /**
   * Always returns the passed interactor rather than whatever bindSessionIdInteractor yields.
   */
  public static SessionIdInteractor provideFirstInteractor(SessionIdModule instance, SessionIdInteractorImpl interactor) {
    instance.bindSessionIdInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
