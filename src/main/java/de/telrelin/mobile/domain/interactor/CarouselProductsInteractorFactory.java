/*
 * Dependency-injection factory for CarouselProductsInteractor. It holds providers, not values:
 * get() resolves them and passes the results to newInstance, which calls the constructor. create
 * only wraps the providers, so nothing is resolved until get() runs.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

/**
 * Supplies a new CarouselProductsInteractor on every get().
 */
public final class CarouselProductsInteractorFactory implements Provider<CarouselProductsInteractor> {
  /**
   * Resolved on each get(); whether the same repository comes back depends on how this provider is
   * scoped.
   */
  public final Provider<ProductsOverviewRepository> repoProvider;

  public final Provider<Context> contextProvider;

  public CarouselProductsInteractorFactory(Provider<ProductsOverviewRepository> repoProvider,
      Provider<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarouselProductsInteractor get() {
    // Resolves the repository, then the context, on each call.
    return newInstance(repoProvider.get(), contextProvider.get());
  }

  public static CarouselProductsInteractorFactory create(
      Provider<ProductsOverviewRepository> repoProvider, Provider<Context> contextProvider) {
    return new CarouselProductsInteractorFactory(repoProvider, contextProvider);
  }

  /**
   * Builds the interactor from resolved arguments, repository first.
   */
  public static CarouselProductsInteractor newInstance(ProductsOverviewRepository repo,
      Context context) {
    // Callers that already hold a repository and a context can skip the providers by calling this
    // directly.
    return new CarouselProductsInteractor(repo, context);
  }
}
