/*
 * Provides a ProductsOverviewRepository by passing a lazily resolved ProductsRepositoryImpl to
 * DataModule.bindProductsOverviewRepository and returning what the module builds. get wraps the
 * repository provider in a Dagger Lazy, so the concrete repository is not created until something
 * first calls get on that Lazy.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class RepositoryBindingProvider
  implements Provider<ProductsOverviewRepository>
{
  public final DataModule module;
  public final Provider<ProductsRepositoryImpl> productsRepositoryProvider;
  
  public RepositoryBindingProvider(DataModule module, Provider<ProductsRepositoryImpl> repositoryProvider)
  {
    this.module = module;
    this.productsRepositoryProvider = repositoryProvider;
  }
  
  public static RepositoryBindingProvider create(DataModule module, Provider<ProductsRepositoryImpl> repositoryProvider)
  {
    return new RepositoryBindingProvider(module, repositoryProvider);
  }
  
  public static ProductsOverviewRepository provideProductsOverviewRepository(DataModule module, dagger.Lazy<ProductsRepositoryImpl> lazyRepository)
  {
    ProductsOverviewRepository repository = module.bindProductsOverviewRepository(lazyRepository);
    // Here the module's returned object, not the argument, is what gets null-checked and returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
  
  @Override
  public ProductsOverviewRepository get()
  {
    // DoubleCheck.lazy makes a new Lazy on each get call. Within one Lazy the first resolved
    // repository is cached and reused, but two get calls each receive their own Lazy.
    return provideProductsOverviewRepository(this.module, dagger.internal.DoubleCheck.lazy(this.productsRepositoryProvider));
  }
}
