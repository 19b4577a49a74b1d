/*
 * Holds providers, not an interactor. create wraps them, get resolves both on every call, and
 * newInstance turns the resolved values into a new interactor. Two get calls therefore return two
 * separate interactors. They share a repository only if its provider hands out the same one.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.BabynameRepository;

import javax.inject.Provider;

/**
 * Supplies a new SaveBabynameInteractor per get(), from a BabynameRepository and a Context.
 */
public final class SaveBabynameInteractorFactory implements Provider<SaveBabynameInteractor> {
  /**
   * Called once per get(), never in the constructor.
   */
  public final Provider<BabynameRepository> localRepositoryProvider;

  /**
   * Called once per get(), after the repository provider.
   */
  public final Provider<Context> contextProvider;

  /**
   * Keeps both providers unresolved. A null one fails only when get() uses it.
   */
  public SaveBabynameInteractorFactory(Provider<BabynameRepository> localRepositoryProvider,
      Provider<Context> contextProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveBabynameInteractor get() {
    // Both providers are resolved per call; repository sharing depends on its provider.
    return newInstance(localRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Wraps the providers; nothing is resolved until get().
   */
  public static SaveBabynameInteractorFactory create(Provider<BabynameRepository> localRepositoryProvider,
      Provider<Context> contextProvider) {
    // Equivalent to calling the constructor. Nothing is resolved here.
    return new SaveBabynameInteractorFactory(localRepositoryProvider, contextProvider);
  }

  /**
   * Builds the interactor from resolved dependencies, repository first, then Context.
   */
  public static SaveBabynameInteractor newInstance(BabynameRepository localRepository,
      Context context) {
    // Calls the constructor directly, without caching or checks.
    return new SaveBabynameInteractor(localRepository, context);
  }
}
