/*
 * Provides AppPreferences by taking an AppPreferencesImpl from its provider and returning it under
 * the interface type, after handing it to AppModule.bindSettingsUseCase. get resolves the
 * implementation on each call.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.AppPreferencesImpl;

import javax.inject.Provider;

public final class InteractorProvider
  implements Provider<AppPreferences>
{
  public final AppModule module;
  public final Provider<AppPreferencesImpl> provider;
  
  public InteractorProvider(AppModule module, Provider<AppPreferencesImpl> provider)
  {
    this.module = module;
    this.provider = provider;
  }
  
  public static InteractorProvider create(AppModule module, Provider<AppPreferencesImpl> provider)
  {
    return new InteractorProvider(module, provider);
  }
  
  public static AppPreferences provideInteractor(AppModule module, AppPreferencesImpl appPreferences)
  {
    // The bind call's result is discarded, so only the argument is returned.
    module.bindSettingsUseCase(appPreferences);
    dagger.internal.Preconditions.checkNotNullFromProvides(appPreferences);
    return appPreferences;
  }
  
  @Override
  public AppPreferences get()
  {
    // No instance is stored here, so whether AppPreferencesImpl is shared across calls depends on
    // the injected provider.
    return provideInteractor(this.module, this.provider.get());
  }
}
