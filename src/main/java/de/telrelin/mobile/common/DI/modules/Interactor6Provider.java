package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.OptInBannerTracker;

import javax.inject.Provider;

/**
 * Exposes an OptInBannerTracker as a TrackingInteractor.
 */
public final class Interactor6Provider implements Provider<TrackingInteractor> {
  public final AppModule module;

  public final Provider<OptInBannerTracker> interactorProvider;

  public Interactor6Provider(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TrackingInteractor get() {
    // The tracker comes fresh from interactorProvider on each get(); sharing depends on that
    // provider.
    return provideInteractor6(module, interactorProvider.get());
  }

  public static Interactor6Provider create(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    return new Interactor6Provider(module, interactorProvider);
  }

  /**
   * The module call's result is ignored and the tracker itself is returned.
   */
  public static TrackingInteractor provideInteractor6(AppModule instance, OptInBannerTracker interactor) {
    instance.provideWebtrekkAnalyticsUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
