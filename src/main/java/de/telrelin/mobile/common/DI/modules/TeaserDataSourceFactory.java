/*
 * Exposes a PersonalAreaDataSource as a CarouselRepository. get() resolves the data source from
 * dataSourceProvider and hands it to the static bindConfigDatasource. That method calls
 * AppModule.bindConfigDatasource, discards its result and returns the same data source once the
 * null check passes.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.CarouselRepository;
import de.telrelin.mobile.data.repository.datasource.PersonalAreaDataSource;

import javax.inject.Provider;

public final class TeaserDataSourceFactory implements Provider<CarouselRepository> {
  public final AppModule module;

  public final Provider<PersonalAreaDataSource> dataSourceProvider;

  public TeaserDataSourceFactory(
      AppModule module, Provider<PersonalAreaDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static CarouselRepository bindConfigDatasource(
      AppModule module, PersonalAreaDataSource dataSource) {
    // Only the argument determines the result, so consumers of CarouselRepository never see
    // anything the module method returns.
    module.bindConfigDatasource(dataSource);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataSource);
    return dataSource;
  }

  @Override
  public CarouselRepository get() {
    return bindConfigDatasource(module, dataSourceProvider.get());
  }

  public static TeaserDataSourceFactory create(
      AppModule module, Provider<PersonalAreaDataSource> dataSourceProvider) {
    return new TeaserDataSourceFactory(module, dataSourceProvider);
  }
}
