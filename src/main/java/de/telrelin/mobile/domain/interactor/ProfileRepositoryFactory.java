/*
 * Provides SearchTermsInteractor instances through javax.inject Provider, built from the
 * data.repository SearchHistoryRepository and a Context. get resolves both providers whenever it
 * is called and passes them to newInstance, so each call returns a new interactor. create only
 * stores the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.SearchHistoryRepository;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Provider {
  public final Provider<SearchHistoryRepository> profileRepositoryProvider;

  public final Provider<Context> contextProvider;

  public ProfileRepositoryFactory(Provider<SearchHistoryRepository> profileRepositoryProvider,
      Provider<Context> contextProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTermsInteractor get() {
    // The repository comes first, then the context, which is the constructor order of
    // SearchTermsInteractor.
    return newInstance(profileRepositoryProvider.get(), contextProvider.get());
  }

  public static ProfileRepositoryFactory create(
      Provider<SearchHistoryRepository> profileRepositoryProvider, Provider<Context> contextProvider) {
    return new ProfileRepositoryFactory(profileRepositoryProvider, contextProvider);
  }

  public static SearchTermsInteractor newInstance(SearchHistoryRepository profileRepository,
      Context context) {
    return new SearchTermsInteractor(profileRepository, context);
  }
}
