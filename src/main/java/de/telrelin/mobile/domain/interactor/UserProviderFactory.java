/*
 * Provides SessionDataInteractorImpl instances built from a UserRepository through javax.inject
 * Provider. get resolves the repository provider on every call and constructs a new interactor
 * through newInstance. No Context is passed.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Provider;

public final class UserProviderFactory implements Provider {
  public final Provider<UserRepository> userRepositoryProvider;

  public UserProviderFactory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SessionDataInteractorImpl get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static UserProviderFactory create(Provider<UserRepository> userRepositoryProvider) {
    return new UserProviderFactory(userRepositoryProvider);
  }

  public static SessionDataInteractorImpl newInstance(UserRepository userRepository) {
    return new SessionDataInteractorImpl(userRepository);
  }
}
