/*
 * Supplies the tracking interactor named in its Provider type to dependency injection, built from
 * a Context provider and a TrackingRepository provider.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class ContextRepositoryInteractorFactory implements Provider<AditionTrackingInteractor> {
  public final Provider<Context> contextProvider;

  public final Provider<TrackingRepository> repositoryProvider;

  public ContextRepositoryInteractorFactory(Provider<Context> contextProvider,
      Provider<TrackingRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AditionTrackingInteractor get() {
    // Unlike most factories in this package, the Context is passed first here, matching the
    // interactor's constructor. Each call builds a new instance.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ContextRepositoryInteractorFactory create(Provider<Context> contextProvider,
      Provider<TrackingRepository> repositoryProvider) {
    return new ContextRepositoryInteractorFactory(contextProvider, repositoryProvider);
  }

  /**
   * Direct construction path. It takes the Context and then the TrackingRepository, in the same
   * order as get().
   */
  public static AditionTrackingInteractor newInstance(Context context,
      TrackingRepository repository) {
    return new AditionTrackingInteractor(context, repository);
  }
}
