/*
 * Builds the OkHttpClient binding by asking the AppModule to turn a RestClientFactory into a
 * client. The factory is taken fresh from its provider on each get.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.restclient.RestClientFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements Provider<OkHttpClient> {
  public final AppModule module;

  public final Provider<RestClientFactory> restClientProvider;

  public HttpClientProvider(AppModule module, Provider<RestClientFactory> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, restClientProvider.get());
  }

  public static HttpClientProvider create(AppModule module, Provider<RestClientFactory> restClientProvider) {
    return new HttpClientProvider(module, restClientProvider);
  }

  /**
   * Unlike the pass-through providers, this returns the module's own result. A null from
   * provideAditionOkHttpClient makes the Dagger check throw instead of injecting null.
   */
  public static OkHttpClient provideHttpClient(AppModule instance, RestClientFactory restClient) {
    OkHttpClient client = instance.provideAditionOkHttpClient(restClient);
    dagger.internal.Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
