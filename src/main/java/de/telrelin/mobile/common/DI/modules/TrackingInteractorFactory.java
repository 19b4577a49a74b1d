/*
 * Exposes an AditionTrackingInteractor as a TrackingInteractor. get() takes the interactor from
 * interactorProvider and routes it through the static provideAditionAnalyticsUseCase. That method
 * calls the AppModule method of that name, ignores its return value and returns the interactor
 * itself after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AditionTrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;

import javax.inject.Provider;

public final class TrackingInteractorFactory implements Provider<TrackingInteractor> {
  public final AppModule module;

  public final Provider<AditionTrackingInteractor> interactorProvider;

  public TrackingInteractorFactory(
      AppModule module, Provider<AditionTrackingInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static TrackingInteractor provideAditionAnalyticsUseCase(
      AppModule module, AditionTrackingInteractor interactor) {
    module.provideAditionAnalyticsUseCase(interactor);
    // Throws a NullPointerException for a null interactor, so TrackingInteractor is never injected
    // as null through this path.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public TrackingInteractor get() {
    return provideAditionAnalyticsUseCase(module, interactorProvider.get());
  }

  public static TrackingInteractorFactory create(
      AppModule module, Provider<AditionTrackingInteractor> interactorProvider) {
    return new TrackingInteractorFactory(module, interactorProvider);
  }
}
