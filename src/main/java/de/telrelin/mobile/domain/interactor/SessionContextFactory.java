/*
 * Supplies RecommendationProductsUseCase to dependency injection from providers of a
 * RecommendationRepository, the AppConfigRepository, a TrackingRepository and a Context. Its
 * dependency list matches SearchContextFactory's exactly, but the product is a different class, so
 * the two factories are not interchangeable.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class SessionContextFactory implements Provider<RecommendationProductsUseCase> {
  public final Provider<RecommendationRepository> searchRepositoryProvider;

  public final Provider<AppConfigRepository> preferencesProvider;

  public final Provider<TrackingRepository> goodieRepositoryProvider;

  public final Provider<Context> contextProvider;

  public SessionContextFactory(Provider<RecommendationRepository> searchRepositoryProvider,
      Provider<AppConfigRepository> preferencesProvider,
      Provider<TrackingRepository> goodieRepositoryProvider, Provider<Context> contextProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.goodieRepositoryProvider = goodieRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecommendationProductsUseCase get() {
    // Resolves all four providers per call and constructs a new use case every time. Sharing of
    // the repositories is decided by the providers, not here.
    return newInstance(searchRepositoryProvider.get(), preferencesProvider.get(), goodieRepositoryProvider.get(), contextProvider.get());
  }

  public static SessionContextFactory create(
      Provider<RecommendationRepository> searchRepositoryProvider,
      Provider<AppConfigRepository> preferencesProvider,
      Provider<TrackingRepository> goodieRepositoryProvider, Provider<Context> contextProvider) {
    return new SessionContextFactory(searchRepositoryProvider, preferencesProvider, goodieRepositoryProvider, contextProvider);
  }

  /**
   * Direct construction. The argument order is fixed by the RecommendationProductsUseCase
   * constructor: RecommendationRepository, AppConfigRepository, TrackingRepository, then Context.
   * The field names in this factory do not change which type goes where.
   */
  public static RecommendationProductsUseCase newInstance(RecommendationRepository searchRepository,
      AppConfigRepository preferencesRepository, TrackingRepository goodieRepository,
      Context context) {
    return new RecommendationProductsUseCase(searchRepository, preferencesRepository, goodieRepository, context);
  }
}
