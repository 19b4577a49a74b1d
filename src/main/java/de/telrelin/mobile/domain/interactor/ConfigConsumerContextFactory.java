/*
 * Supplies OptInBannerTracker to dependency injection. It combines a TrackingRepository, a
 * ConsentVisibilityInteractor, the AppConfigRepository and a Context, each taken from a provider,
 * and also offers newInstance for direct construction.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class ConfigConsumerContextFactory implements Provider<OptInBannerTracker> {
  public final Provider<TrackingRepository> repositoryProvider;

  public final Provider<ConsentVisibilityInteractor> saverProvider;

  public final Provider<AppConfigRepository> consentProvider;

  public final Provider<Context> contextProvider;

  public ConfigConsumerContextFactory(Provider<TrackingRepository> repositoryProvider,
      Provider<ConsentVisibilityInteractor> saverProvider,
      Provider<AppConfigRepository> consentProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.saverProvider = saverProvider;
    this.consentProvider = consentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptInBannerTracker get() {
    // Every call resolves all four providers and builds a new tracker. Whether it receives a new
    // or a shared ConsentVisibilityInteractor depends solely on that provider.
    return newInstance(repositoryProvider.get(), saverProvider.get(), consentProvider.get(), contextProvider.get());
  }

  public static ConfigConsumerContextFactory create(
      Provider<TrackingRepository> repositoryProvider,
      Provider<ConsentVisibilityInteractor> saverProvider,
      Provider<AppConfigRepository> consentProvider, Provider<Context> contextProvider) {
    return new ConfigConsumerContextFactory(repositoryProvider, saverProvider, consentProvider, contextProvider);
  }

  /**
   * Direct construction. The ConsentVisibilityInteractor goes second and the AppConfigRepository
   * third, in the order the OptInBannerTracker constructor takes them.
   */
  public static OptInBannerTracker newInstance(TrackingRepository repository,
      ConsentVisibilityInteractor saver, AppConfigRepository consentSettings, Context context) {
    return new OptInBannerTracker(repository, saver, consentSettings, context);
  }
}
