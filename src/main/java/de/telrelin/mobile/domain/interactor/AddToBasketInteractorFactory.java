/*
 * Builds AddToBasketInteractor objects as a javax.inject Provider. get resolves the Context and
 * UserRepository providers on every call and hands the results to newInstance, so each call yields
 * a new interactor. create only wraps the two providers in a factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Provider;

public final class AddToBasketInteractorFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<UserRepository> basketRepositoryProvider;

  public AddToBasketInteractorFactory(Provider<Context> contextProvider,
      Provider<UserRepository> basketRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
  }

  @Override
  public AddToBasketInteractor get() {
    return newInstance(contextProvider.get(), basketRepositoryProvider.get());
  }

  public static AddToBasketInteractorFactory create(Provider<Context> contextProvider,
      Provider<UserRepository> basketRepositoryProvider) {
    return new AddToBasketInteractorFactory(contextProvider, basketRepositoryProvider);
  }

  public static AddToBasketInteractor newInstance(Context context, UserRepository basketRepository) {
    // Context comes first, then the repository, which is the order the interactor's constructor
    // takes.
    return new AddToBasketInteractor(context, basketRepository);
  }
}
