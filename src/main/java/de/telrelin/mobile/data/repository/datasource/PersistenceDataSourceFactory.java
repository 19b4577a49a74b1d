/*
 * Builds LocalConfigDataSource objects from a PreferenceStore, a JsonParser and an Android
 * Context. get() pulls each from its provider on every call and passes them, in that order, to
 * newInstance, so a new config source is created per call and any sharing of store or parser
 * depends on the providers.
 */
package de.telrelin.mobile.data.repository.datasource;

import android.content.Context;

import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;

import javax.inject.Provider;

public final class PersistenceDataSourceFactory implements Provider<LocalConfigDataSource> {
  public final Provider<PreferenceStore> persistenceProvider;

  public final Provider<JsonParser> jsonParserProvider;

  public final Provider<Context> contextProvider;

  public PersistenceDataSourceFactory(Provider<PreferenceStore> persistenceProvider,
      Provider<JsonParser> jsonParserProvider, Provider<Context> contextProvider) {
    this.persistenceProvider = persistenceProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalConfigDataSource get() {
    return newInstance(persistenceProvider.get(), jsonParserProvider.get(), contextProvider.get());
  }

  public static PersistenceDataSourceFactory create(
      Provider<PreferenceStore> persistenceProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Context> contextProvider) {
    return new PersistenceDataSourceFactory(persistenceProvider, jsonParserProvider, contextProvider);
  }

  /**
   * Each parameter is the dependency itself though named as a provider; order is store, parser,
   * Context, matching the constructor.
   */
  public static LocalConfigDataSource newInstance(PreferenceStore persistenceProvider,
      JsonParser jsonParserProvider, Context contextProvider) {
    return new LocalConfigDataSource(persistenceProvider, jsonParserProvider, contextProvider);
  }
}
