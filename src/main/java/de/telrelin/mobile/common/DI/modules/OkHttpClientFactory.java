/*
 * Supplies the OkHttpClient that AppModule builds from a RestClient. Each get() resolves a
 * RestClient from restClientProvider and calls provideNoRetriesOkHttpClient, which returns the
 * module's client after a null check. Nothing is cached here, so each call asks the module again.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.restclient.RestClient;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  public final AppModule module;

  public final Provider<RestClient> restClientProvider;

  public OkHttpClientFactory(AppModule module, Provider<RestClient> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  public static OkHttpClient provideNoRetriesOkHttpClient(AppModule module, RestClient restClient) {
    OkHttpClient client = module.provideNoRetriesOkHttpClient(restClient);
    // A null client from the module throws a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    return provideNoRetriesOkHttpClient(module, restClientProvider.get());
  }

  public static OkHttpClientFactory create(
      AppModule module, Provider<RestClient> restClientProvider) {
    return new OkHttpClientFactory(module, restClientProvider);
  }
}
