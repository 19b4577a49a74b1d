/*
 * Supplies a TrackingInteractor view of an OptInBannerTracker: get() pulls a tracker, passes it to
 * AppModule.provideWebtrekkAnalyticsUseCase and returns the tracker. It mirrors
 * OptInBannerResettableProvider, which exposes the same tracker type as a Resettable. One tracker
 * instance fills both roles only if the provider behind them hands out a single instance.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.OptInBannerTracker;

import javax.inject.Provider;

/**
 * Exposes an OptInBannerTracker as a TrackingInteractor.
 */
public final class OptInBannerTrackingInteractorProvider implements Provider<TrackingInteractor> {
  public final AppModule module;

  public final Provider<OptInBannerTracker> interactorProvider;

  public OptInBannerTrackingInteractorProvider(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TrackingInteractor get() {
    // The tracker comes fresh from interactorProvider on each get(); sharing depends on that
    // provider.
    return provideTrackingInteractor(module, interactorProvider.get());
  }

  /**
   * Static constructor that does the same as new.
   */
  public static OptInBannerTrackingInteractorProvider create(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    return new OptInBannerTrackingInteractorProvider(module, interactorProvider);
  }

  /**
   * The module call's result is ignored and the tracker itself is returned.
   */
  public static TrackingInteractor provideTrackingInteractor(AppModule instance, OptInBannerTracker interactor) {
    instance.provideWebtrekkAnalyticsUseCase(interactor);
    // A null tracker throws a NullPointerException here, after the module call.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
