/*
 * Holds no state and cannot be instantiated. create forwards the three providers, in the same
 * order, to TeaserContextFactory.create. Callers therefore receive a TeaserContextFactory, never
 * an instance of this class.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.model.teaser.TeaserSection;
import de.telrelin.mobile.domain.repository.TeasersRepository;

import java.util.List;

import javax.inject.Provider;

/**
 * Factory of {@link WelcomeTeasersInteractorImpl}; the providers are those of
 * {@link TeaserContextFactory}, which builds it.
 */
public final class WelcomeTeasersInteractorFactory {

  /**
   * Private, so only the static create can be used.
   */
  private WelcomeTeasersInteractorFactory() {
  }

  public static TeaserContextFactory create(Provider<TeasersRepository> teaserRepositoryProvider,
      Provider<TeasersScreenCallback<List<TeaserSection>>> resultHolderProvider,
      Provider<Context> contextProvider) {
    return TeaserContextFactory.create(teaserRepositoryProvider, resultHolderProvider, contextProvider);
  }
}
