/*
 * Supplies the domain UserRepository by passing the data-layer UserRepository through
 * RepositoryBindingModule.bindUserRepository, checking it for null and returning it. Both types
 * are named UserRepository, so the data-layer one is written fully qualified, which lets the
 * domain interface be imported. create and the constructor only store the module and the provider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Provider;

/**
 * Exposes the data-layer UserRepository under the domain UserRepository interface.
 */
public final class UserRepositoryBindingProvider implements Provider<UserRepository> {
  public final RepositoryBindingModule module;

  /**
   * Fully qualified because the imported UserRepository is the domain interface this provider
   * exposes.
   */
  public final Provider<de.telrelin.mobile.data.repository.UserRepository> repositoryProvider;

  public UserRepositoryBindingProvider(RepositoryBindingModule module, Provider<de.telrelin.mobile.data.repository.UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Each get() fetches the implementation from repositoryProvider, which decides whether it is
    // shared.
    return provideUserRepository(module, repositoryProvider.get());
  }

  public static UserRepositoryBindingProvider create(RepositoryBindingModule module, Provider<de.telrelin.mobile.data.repository.UserRepository> repositoryProvider) {
    return new UserRepositoryBindingProvider(module, repositoryProvider);
  }

  /**
   * The result of bindUserRepository is discarded. The caller gets back the very
   * userRepositoryImpl it passed in.
   */
  public static UserRepository provideUserRepository(RepositoryBindingModule instance, de.telrelin.mobile.data.repository.UserRepository userRepositoryImpl) {
    instance.bindUserRepository(userRepositoryImpl);
    // Throws if the repository is null, so get never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(userRepositoryImpl);
    return userRepositoryImpl;
  }
}
