/*
 * Resolves the SearchTermDataSource binding. Each get draws a SuggestionsDataSource from the
 * wrapped provider and hands it to the static provide method, which runs the module's bind call
 * and returns the same object.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.SearchTermDataSource;
import de.telrelin.mobile.data.repository.datasource.SuggestionsDataSource;

import javax.inject.Provider;

public final class DataSourceProvider implements Provider<SearchTermDataSource> {
  public final AppModule module;

  public final Provider<SuggestionsDataSource> dataSourceProvider;

  public DataSourceProvider(AppModule module, Provider<SuggestionsDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchTermDataSource get() {
    return provideDataSource(module, dataSourceProvider.get());
  }

  public static DataSourceProvider create(
      AppModule module, Provider<SuggestionsDataSource> dataSourceProvider) {
    return new DataSourceProvider(module, dataSourceProvider);
  }

  /**
   * Dagger's checkNotNullFromProvides throws if the data source is null, so a missing
   * SuggestionsDataSource fails here rather than later inside a consumer.
   */
  public static SearchTermDataSource provideDataSource(
      AppModule instance, SuggestionsDataSource dataSource) {
    instance.bindCategoryDatasource(dataSource);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataSource);
    return dataSource;
  }
}
