package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.FilterState;

import javax.inject.Provider;

/**
 * Supplies the FilterState created by DataModule.provideFilterState.
 */
public final class SecondDataSourceProvider implements Provider<FilterState> {
  public final DataModule module;

  public SecondDataSourceProvider(DataModule module) {
    this.module = module;
  }

  @Override
  public FilterState get() {
    return provideSecondDataSource(module);
  }

  public static SecondDataSourceProvider create(DataModule module) {
    return new SecondDataSourceProvider(module);
  }

  /**
   * Returns the module-produced value. Each call asks the module again.
   */
  public static FilterState provideSecondDataSource(DataModule instance) {
    FilterState filterState = instance.provideFilterState();
    dagger.internal.Preconditions.checkNotNullFromProvides(filterState);
    return filterState;
  }
}
