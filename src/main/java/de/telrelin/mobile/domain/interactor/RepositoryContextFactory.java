/*
 * Supplies PersonalAreaProductsUseCase to dependency injection from a ProductsOverviewRepository
 * provider and a Context provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class RepositoryContextFactory implements Provider<PersonalAreaProductsUseCase> {
  public final Provider<ProductsOverviewRepository> repositoryProvider;

  public final Provider<Context> contextProvider;

  public RepositoryContextFactory(Provider<ProductsOverviewRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalAreaProductsUseCase get() {
    // Each call resolves both providers and builds a new use case. The same repository type is
    // used by PreferencesSettingsContextFactory for a different interactor.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static RepositoryContextFactory create(
      Provider<ProductsOverviewRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new RepositoryContextFactory(repositoryProvider, contextProvider);
  }

  /**
   * Direct construction without providers. The repository comes first and the Context second.
   */
  public static PersonalAreaProductsUseCase newInstance(ProductsOverviewRepository repository,
      Context context) {
    return new PersonalAreaProductsUseCase(repository, context);
  }
}
