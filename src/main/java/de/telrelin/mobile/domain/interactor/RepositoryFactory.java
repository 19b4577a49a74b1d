/*
 * Builds GoodieSetterImpl instances for dependency injection. get() resolves the
 * AppConfigRepository provider and passes the result to newInstance, which calls the
 * single-argument constructor.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<GoodieSetterImpl> {
  public final Provider<AppConfigRepository> repoProvider;

  public RepositoryFactory(Provider<AppConfigRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GoodieSetterImpl get() {
    // A new GoodieSetterImpl is created on every call.
    return newInstance(repoProvider.get());
  }

  public static RepositoryFactory create(Provider<AppConfigRepository> repoProvider) {
    return new RepositoryFactory(repoProvider);
  }

  public static GoodieSetterImpl newInstance(AppConfigRepository repo) {
    return new GoodieSetterImpl(repo);
  }
}
