/*
 * Obtains an OkHttpClient by resolving a RestClient from its Provider on each get and passing it
 * to AppModule.provideThreeRetriesOkHttpClient, which returns that RestClient's own client. The
 * Provider field carries no qualifier, so whoever constructs this factory decides which RestClient
 * it uses; a null client fails with NullPointerException.
 */
package de.telrelin.mobile.common.DI.modules;

import javax.inject.Provider;

import de.telrelin.mobile.data.restclient.RestClient;
import okhttp3.OkHttpClient;

public final class ThreeRetriesOkHttpClientFactory implements Provider {
  public final AppModule module;

  public final Provider<RestClient> restClientProvider;

  public ThreeRetriesOkHttpClientFactory(AppModule module,
      Provider<RestClient> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideThreeRetriesOkHttpClient(module, restClientProvider.get());
  }

  public static ThreeRetriesOkHttpClientFactory create(AppModule module,
      Provider<RestClient> restClientProvider) {
    return new ThreeRetriesOkHttpClientFactory(module, restClientProvider);
  }

  public static OkHttpClient provideThreeRetriesOkHttpClient(AppModule module,
      RestClient restClient) {
    OkHttpClient client = module.provideThreeRetriesOkHttpClient(restClient);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
