/*
 * Builds SearchHistoryClearUseCase instances for dependency injection. get() pulls one
 * SearchHistoryRepository and one Context from the stored providers and passes them to
 * newInstance, which only calls the constructor. create() just wraps the two providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.SearchHistoryRepository;

import javax.inject.Provider;

public final class DataRepoContextFactory
    implements Provider<SearchHistoryClearUseCase> {
  public final Provider<SearchHistoryRepository> repoProvider;

  public final Provider<Context> contextProvider;

  public DataRepoContextFactory(Provider<SearchHistoryRepository> repoProvider,
      Provider<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryClearUseCase get() {
    // Both providers are queried again on every call, so whether repeated calls share a repository
    // depends on the providers' scoping.
    return newInstance(repoProvider.get(), contextProvider.get());
  }

  public static DataRepoContextFactory create(
      Provider<SearchHistoryRepository> repoProvider, Provider<Context> contextProvider) {
    return new DataRepoContextFactory(repoProvider, contextProvider);
  }

  public static SearchHistoryClearUseCase newInstance(SearchHistoryRepository repo, Context context) {
    return new SearchHistoryClearUseCase(repo, context);
  }
}
