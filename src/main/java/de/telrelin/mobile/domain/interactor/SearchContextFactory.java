/*
 * Supplies the products interactor named in its Provider type to dependency injection. It combines
 * a RecommendationRepository, the AppConfigRepository, a TrackingRepository and a Context, each
 * taken from a provider. SessionContextFactory takes the same four dependency types in the same
 * order but builds RecommendationProductsUseCase instead.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class SearchContextFactory implements Provider<CriteoProductsInteractor> {
  public final Provider<RecommendationRepository> searchRepositoryProvider;

  public final Provider<AppConfigRepository> preferencesProvider;

  public final Provider<TrackingRepository> goodieRepositoryProvider;

  public final Provider<Context> contextProvider;

  public SearchContextFactory(Provider<RecommendationRepository> searchRepositoryProvider,
      Provider<AppConfigRepository> preferencesProvider,
      Provider<TrackingRepository> goodieRepositoryProvider, Provider<Context> contextProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.goodieRepositoryProvider = goodieRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CriteoProductsInteractor get() {
    // The four providers are resolved on every call in constructor order, so each get() returns a
    // new interactor. The repositories are shared only when their providers return shared
    // instances.
    return newInstance(searchRepositoryProvider.get(), preferencesProvider.get(), goodieRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchContextFactory create(
      Provider<RecommendationRepository> searchRepositoryProvider,
      Provider<AppConfigRepository> preferencesProvider,
      Provider<TrackingRepository> goodieRepositoryProvider, Provider<Context> contextProvider) {
    return new SearchContextFactory(searchRepositoryProvider, preferencesProvider, goodieRepositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the interactor's constructor: RecommendationRepository,
   * AppConfigRepository, TrackingRepository, then Context. The three repository types differ, so a
   * swapped pair fails to compile.
   */
  public static CriteoProductsInteractor newInstance(RecommendationRepository searchRepository,
      AppConfigRepository preferencesRepository, TrackingRepository goodieRepository,
      Context context) {
    return new CriteoProductsInteractor(searchRepository, preferencesRepository, goodieRepository, context);
  }
}
