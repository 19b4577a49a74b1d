/*
 * Supplies a RestClientFactory: get() resolves a LiveData of Boolean and an
 * AditionCookiesInteractor from their providers and hands both to AppModule.provideRestClient. The
 * module's output is checked and returned. Unlike the binding providers in this package, the
 * result is the module's own result, not one of the inputs.
 */
package de.telrelin.mobile.common.DI.modules;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.restclient.RestClientFactory;
import de.telrelin.mobile.domain.interactor.cookies.AditionCookiesInteractor;

import javax.inject.Provider;

/**
 * Supplies the RestClientFactory built from a LiveData of Boolean and a cookies interactor.
 */
public final class RestClientFactoryProvider implements Provider<RestClientFactory> {
  /**
   * Only provideRestClient is called on it.
   */
  public final AppModule module;

  /**
   * The LiveData is passed on without being read; this class never inspects its value.
   */
  public final Provider<LiveData<Boolean>> liveDataProvider;

  public final Provider<AditionCookiesInteractor> cookiesProvider;

  public RestClientFactoryProvider(AppModule module, Provider<LiveData<Boolean>> liveDataProvider, Provider<AditionCookiesInteractor> cookiesProvider) {
    this.module = module;
    this.liveDataProvider = liveDataProvider;
    this.cookiesProvider = cookiesProvider;
  }

  @Override
  public RestClientFactory get() {
    // Both dependencies are resolved on each get(), the LiveData first, before the module is
    // called.
    return provideRestClient(module, liveDataProvider.get(), cookiesProvider.get());
  }

  /**
   * Static constructor; the three arguments are stored unchecked.
   */
  public static RestClientFactoryProvider create(AppModule module, Provider<LiveData<Boolean>> liveDataProvider, Provider<AditionCookiesInteractor> cookiesProvider) {
    return new RestClientFactoryProvider(module, liveDataProvider, cookiesProvider);
  }

  /**
   * The LiveData is passed through as is, not read here. Any later changes to its value reach the
   * module's result only if that result observes it. The returned factory is the module's output.
   */
  public static RestClientFactory provideRestClient(AppModule instance, LiveData<Boolean> liveDataAffiliateId, AditionCookiesInteractor cookiesInteractor) {
    RestClientFactory restClient = instance.provideRestClient(liveDataAffiliateId, cookiesInteractor);
    // A null factory from the module throws a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(restClient);
    return restClient;
  }
}
