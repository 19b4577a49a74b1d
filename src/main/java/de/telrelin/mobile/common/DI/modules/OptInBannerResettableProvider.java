/*
 * Supplies a Resettable view of an OptInBannerTracker: get() pulls a tracker, calls
 * AppModule.bindClickTrackingUseCase with it and returns the tracker. Together with
 * OptInBannerTrackingInteractorProvider, it lets one tracker type be injected both as a Resettable
 * and as a TrackingInteractor.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.Resettable;
import de.telrelin.mobile.domain.interactor.OptInBannerTracker;

import javax.inject.Provider;

/**
 * Exposes an OptInBannerTracker as a Resettable.
 */
public final class OptInBannerResettableProvider implements Provider<Resettable> {
  public final AppModule module;

  public final Provider<OptInBannerTracker> interactorProvider;

  public OptInBannerResettableProvider(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Resettable get() {
    // The tracker comes from interactorProvider on each call, so sharing with OptInBannerTrackingInteractorProvider
    // depends on that provider.
    return provideResettable(module, interactorProvider.get());
  }

  /**
   * Static constructor; the arguments are stored unchecked.
   */
  public static OptInBannerResettableProvider create(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    return new OptInBannerResettableProvider(module, interactorProvider);
  }

  /**
   * bindClickTrackingUseCase's result is ignored and the tracker itself is returned.
   */
  public static Resettable provideResettable(AppModule instance, OptInBannerTracker interactor) {
    instance.bindClickTrackingUseCase(interactor);
    // Throws a NullPointerException when the tracker is null, after the module has seen it.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
