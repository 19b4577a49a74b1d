/*
 * Provides a KombiShoppingConfigUseCase by taking a ShoppingHubConfigProvider from an injected
 * provider and returning that same object as the use case type. get fetches a config provider
 * value on each call and routes it through the static method, which also calls the bindings
 * module.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUseCase;
import de.telrelin.mobile.domain.interactor.ShoppingHubConfigProvider;

import javax.inject.Provider;

public final class BoundTeaserInteractorProvider
  implements Provider<KombiShoppingConfigUseCase>
{
  public final TeaserInteractorBindings module;
  public final Provider<ShoppingHubConfigProvider> shoppingHubConfigProvider;
  
  public BoundTeaserInteractorProvider(TeaserInteractorBindings module, Provider<ShoppingHubConfigProvider> configProvider)
  {
    this.module = module;
    this.shoppingHubConfigProvider = configProvider;
  }
  
  public static BoundTeaserInteractorProvider create(TeaserInteractorBindings module, Provider<ShoppingHubConfigProvider> configProvider)
  {
    return new BoundTeaserInteractorProvider(module, configProvider);
  }
  
  public static KombiShoppingConfigUseCase provideKombiShoppingConfigUseCase(TeaserInteractorBindings module, ShoppingHubConfigProvider configProvider)
  {
    // The module's returned value is discarded, and the argument is returned as is once it passes
    // the null check.
    module.bindKombiShoppingConfigUseCase(configProvider);
    dagger.internal.Preconditions.checkNotNullFromProvides(configProvider);
    return configProvider;
  }
  
  @Override
  public KombiShoppingConfigUseCase get()
  {
    // The config provider is resolved here at get time, not at construction, so its own scoping
    // decides whether instances are shared.
    return provideKombiShoppingConfigUseCase(this.module, this.shoppingHubConfigProvider.get());
  }
}
