/*
 * A provider that holds two providers and no instance. create only wraps them, and get resolves
 * both and passes them to newInstance, which calls the constructor directly. Nothing is cached, so
 * two get calls give two distinct use cases. Whether those share a repository is up to the
 * repository provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.ProductsOverviewRepository;

import javax.inject.Provider;

/**
 * Supplies a new RefreshPersonalAreaUseCase per get(), from a ProductsOverviewRepository and a
 * Context.
 */
public final class RefreshPersonalAreaUseCaseFactory implements Provider<RefreshPersonalAreaUseCase> {
  /**
   * Read only inside get(). It is never resolved when the factory is built.
   */
  public final Provider<ProductsOverviewRepository> repositoryProvider;

  /**
   * Resolved on every get(), just like the repository provider.
   */
  public final Provider<Context> contextProvider;

  /**
   * Stores the providers as given. A null provider fails only when get() calls it.
   */
  public RefreshPersonalAreaUseCaseFactory(Provider<ProductsOverviewRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RefreshPersonalAreaUseCase get() {
    // Both providers are resolved on every call; repository sharing depends on its provider.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static RefreshPersonalAreaUseCaseFactory create(
      Provider<ProductsOverviewRepository> repositoryProvider, Provider<Context> contextProvider) {
    // Same result as calling the constructor. It exists so callers can build the factory through a
    // static method.
    return new RefreshPersonalAreaUseCaseFactory(repositoryProvider, contextProvider);
  }

  /**
   * Builds the use case from resolved dependencies, repository first, then Context.
   */
  public static RefreshPersonalAreaUseCase newInstance(ProductsOverviewRepository repository,
      Context context) {
    // Performs no checks and no lookups. The arguments go straight to the constructor.
    return new RefreshPersonalAreaUseCase(repository, context);
  }
}
