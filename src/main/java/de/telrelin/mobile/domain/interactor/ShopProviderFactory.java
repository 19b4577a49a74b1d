/*
 * Provides GetQuestionsUseCase instances through javax.inject Provider, built from the
 * data.repository QuestionsRepository and a Context. get resolves both providers on each call and
 * passes them to newInstance, so every call returns a new use case.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.QuestionsRepository;

import javax.inject.Provider;

public final class ShopProviderFactory implements Provider {
  public final Provider<QuestionsRepository> shopDataProvider;

  public final Provider<Context> contextProvider;

  public ShopProviderFactory(Provider<QuestionsRepository> shopDataProvider,
      Provider<Context> contextProvider) {
    this.shopDataProvider = shopDataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetQuestionsUseCase get() {
    // The repository comes first, then the context, matching GetQuestionsUseCase's constructor.
    return newInstance(shopDataProvider.get(), contextProvider.get());
  }

  public static ShopProviderFactory create(Provider<QuestionsRepository> shopDataProvider,
      Provider<Context> contextProvider) {
    return new ShopProviderFactory(shopDataProvider, contextProvider);
  }

  public static GetQuestionsUseCase newInstance(QuestionsRepository shopData, Context context) {
    return new GetQuestionsUseCase(shopData, context);
  }
}
