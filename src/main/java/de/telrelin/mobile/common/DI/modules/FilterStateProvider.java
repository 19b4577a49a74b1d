/*
 * Thin Provider over DataModule.provideFilterState. Because that method caches per screen id,
 * every get() on a provider built for the same screen returns the same FilterState.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.FilterState;

import javax.inject.Provider;

/**
 * Supplies the FilterState created by DataModule.provideFilterState.
 */
public final class FilterStateProvider implements Provider<FilterState> {
  /**
   * The screen id of this module decides whose filter state is handed out.
   */
  public final DataModule module;

  public FilterStateProvider(DataModule module) {
    this.module = module;
  }

  @Override
  public FilterState get() {
    return provideFilterState(module);
  }

  public static FilterStateProvider create(DataModule module) {
    return new FilterStateProvider(module);
  }

  /**
   * Returns the module-produced value. Each call asks the module again.
   */
  public static FilterState provideFilterState(DataModule instance) {
    FilterState filterState = instance.provideFilterState();
    // Throws a NullPointerException if the module returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(filterState);
    return filterState;
  }
}
