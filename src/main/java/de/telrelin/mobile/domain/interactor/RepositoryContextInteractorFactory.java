/*
 * Supplies SaveSearchTermInteractor to dependency injection from a SearchHistoryRepository
 * provider and a Context provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.SearchHistoryRepository;

import javax.inject.Provider;

public final class RepositoryContextInteractorFactory implements Provider<SaveSearchTermInteractor> {
  public final Provider<SearchHistoryRepository> repositoryProvider;

  public final Provider<Context> contextProvider;

  public RepositoryContextInteractorFactory(Provider<SearchHistoryRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveSearchTermInteractor get() {
    // Resolves both providers on every call, so each get() yields a new interactor. Search history
    // reaches it only through the provided repository.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static RepositoryContextInteractorFactory create(
      Provider<SearchHistoryRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new RepositoryContextInteractorFactory(repositoryProvider, contextProvider);
  }

  public static SaveSearchTermInteractor newInstance(SearchHistoryRepository repository,
      Context context) {
    // Direct construction path. The repository comes first and the Context second, matching the
    // SaveSearchTermInteractor constructor.
    return new SaveSearchTermInteractor(repository, context);
  }
}
