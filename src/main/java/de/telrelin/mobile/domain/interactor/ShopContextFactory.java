/*
 * Supplies TrackingUrlInteractor to dependency injection from a TrackingRepository provider, a
 * CookiesRepository provider and a Context provider. create builds the factory, get resolves the
 * providers, and newInstance constructs directly.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.CookiesRepository;

import javax.inject.Provider;

public final class ShopContextFactory implements Provider<TrackingUrlInteractor> {
  public final Provider<TrackingRepository> settingsRepositoryProvider;

  public final Provider<CookiesRepository> shopRepositoryProvider;

  public final Provider<Context> contextProvider;

  /**
   * The field names differ from the types they hold: settingsRepositoryProvider yields a
   * TrackingRepository and shopRepositoryProvider yields a CookiesRepository. The types decide the
   * wiring.
   */
  public ShopContextFactory(Provider<TrackingRepository> settingsRepositoryProvider,
      Provider<CookiesRepository> shopRepositoryProvider, Provider<Context> contextProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingUrlInteractor get() {
    // Each call resolves the three providers in constructor order and returns a new interactor.
    return newInstance(settingsRepositoryProvider.get(), shopRepositoryProvider.get(), contextProvider.get());
  }

  public static ShopContextFactory create(
      Provider<TrackingRepository> settingsRepositoryProvider,
      Provider<CookiesRepository> shopRepositoryProvider, Provider<Context> contextProvider) {
    return new ShopContextFactory(settingsRepositoryProvider, shopRepositoryProvider, contextProvider);
  }

  /**
   * Direct construction path. The settingsRepository parameter is a TrackingRepository and
   * shopRepository is a CookiesRepository, in that order.
   */
  public static TrackingUrlInteractor newInstance(TrackingRepository settingsRepository,
      CookiesRepository shopRepository, Context context) {
    return new TrackingUrlInteractor(settingsRepository, shopRepository, context);
  }
}
