/*
 * Supplies SessionDataInteractor to injection. Each get takes a SessionDataInteractorImpl from
 * interactorProvider, passes it to TeaserInteractorModule.bindTeaserInteractor, checks it is
 * non-null and returns it. create and the constructor only store the module and the provider.
 * Nothing is cached here, so each object handed out is whatever interactorProvider yields.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;

import javax.inject.Provider;

/**
 * Exposes SessionDataInteractorImpl as SessionDataInteractor through TeaserInteractorModule.
 */
public final class TeaserSessionDataInteractorProvider implements Provider<SessionDataInteractor> {
  /**
   * Module whose bindTeaserInteractor runs on every provide call.
   */
  public final TeaserInteractorModule module;

  public final Provider<SessionDataInteractorImpl> interactorProvider;

  public TeaserSessionDataInteractorProvider(TeaserInteractorModule module, Provider<SessionDataInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SessionDataInteractor get() {
    // Each call delegates to interactorProvider, so instance sharing depends on it.
    return provideSessionDataInteractor(module, interactorProvider.get());
  }

  public static TeaserSessionDataInteractorProvider create(TeaserInteractorModule module, Provider<SessionDataInteractorImpl> interactorProvider) {
    return new TeaserSessionDataInteractorProvider(module, interactorProvider);
  }

  /**
   * The binding method is called on TeaserInteractorModule here, not AppModule. Its return value
   * is dropped and the argument is returned.
   */
  public static SessionDataInteractor provideSessionDataInteractor(TeaserInteractorModule instance, SessionDataInteractorImpl interactor) {
    instance.bindTeaserInteractor(interactor);
    // Throws on a null interactor, so get never hands out null.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
