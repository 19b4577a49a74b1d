package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.Resettable;
import de.telrelin.mobile.domain.interactor.OptInBannerTracker;

import javax.inject.Provider;

/**
 * Exposes an OptInBannerTracker as a Resettable.
 */
public final class Interactor7Provider implements Provider<Resettable> {
  public final AppModule module;

  public final Provider<OptInBannerTracker> interactorProvider;

  public Interactor7Provider(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Resettable get() {
    // The tracker comes from interactorProvider on each call, so sharing with OptInBannerTrackingInteractorProvider
    // depends on that provider.
    return provideInteractor7(module, interactorProvider.get());
  }

  public static Interactor7Provider create(AppModule module, Provider<OptInBannerTracker> interactorProvider) {
    return new Interactor7Provider(module, interactorProvider);
  }

  /**
   * bindClickTrackingUseCase's result is ignored and the tracker itself is returned.
   */
  public static Resettable provideInteractor7(AppModule instance, OptInBannerTracker interactor) {
    instance.bindClickTrackingUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
