/*
 * Supplies a SearchHistoryRepository by taking a SearchRepositoryImpl from the provider, passing
 * it to RepositoryBindingModule.bindSearchHistoryRepository and returning it unchanged. It
 * implements the raw Provider type, with get() declared to return SearchHistoryRepository.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.SearchHistoryRepository;
import de.telrelin.mobile.data.repository.SearchRepositoryImpl;

import javax.inject.Provider;

/**
 * Exposes a SearchRepositoryImpl from the injected provider as a SearchHistoryRepository.
 */
public final class SearchHistoryRepositoryBindingFactory implements Provider {
  public final RepositoryBindingModule module;

  /**
   * Its scoping alone decides whether every caller sees one repository.
   */
  public final Provider<SearchRepositoryImpl> provider;

  public SearchHistoryRepositoryBindingFactory(RepositoryBindingModule module,
      Provider<SearchRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Each get() pulls from the provider again; nothing is cached in this factory.
    return provideRepository(module, provider.get());
  }

  /**
   * Static constructor that does the same as new.
   */
  public static SearchHistoryRepositoryBindingFactory create(RepositoryBindingModule module,
      Provider<SearchRepositoryImpl> provider) {
    return new SearchHistoryRepositoryBindingFactory(module, provider);
  }

  public static SearchHistoryRepository provideRepository(RepositoryBindingModule module,
      SearchRepositoryImpl repository) {
    // Called for its effect only; the repository argument is returned.
    module.bindSearchHistoryRepository(repository);
    // A null repository throws a NullPointerException here, after the module call.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
