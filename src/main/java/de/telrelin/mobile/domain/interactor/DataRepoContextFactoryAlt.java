/*
 * Builds SearchTermsUseCase instances for dependency injection. get() asks the stored repository
 * and Context providers for values and passes them to newInstance in that order. create() only
 * wraps the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.SearchHistoryRepository;

import javax.inject.Provider;

public final class DataRepoContextFactoryAlt implements Provider<SearchTermsUseCase> {
  public final Provider<SearchHistoryRepository> repoProvider;

  public final Provider<Context> contextProvider;

  public DataRepoContextFactoryAlt(Provider<SearchHistoryRepository> repoProvider,
      Provider<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTermsUseCase get() {
    return newInstance(repoProvider.get(), contextProvider.get());
  }

  public static DataRepoContextFactoryAlt create(
      Provider<SearchHistoryRepository> repoProvider, Provider<Context> contextProvider) {
    return new DataRepoContextFactoryAlt(repoProvider, contextProvider);
  }

  /**
   * The repository comes first and the Context last, the same order the SearchTermsUseCase
   * constructor takes them in here.
   */
  public static SearchTermsUseCase newInstance(SearchHistoryRepository repo, Context context) {
    return new SearchTermsUseCase(repo, context);
  }
}
