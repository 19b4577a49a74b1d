/*
 * Provides ObserveAppConfigUseCase instances through javax.inject Provider. It combines four
 * dependencies: AppConfigRepository, TrackingRepository, a ConsentSyncInteractor from the consent
 * package, and a Context. create stores the four providers. get resolves each of them at call time
 * and forwards the values to newInstance, which invokes the constructor, so each get yields a
 * separate use case.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.interactor.consent.ConsentSyncInteractor;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class TrackingProviderFactory implements Provider {
  public final Provider<AppConfigRepository> settingsProvider;

  public final Provider<TrackingRepository> trackingRepositoryProvider;

  public final Provider<ConsentSyncInteractor> consentProvider;

  public final Provider<Context> contextProvider;

  public TrackingProviderFactory(Provider<AppConfigRepository> settingsProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<ConsentSyncInteractor> consentProvider, Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.consentProvider = consentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObserveAppConfigUseCase get() {
    // The arguments follow the use case's constructor order: settings, tracking repository,
    // consent interactor, context. create and newInstance use the same order.
    return newInstance(settingsProvider.get(), trackingRepositoryProvider.get(), consentProvider.get(), contextProvider.get());
  }

  public static TrackingProviderFactory create(Provider<AppConfigRepository> settingsProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<ConsentSyncInteractor> consentProvider, Provider<Context> contextProvider) {
    return new TrackingProviderFactory(settingsProvider, trackingRepositoryProvider, consentProvider, contextProvider);
  }

  public static ObserveAppConfigUseCase newInstance(AppConfigRepository settings,
      TrackingRepository trackingRepository, ConsentSyncInteractor consent, Context context) {
    // Direct construction, used by get. The caller must supply all four dependencies.
    return new ObserveAppConfigUseCase(settings, trackingRepository, consent, context);
  }
}
