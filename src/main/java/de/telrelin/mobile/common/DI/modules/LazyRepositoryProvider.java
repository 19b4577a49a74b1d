/*
 * Supplies the FilterRepository binding from a DataModule. It hands the module a Lazy wrapper
 * around the FilterRepositoryImpl provider, so the module can defer building the implementation
 * until first use.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.FilterRepositoryImpl;
import de.telrelin.mobile.domain.repository.FilterRepository;

import javax.inject.Provider;

public final class LazyRepositoryProvider implements Provider<FilterRepository> {
  public final DataModule module;

  public final Provider<FilterRepositoryImpl> repositoryProvider;

  public LazyRepositoryProvider(DataModule module, Provider<FilterRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterRepository get() {
    // DoubleCheck.lazy creates a new Lazy on every get. Memoization therefore holds only within
    // each returned wrapper, unless the underlying provider is itself scoped, and the module
    // decides what repository comes back.
    return provideFilterRepository(module, dagger.internal.DoubleCheck.lazy(repositoryProvider));
  }

  public static LazyRepositoryProvider create(DataModule module, Provider<FilterRepositoryImpl> repositoryProvider) {
    return new LazyRepositoryProvider(module, repositoryProvider);
  }

  public static FilterRepository provideFilterRepository(DataModule instance, dagger.Lazy<FilterRepositoryImpl> lazyFilterRepository) {
    FilterRepository repository = instance.provideFilterRepository(lazyFilterRepository);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
