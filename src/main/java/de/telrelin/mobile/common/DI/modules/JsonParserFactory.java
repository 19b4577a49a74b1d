/*
 * Exposes a JacksonJsonParser as a JsonParser. get() takes the parser from parserProvider and
 * passes it to the static provideJsonParser, which calls AppModule.provideJsonParser, discards its
 * result and returns the very parser it was given after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.model.JacksonJsonParser;
import de.telrelin.mobile.data.model.JsonParser;

import javax.inject.Provider;

public final class JsonParserFactory implements Provider<JsonParser> {
  public final AppModule module;

  public final Provider<JacksonJsonParser> parserProvider;

  public JsonParserFactory(AppModule module, Provider<JacksonJsonParser> parserProvider) {
    this.module = module;
    this.parserProvider = parserProvider;
  }

  public static JsonParser provideJsonParser(AppModule module, JacksonJsonParser parser) {
    module.provideJsonParser(parser);
    // A null parser ends here with a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(parser);
    return parser;
  }

  @Override
  public JsonParser get() {
    return provideJsonParser(module, parserProvider.get());
  }

  public static JsonParserFactory create(
      AppModule module, Provider<JacksonJsonParser> parserProvider) {
    return new JsonParserFactory(module, parserProvider);
  }
}
