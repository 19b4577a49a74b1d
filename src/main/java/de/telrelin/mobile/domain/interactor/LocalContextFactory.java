/*
 * Supplies GetBabynamesInteractor to dependency injection from a BabynameRepository provider and a
 * Context provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.BabynameRepository;

import javax.inject.Provider;

public final class LocalContextFactory implements Provider<GetBabynamesInteractor> {
  public final Provider<BabynameRepository> localRepositoryProvider;

  public final Provider<Context> contextProvider;

  public LocalContextFactory(Provider<BabynameRepository> localRepositoryProvider,
      Provider<Context> contextProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetBabynamesInteractor get() {
    // Both providers are resolved per call, so each get() creates a separate interactor around
    // whatever repository the provider yields.
    return newInstance(localRepositoryProvider.get(), contextProvider.get());
  }

  public static LocalContextFactory create(Provider<BabynameRepository> localRepositoryProvider,
      Provider<Context> contextProvider) {
    return new LocalContextFactory(localRepositoryProvider, contextProvider);
  }

  /**
   * Direct construction path. The repository comes first and the Context second, as the
   * interactor's constructor expects.
   */
  public static GetBabynamesInteractor newInstance(BabynameRepository localRepository,
      Context context) {
    return new GetBabynamesInteractor(localRepository, context);
  }
}
