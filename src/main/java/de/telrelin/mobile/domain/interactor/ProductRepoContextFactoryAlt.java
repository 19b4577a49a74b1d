/*
 * Builds StoryUseCase instances for dependency injection. get() resolves the TeasersRepository and
 * Context providers and passes them to newInstance, which calls the constructor. create() only
 * stores the two providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.TeasersRepository;

import javax.inject.Provider;

public final class ProductRepoContextFactoryAlt implements Provider<StoryUseCase> {
  public final Provider<TeasersRepository> repoProvider;

  public final Provider<Context> contextProvider;

  public ProductRepoContextFactoryAlt(Provider<TeasersRepository> repoProvider,
      Provider<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoryUseCase get() {
    // The repository comes first and the Context second, matching the StoryUseCase constructor
    // used by newInstance.
    return newInstance(repoProvider.get(), contextProvider.get());
  }

  public static ProductRepoContextFactoryAlt create(Provider<TeasersRepository> repoProvider,
      Provider<Context> contextProvider) {
    return new ProductRepoContextFactoryAlt(repoProvider, contextProvider);
  }

  public static StoryUseCase newInstance(TeasersRepository repo, Context context) {
    return new StoryUseCase(repo, context);
  }
}
