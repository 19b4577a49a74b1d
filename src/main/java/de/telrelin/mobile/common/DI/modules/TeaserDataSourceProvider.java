/*
 * Binds TeaserDataSource to a TeaserRoomDataSource. Each get pulls the instance from its provider,
 * passes it to the module's bindTeaserDatasource and returns the same object.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.teaser.datasource.TeaserDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserRoomDataSource;

import javax.inject.Provider;

public final class TeaserDataSourceProvider implements Provider<TeaserDataSource> {
  public final AppModule module;

  public final Provider<TeaserRoomDataSource> dataSourceProvider;

  public TeaserDataSourceProvider(AppModule module, Provider<TeaserRoomDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TeaserDataSource get() {
    return provideTeaserDataSource(module, dataSourceProvider.get());
  }

  public static TeaserDataSourceProvider create(AppModule module, Provider<TeaserRoomDataSource> dataSourceProvider) {
    return new TeaserDataSourceProvider(module, dataSourceProvider);
  }

  /**
   * The bind call's return is not used, and the argument is returned as the interface type. This
   * compiles only because TeaserRoomDataSource is assignable to TeaserDataSource, and a null
   * argument makes the check throw.
   */
  public static TeaserDataSource provideTeaserDataSource(AppModule instance, TeaserRoomDataSource dataSourceImpl) {
    instance.bindTeaserDatasource(dataSourceImpl);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceImpl);
    return dataSourceImpl;
  }
}
