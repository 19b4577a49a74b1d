/*
 * Supplies FilterSelectionContract from a FilterSelectionInteractor taken from the wrapped
 * provider. provideInteractor calls TeaserInteractorModule.bindUseCaseInteractor, which simply
 * returns its argument. It ignores that result and returns the same interactor once Dagger's null
 * check passes.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

import javax.inject.Provider;

public final class InteractorBindingFactory implements Provider {
  public final TeaserInteractorModule module;

  public final Provider<FilterSelectionInteractor> provider;

  public InteractorBindingFactory(TeaserInteractorModule module,
      Provider<FilterSelectionInteractor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FilterSelectionContract get() {
    // Each call asks the provider again, since this factory keeps no instance of its own.
    return provideInteractor(module, provider.get());
  }

  public static InteractorBindingFactory create(TeaserInteractorModule module,
      Provider<FilterSelectionInteractor> provider) {
    return new InteractorBindingFactory(module, provider);
  }

  public static FilterSelectionContract provideInteractor(TeaserInteractorModule module,
      FilterSelectionInteractor interactor) {
    module.bindUseCaseInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
