/*
 * Exposes an EnvironmentSelectorImpl as the EnvironmentSelector binding. get fetches it from the
 * wrapped provider, and provideSessionInteractor calls AppModule.bindArticleUseCase with it, then
 * returns the same instance after Dagger's null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.EnvironmentSelector;
import de.telrelin.mobile.domain.interactor.EnvironmentSelectorImpl;

import javax.inject.Provider;

public final class SessionInteractorFactory implements Provider {
  public final AppModule module;

  public final Provider<EnvironmentSelectorImpl> provider;

  public SessionInteractorFactory(AppModule module,
      Provider<EnvironmentSelectorImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EnvironmentSelector get() {
    // Fetches a new value from the provider on every call, so whether it is shared depends on that
    // provider's scope.
    return provideSessionInteractor(module, provider.get());
  }

  public static SessionInteractorFactory create(AppModule module,
      Provider<EnvironmentSelectorImpl> provider) {
    return new SessionInteractorFactory(module, provider);
  }

  public static EnvironmentSelector provideSessionInteractor(AppModule module,
      EnvironmentSelectorImpl interactor) {
    module.bindArticleUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
