/*
 * Builds a BeaconTrackingInteractor from four injected dependencies: a UserTrackingUseCase, an
 * AppConfigRepository, a TrackingRepository and a Context. get() resolves the four providers one
 * after another and passes the results to newInstance, which forwards them unchanged to the
 * constructor. create() only stores the providers in a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class FourDepsInteractorFactory implements Provider<BeaconTrackingInteractor> {
  public final Provider<UserTrackingUseCase> firstProvider;

  public final Provider<AppConfigRepository> secondProvider;

  public final Provider<TrackingRepository> thirdProvider;

  public final Provider<Context> contextProvider;

  public FourDepsInteractorFactory(Provider<UserTrackingUseCase> firstProvider,
      Provider<AppConfigRepository> secondProvider, Provider<TrackingRepository> thirdProvider,
      Provider<Context> contextProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BeaconTrackingInteractor get() {
    // The providers are resolved left to right, and the argument order must match newInstance;
    // each call can build a whole new graph if the providers are unscoped.
    return newInstance(
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        contextProvider.get());
  }

  public static FourDepsInteractorFactory create(Provider<UserTrackingUseCase> firstProvider,
      Provider<AppConfigRepository> secondProvider, Provider<TrackingRepository> thirdProvider,
      Provider<Context> contextProvider) {
    return new FourDepsInteractorFactory(
        firstProvider, secondProvider, thirdProvider, contextProvider);
  }

  /**
   * The arguments are positional; because all four types differ, a wrong order is caught at
   * compile time.
   */
  public static BeaconTrackingInteractor newInstance(UserTrackingUseCase firstArg,
      AppConfigRepository secondArg, TrackingRepository thirdArg, Context fourthArg) {
    return new BeaconTrackingInteractor(firstArg, secondArg, thirdArg, fourthArg);
  }
}
