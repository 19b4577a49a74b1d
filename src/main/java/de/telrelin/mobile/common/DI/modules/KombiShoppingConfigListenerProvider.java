/*
 * Exposes a KombiShoppingConfigUpdater as the KombiShoppingConfigListener binding. Each get
 * fetches the updater, runs it through the module's bind method and returns it after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.KombiShoppingConfigListener;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUpdater;

import javax.inject.Provider;

public final class KombiShoppingConfigListenerProvider implements Provider<KombiShoppingConfigListener> {
  public final AppModule module;

  public final Provider<KombiShoppingConfigUpdater> interactorProvider;

  public KombiShoppingConfigListenerProvider(AppModule module, Provider<KombiShoppingConfigUpdater> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public KombiShoppingConfigListener get() {
    return provideKombiShoppingConfigListener(module, interactorProvider.get());
  }

  /**
   * The return value of bindProductListUseCase is dropped, and the interactor argument itself
   * becomes the listener. That return compiles only because KombiShoppingConfigUpdater is
   * assignable to KombiShoppingConfigListener.
   */
  public static KombiShoppingConfigListener provideKombiShoppingConfigListener(AppModule instance, KombiShoppingConfigUpdater interactor) {
    instance.bindProductListUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
