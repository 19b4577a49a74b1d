/*
 * Supplies GetProductsOverviewInteractor to dependency injection from a ProductsOverviewRepository
 * provider and a Context provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class PreferencesSettingsContextFactory implements Provider<GetProductsOverviewInteractor> {
  public final Provider<ProductsOverviewRepository> repositoryProvider;

  public final Provider<Context> contextProvider;

  public PreferencesSettingsContextFactory(
      Provider<ProductsOverviewRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetProductsOverviewInteractor get() {
    // Both providers are resolved on each call and a new interactor is returned every time. Any
    // sharing happens only through the providers.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static PreferencesSettingsContextFactory create(
      Provider<ProductsOverviewRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new PreferencesSettingsContextFactory(repositoryProvider, contextProvider);
  }

  /**
   * Direct construction path. The repository comes first and the Context second, in the
   * constructor's order.
   */
  public static GetProductsOverviewInteractor newInstance(ProductsOverviewRepository repository,
      Context context) {
    return new GetProductsOverviewInteractor(repository, context);
  }
}
