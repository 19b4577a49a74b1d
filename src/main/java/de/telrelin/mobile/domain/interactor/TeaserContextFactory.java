/*
 * Supplies WelcomeTeasersInteractorImpl to dependency injection. It passes in a TeasersRepository,
 * a TeasersScreenCallback for lists of TeaserSection, and a Context. The callback is injected like
 * any other dependency, so the interactor receives whatever instance that provider returns.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.model.teaser.TeaserSection;
import de.telrelin.mobile.domain.repository.TeasersRepository;

import java.util.List;

import javax.inject.Provider;

public final class TeaserContextFactory implements Provider<WelcomeTeasersInteractorImpl> {
  public final Provider<TeasersRepository> teaserRepositoryProvider;

  public final Provider<TeasersScreenCallback<List<TeaserSection>>> resultHolderProvider;

  public final Provider<Context> contextProvider;

  public TeaserContextFactory(Provider<TeasersRepository> teaserRepositoryProvider,
      Provider<TeasersScreenCallback<List<TeaserSection>>> resultHolderProvider,
      Provider<Context> contextProvider) {
    this.teaserRepositoryProvider = teaserRepositoryProvider;
    this.resultHolderProvider = resultHolderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelcomeTeasersInteractorImpl get() {
    // All three providers are resolved on each call, so every get() builds a new interactor. If
    // the callback provider returns a shared instance, several interactors will report into the
    // same callback.
    return newInstance(teaserRepositoryProvider.get(), resultHolderProvider.get(), contextProvider.get());
  }

  public static TeaserContextFactory create(
      Provider<TeasersRepository> teaserRepositoryProvider,
      Provider<TeasersScreenCallback<List<TeaserSection>>> resultHolderProvider,
      Provider<Context> contextProvider) {
    return new TeaserContextFactory(teaserRepositoryProvider, resultHolderProvider, contextProvider);
  }

  /**
   * Direct construction path. The repository goes first, then the callback, then the Context. The
   * callback's generic type must be List of TeaserSection to match the constructor.
   */
  public static WelcomeTeasersInteractorImpl newInstance(TeasersRepository teasersRepository,
      TeasersScreenCallback<List<TeaserSection>> resultHolder, Context context) {
    return new WelcomeTeasersInteractorImpl(teasersRepository, resultHolder, context);
  }
}
