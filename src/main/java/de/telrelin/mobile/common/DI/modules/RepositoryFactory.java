/*
 * Resolves ProductsOverviewRepository from a PersonalAreaRepositoryImpl. get pulls the
 * implementation from the wrapped provider, and provideRepository passes it to
 * RepositoryBindingModule.bindProductsOverviewRepository. It discards that call's result and
 * returns the implementation after Dagger's null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.PersonalAreaRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
  public final RepositoryBindingModule module;

  public final Provider<PersonalAreaRepositoryImpl> provider;

  public RepositoryFactory(RepositoryBindingModule module,
      Provider<PersonalAreaRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ProductsOverviewRepository get() {
    // No instance is cached here; repeated calls return whatever the wrapped provider returns each
    // time.
    return provideRepository(module, provider.get());
  }

  public static RepositoryFactory create(RepositoryBindingModule module,
      Provider<PersonalAreaRepositoryImpl> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static ProductsOverviewRepository provideRepository(RepositoryBindingModule module,
      PersonalAreaRepositoryImpl repository) {
    module.bindProductsOverviewRepository(repository);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
