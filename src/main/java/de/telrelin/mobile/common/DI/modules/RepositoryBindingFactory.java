/*
 * Exposes an ApplicationRepository as an AppConfigRepository. get() resolves the repository from
 * repositoryProvider and passes it to the static bindSettingsRepository. That method calls
 * RepositoryBindingModule.bindSettingsRepository, drops its result and returns the same repository
 * after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.ApplicationRepository;
import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class RepositoryBindingFactory implements Provider<AppConfigRepository> {
  public final RepositoryBindingModule module;

  public final Provider<ApplicationRepository> repositoryProvider;

  public RepositoryBindingFactory(
      RepositoryBindingModule module, Provider<ApplicationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static AppConfigRepository bindSettingsRepository(
      RepositoryBindingModule module, ApplicationRepository repository) {
    // That module method carries @Singleton, but this factory applies no scoping of its own, so
    // any reuse of one instance must come from repositoryProvider.
    module.bindSettingsRepository(repository);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public AppConfigRepository get() {
    return bindSettingsRepository(module, repositoryProvider.get());
  }

  public static RepositoryBindingFactory create(
      RepositoryBindingModule module, Provider<ApplicationRepository> repositoryProvider) {
    return new RepositoryBindingFactory(module, repositoryProvider);
  }
}
