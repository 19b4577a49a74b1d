/*
 * Supplies BabynameListInteractor instances through the javax.inject Provider interface. create
 * wraps a BabynameRepository provider and a Context provider. get resolves both each time it is
 * called and passes them to newInstance, which calls the constructor directly, so every get call
 * builds a new interactor.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.BabynameRepository;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Provider {
  public final Provider<BabynameRepository> accountRepositoryProvider;

  public final Provider<Context> contextProvider;

  public AccountRepositoryFactory(Provider<BabynameRepository> accountRepositoryProvider,
      Provider<Context> contextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BabynameListInteractor get() {
    // The repository goes first and the context second, matching the order the interactor's
    // constructor takes.
    return newInstance(accountRepositoryProvider.get(), contextProvider.get());
  }

  public static AccountRepositoryFactory create(
      Provider<BabynameRepository> accountRepositoryProvider, Provider<Context> contextProvider) {
    return new AccountRepositoryFactory(accountRepositoryProvider, contextProvider);
  }

  public static BabynameListInteractor newInstance(BabynameRepository accountRepository,
      Context context) {
    return new BabynameListInteractor(accountRepository, context);
  }
}
