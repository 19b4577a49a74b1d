/*
 * Supplies the RestClient that AppModule builds from a Boolean LiveData and a StoreAditionCookies
 * instance. get() resolves both providers, LiveData first, and passes them to
 * provideNoRetriesRestClient, which returns the module's client after rejecting null.
 */
package de.telrelin.mobile.common.DI.modules;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.restclient.RestClient;
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies;

import javax.inject.Provider;

public final class RestClientFactory implements Provider<RestClient> {
  public final AppModule module;

  /**
   * Typed only as LiveData<Boolean>, so the wiring alone decides which Boolean LiveData the client
   * receives.
   */
  public final Provider<LiveData<Boolean>> liveDataProvider;

  public final Provider<StoreAditionCookies> cookieInteractorProvider;

  public RestClientFactory(
      AppModule module,
      Provider<LiveData<Boolean>> liveDataProvider,
      Provider<StoreAditionCookies> cookieInteractorProvider) {
    this.module = module;
    this.liveDataProvider = liveDataProvider;
    this.cookieInteractorProvider = cookieInteractorProvider;
  }

  public static RestClient provideNoRetriesRestClient(
      AppModule module, LiveData<Boolean> data, StoreAditionCookies cookieInteractor) {
    // The LiveData object itself is passed, not a snapshot of its current value.
    RestClient restClient = module.provideNoRetriesRestClient(data, cookieInteractor);
    dagger.internal.Preconditions.checkNotNullFromProvides(restClient);
    return restClient;
  }

  @Override
  public RestClient get() {
    return provideNoRetriesRestClient(
        module, liveDataProvider.get(), cookieInteractorProvider.get());
  }

  public static RestClientFactory create(
      AppModule module,
      Provider<LiveData<Boolean>> liveDataProvider,
      Provider<StoreAditionCookies> cookieInteractorProvider) {
    return new RestClientFactory(module, liveDataProvider, cookieInteractorProvider);
  }
}
