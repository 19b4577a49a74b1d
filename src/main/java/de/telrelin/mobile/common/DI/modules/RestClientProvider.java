/*
 * Builds a RestClient by resolving a LiveData<Boolean> and a StoreAditionCookies interactor from
 * their providers and passing both to AppModule.provideThreeRetriesRestClient. get does this on
 * each call, and provideRestClient rejects a null client.
 */
package de.telrelin.mobile.common.DI.modules;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.restclient.RestClient;
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies;

import javax.inject.Provider;

public final class RestClientProvider
  implements Provider<RestClient>
{
  public final Provider<StoreAditionCookies> cookieInteractorProvider;
  public final Provider<LiveData<Boolean>> liveDataProvider;
  public final AppModule module;
  
  public RestClientProvider(AppModule module, Provider<LiveData<Boolean>> liveDataProvider, Provider<StoreAditionCookies> cookieInteractorProvider)
  {
    this.module = module;
    this.liveDataProvider = liveDataProvider;
    this.cookieInteractorProvider = cookieInteractorProvider;
  }
  
  public static RestClientProvider create(AppModule module, Provider<LiveData<Boolean>> liveDataProvider, Provider<StoreAditionCookies> cookieInteractorProvider)
  {
    return new RestClientProvider(module, liveDataProvider, cookieInteractorProvider);
  }
  
  public static RestClient provideRestClient(AppModule module, LiveData<Boolean> liveData, StoreAditionCookies storeCookies)
  {
    // The module decides the retry behaviour and how the LiveData and cookie interactor are used.
    // This method only forwards them and enforces a non-null result.
    RestClient restClient = module.provideThreeRetriesRestClient(liveData, storeCookies);
    dagger.internal.Preconditions.checkNotNullFromProvides(restClient);
    return restClient;
  }
  
  @Override
  public RestClient get()
  {
    // The LiveData is resolved before the cookie interactor, matching the parameter order of
    // provideRestClient, and neither is cached here.
    return provideRestClient(this.module, this.liveDataProvider.get(), this.cookieInteractorProvider.get());
  }
}
