/*
 * Provider for FilterSelectionContract. Each get() takes an interactor from interactorProvider,
 * runs it through InteractorBindingsModule.bindFilterSelectionContract, checks that it is not null
 * and returns it. Whether callers share one contract object is decided entirely by
 * interactorProvider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;

import javax.inject.Provider;

/**
 * Exposes FilterSelectionInteractor as FilterSelectionContract through InteractorBindingsModule.
 */
public final class FilterSelectionContractProvider implements Provider<FilterSelectionContract> {
  /**
   * A different type from the InteractorBindingModule used by FilterSelectionContractFactory; both
   * bind the same interactor type.
   */
  public final InteractorBindingsModule module;

  public final Provider<FilterSelectionInteractor> interactorProvider;

  public FilterSelectionContractProvider(InteractorBindingsModule module, Provider<FilterSelectionInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FilterSelectionContract get() {
    // A fresh lookup on interactorProvider happens on every get().
    return provideFilterSelectionContract(module, interactorProvider.get());
  }

  /**
   * bindFilterSelectionContract returns its argument, but that result is not used here. The same object is
   * returned directly.
   */
  public static FilterSelectionContract provideFilterSelectionContract(InteractorBindingsModule module, FilterSelectionInteractor filterSelectionInteractor) {
    module.bindFilterSelectionContract(filterSelectionInteractor);
    // The null check comes after the module call, and a null interactor throws a
    // NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(filterSelectionInteractor);
    return filterSelectionInteractor;
  }
}
