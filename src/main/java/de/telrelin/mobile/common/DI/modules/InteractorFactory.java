/*
 * Turns an AppConfigSaver from the wrapped provider into the AppConfigReceiver binding.
 * provideInteractor calls AppModule.bindCategoryUseCase with it, checks it for null and returns
 * that same instance rather than the module call's result.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AppConfigReceiver;
import de.telrelin.mobile.domain.interactor.AppConfigSaver;

import javax.inject.Provider;

public final class InteractorFactory implements Provider {
  public final AppModule module;

  public final Provider<AppConfigSaver> provider;

  public InteractorFactory(AppModule module, Provider<AppConfigSaver> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppConfigReceiver get() {
    // Runs the provider anew on every call, so any caching lives in that provider.
    return provideInteractor(module, provider.get());
  }

  public static InteractorFactory create(AppModule module, Provider<AppConfigSaver> provider) {
    return new InteractorFactory(module, provider);
  }

  public static AppConfigReceiver provideInteractor(AppModule module, AppConfigSaver interactor) {
    module.bindCategoryUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
