/*
 * Assembles TeaserRepositoryImpl from five collaborators: a TeasersDataSource, a TeasersCache, a
 * LocalConfigDataSource, a TeaserDataSource and a UserSessionRepository. create() stores one
 * provider per collaborator, and get() asks each of them for a value in that same order on every
 * call before passing the results to newInstance, which calls the constructor directly. Nothing is
 * cached here, so each get() yields a new repository.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.TeasersCache;
import de.telrelin.mobile.data.repository.datasource.TeasersDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserDataSource;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Provider;

public final class TeaserRepositoryFactory implements Provider<TeaserRepositoryImpl> {
  public final Provider<TeasersDataSource> remoteDataSourceProvider;

  public final Provider<TeasersCache> localDataSourceProvider;

  /**
   * Supplies the LocalConfigDataSource, whatever its name suggests; it fills the third constructor
   * slot.
   */
  public final Provider<LocalConfigDataSource> clientProvider;

  public final Provider<TeaserDataSource> teaserDataSourceProvider;

  public final Provider<UserSessionRepository> repositoryProvider;

  public TeaserRepositoryFactory(Provider<TeasersDataSource> remoteDataSourceProvider,
      Provider<TeasersCache> localDataSourceProvider, Provider<LocalConfigDataSource> clientProvider,
      Provider<TeaserDataSource> teaserDataSourceProvider,
      Provider<UserSessionRepository> repositoryProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.clientProvider = clientProvider;
    this.teaserDataSourceProvider = teaserDataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeaserRepositoryImpl get() {
    // Provider calls run left to right, so a provider that throws aborts the build before the
    // later providers are asked.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), clientProvider.get(), teaserDataSourceProvider.get(), repositoryProvider.get());
  }

  public static TeaserRepositoryFactory create(Provider<TeasersDataSource> remoteDataSourceProvider,
      Provider<TeasersCache> localDataSourceProvider, Provider<LocalConfigDataSource> clientProvider,
      Provider<TeaserDataSource> teaserDataSourceProvider,
      Provider<UserSessionRepository> repositoryProvider) {
    return new TeaserRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider, clientProvider, teaserDataSourceProvider, repositoryProvider);
  }

  /**
   * TeasersDataSource and TeaserDataSource are different types with similar names; they go to the
   * first and fourth constructor slots and must not be swapped.
   */
  public static TeaserRepositoryImpl newInstance(TeasersDataSource remoteDataSource,
      TeasersCache localDataSource, LocalConfigDataSource clientProvider,
      TeaserDataSource teaserDataSource, UserSessionRepository repository) {
    return new TeaserRepositoryImpl(remoteDataSource, localDataSource, clientProvider, teaserDataSource, repository);
  }
}
