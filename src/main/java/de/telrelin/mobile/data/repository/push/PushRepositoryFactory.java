/*
 * Creates PushRepositoryImpl instances around a PushLibraryDataSource taken from the injected
 * provider. get resolves the source on each call, and newInstance does the construction.
 */
package de.telrelin.mobile.data.repository.push;

import de.telrelin.mobile.data.repository.push.datasource.PushLibraryDataSource;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PushRepositoryFactory implements Provider<PushRepositoryImpl> {
  public final Provider<PushLibraryDataSource> source;

  /**
   * The source is not resolved here, only when a repository is requested.
   */
  public PushRepositoryFactory(Provider<PushLibraryDataSource> source) {
    this.source = source;
  }

  @Override
  public PushRepositoryImpl get() {
    return newInstance(source.get());
  }

  public static PushRepositoryFactory create(Provider<PushLibraryDataSource> source) {
    return new PushRepositoryFactory(source);
  }

  /** Proxies {@link PushRepositoryImpl#PushRepositoryImpl(PushLibraryDataSource)}. */
  public static PushRepositoryImpl newInstance(PushLibraryDataSource source) {
    return new PushRepositoryImpl(source);
  }
}
