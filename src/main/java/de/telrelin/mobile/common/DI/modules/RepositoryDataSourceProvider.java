/*
 * Supplies a BabynameDataSource by resolving a RoomBabynameDataSource from its provider and
 * returning it under the interface type, after passing it to AppModule.bindProductDatasource. get
 * resolves the implementation on every call, and nothing is cached.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.BabynameDataSource;
import de.telrelin.mobile.data.repository.datasource.RoomBabynameDataSource;

import javax.inject.Provider;

public final class RepositoryDataSourceProvider
  implements Provider<BabynameDataSource>
{
  public final AppModule module;
  public final Provider<RoomBabynameDataSource> roomBabynameDataSourceProvider;
  
  public RepositoryDataSourceProvider(AppModule module, Provider<RoomBabynameDataSource> dataSourceProvider)
  {
    this.module = module;
    this.roomBabynameDataSourceProvider = dataSourceProvider;
  }
  
  public static RepositoryDataSourceProvider create(AppModule module, Provider<RoomBabynameDataSource> dataSourceProvider)
  {
    return new RepositoryDataSourceProvider(module, dataSourceProvider);
  }
  
  public static BabynameDataSource provideBabynameDataSource(AppModule module, RoomBabynameDataSource dataSource)
  {
    // The bind method's result is ignored. The room data source itself is returned once it passes
    // the null check.
    module.bindProductDatasource(dataSource);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataSource);
    return dataSource;
  }
  
  @Override
  public BabynameDataSource get()
  {
    // Whether one RoomBabynameDataSource is reused depends on how its provider is scoped.
    return provideBabynameDataSource(this.module, this.roomBabynameDataSourceProvider.get());
  }
}
