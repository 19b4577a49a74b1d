/*
 * Builds UserTrackingUseCase instances for dependency injection from five providers: a Context,
 * two TrackingRepository providers, an AppConfigRepository provider and a UserRepository provider.
 * get() resolves them in field order and passes them to newInstance, which calls the constructor
 * in that same order. Two slots share the TrackingRepository type, so the positions of
 * firstRepoProvider and secondRepoProvider are the only thing that tells them apart.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Provider;

public final class MultiRepoContextFactory implements Provider<UserTrackingUseCase> {
  public final Provider<Context> contextProvider;

  /**
   * Has the same type as secondRepoProvider; it must stay the second constructor argument.
   */
  public final Provider<TrackingRepository> firstRepoProvider;

  public final Provider<AppConfigRepository> goodieRepoProvider;

  /**
   * Fourth constructor argument; swapping it with firstRepoProvider would still compile but would
   * hand each repository to the other's slot.
   */
  public final Provider<TrackingRepository> secondRepoProvider;

  public final Provider<UserRepository> thirdRepoProvider;

  public MultiRepoContextFactory(Provider<Context> contextProvider,
      Provider<TrackingRepository> firstRepoProvider,
      Provider<AppConfigRepository> goodieRepoProvider,
      Provider<TrackingRepository> secondRepoProvider, Provider<UserRepository> thirdRepoProvider) {
    this.contextProvider = contextProvider;
    this.firstRepoProvider = firstRepoProvider;
    this.goodieRepoProvider = goodieRepoProvider;
    this.secondRepoProvider = secondRepoProvider;
    this.thirdRepoProvider = thirdRepoProvider;
  }

  @Override
  public UserTrackingUseCase get() {
    // Argument order here mirrors newInstance exactly; with the two TrackingRepository values, a
    // reordering would not be reported by the compiler.
    return newInstance(
        contextProvider.get(),
        firstRepoProvider.get(),
        goodieRepoProvider.get(),
        secondRepoProvider.get(),
        thirdRepoProvider.get());
  }

  public static MultiRepoContextFactory create(Provider<Context> contextProvider,
      Provider<TrackingRepository> firstRepoProvider,
      Provider<AppConfigRepository> goodieRepoProvider,
      Provider<TrackingRepository> secondRepoProvider, Provider<UserRepository> thirdRepoProvider) {
    return new MultiRepoContextFactory(
        contextProvider, firstRepoProvider, goodieRepoProvider, secondRepoProvider, thirdRepoProvider);
  }

  /**
   * Forwards positionally to UserTrackingUseCase; the Context comes first, unlike most other
   * factories in this package.
   */
  public static UserTrackingUseCase newInstance(Context context, TrackingRepository firstRepo,
      AppConfigRepository goodieRepo, TrackingRepository secondRepo, UserRepository thirdRepo) {
    return new UserTrackingUseCase(context, firstRepo, goodieRepo, secondRepo, thirdRepo);
  }
}
