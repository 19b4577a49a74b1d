/*
 * Provider for RecommendationRepository: get() takes the implementation from repositoryProvider,
 * calls RepositoryBindingModule.bindRecommendationRepository with it and returns it. Within one
 * call the interface and the implementation resolve to the same object. Sharing across calls
 * depends only on repositoryProvider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.data.repository.RecommendationRepositoryImpl;

import javax.inject.Provider;

/**
 * Exposes RecommendationRepositoryImpl under the RecommendationRepository interface.
 */
public final class RecommendationRepositoryBindingProvider implements Provider<RecommendationRepository> {
  /**
   * Same module type that SearchHistoryRepositoryBindingFactory uses for its binding.
   */
  public final RepositoryBindingModule module;

  public final Provider<RecommendationRepositoryImpl> repositoryProvider;

  public RecommendationRepositoryBindingProvider(RepositoryBindingModule module, Provider<RecommendationRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecommendationRepository get() {
    // Nothing is cached here, so each get() reflects whatever repositoryProvider hands out.
    return provideRepository(module, repositoryProvider.get());
  }

  /**
   * The returned object is exactly recommendationRepositoryImpl. The module method is called, but
   * its result is discarded.
   */
  public static RecommendationRepository provideRepository(RepositoryBindingModule module, RecommendationRepositoryImpl recommendationRepositoryImpl) {
    module.bindRecommendationRepository(recommendationRepositoryImpl);
    // Throws a NullPointerException when the repository is null, after the module has received it.
    dagger.internal.Preconditions.checkNotNullFromProvides(recommendationRepositoryImpl);
    return recommendationRepositoryImpl;
  }
}
