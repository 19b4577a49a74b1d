package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;

import javax.inject.Provider;

/**
 * Exposes SessionDataInteractorImpl as SessionDataInteractor through TeaserInteractorModule.
 */
public final class SecondInteractorProvider implements Provider<SessionDataInteractor> {
  public final TeaserInteractorModule module;

  public final Provider<SessionDataInteractorImpl> interactorProvider;

  public SecondInteractorProvider(TeaserInteractorModule module, Provider<SessionDataInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SessionDataInteractor get() {
    // Each call delegates to interactorProvider, so instance sharing depends on it.
    return provideSecondInteractor(module, interactorProvider.get());
  }

  public static SecondInteractorProvider create(TeaserInteractorModule module, Provider<SessionDataInteractorImpl> interactorProvider) {
    return new SecondInteractorProvider(module, interactorProvider);
  }

  /**
   * The binding method is called on TeaserInteractorModule here, not AppModule. Its return value
   * is dropped and the argument is returned.
   */
  public static SessionDataInteractor provideSecondInteractor(TeaserInteractorModule instance, SessionDataInteractorImpl interactor) {
    instance.bindTeaserInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
