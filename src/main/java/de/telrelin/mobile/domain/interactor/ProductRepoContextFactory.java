/*
 * Builds StoryByIdUseCase instances for dependency injection. get() resolves the TeasersRepository
 * and Context providers and passes them to newInstance, which calls the constructor. create() only
 * stores the two providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.TeasersRepository;

import javax.inject.Provider;

public final class ProductRepoContextFactory implements Provider<StoryByIdUseCase> {
  public final Provider<TeasersRepository> repoProvider;

  public final Provider<Context> contextProvider;

  public ProductRepoContextFactory(Provider<TeasersRepository> repoProvider,
      Provider<Context> contextProvider) {
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoryByIdUseCase get() {
    // Each call resolves both providers again, so shared instances depend on their scoping.
    return newInstance(repoProvider.get(), contextProvider.get());
  }

  public static ProductRepoContextFactory create(Provider<TeasersRepository> repoProvider,
      Provider<Context> contextProvider) {
    return new ProductRepoContextFactory(repoProvider, contextProvider);
  }

  public static StoryByIdUseCase newInstance(TeasersRepository repo, Context context) {
    return new StoryByIdUseCase(repo, context);
  }
}
