/*
 * Builds BatchEventStore objects that pair an AppDatabase with a JsonParser, both fetched from
 * providers each time get runs. newInstance performs the construction, and create wraps the
 * constructor.
 */
package de.telrelin.mobile.data.repository.datasource.tracking;

import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TrackingDatabaseFactory implements Provider<BatchEventStore> {
  public final Provider<AppDatabase> database;

  public final Provider<JsonParser> parser;

  public TrackingDatabaseFactory(Provider<AppDatabase> database, Provider<JsonParser> parser) {
    this.database = database;
    this.parser = parser;
  }

  /**
   * The database is resolved before the parser. Both are passed straight through with no null
   * check, so a null from a provider reaches the BatchEventStore constructor unchanged.
   */
  @Override
  public BatchEventStore get() {
    return newInstance(database.get(), parser.get());
  }

  public static TrackingDatabaseFactory create(Provider<AppDatabase> database,
      Provider<JsonParser> parser) {
    return new TrackingDatabaseFactory(database, parser);
  }

  /** Proxies {@link BatchEventStore#BatchEventStore(AppDatabase, JsonParser)}. */
  public static BatchEventStore newInstance(AppDatabase database, JsonParser parser) {
    return new BatchEventStore(database, parser);
  }
}
