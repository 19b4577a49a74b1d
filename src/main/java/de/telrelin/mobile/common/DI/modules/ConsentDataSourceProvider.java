/*
 * Builds the OneTrustDataSource from four dependencies: the headless consent SDK, an Android
 * Context, a LocalConfigDataSource and an AppConfigStore. These come from their providers and go
 * to ConsentModule.createConsentDataSource. The constructor and create take the module plus four
 * providers in the same order. get resolves all four providers on each call and passes the results
 * to provideConsentDataSource, which rejects a null result.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.AppConfigStore;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;

import javax.inject.Provider;

public final class ConsentDataSourceProvider
  implements Provider<OneTrustDataSource>
{
  public final Provider<AppConfigStore> appConfigStoreProvider;
  public final Provider<Context> contextProvider;
  public final Provider<LocalConfigDataSource> localConfigProvider;
  public final ConsentModule module;
  public final Provider<OTPublishersHeadlessSDK> oneTrustSdkProvider;
  
  /**
   * Only stores the module and providers. None of them is resolved until get runs.
   */
  public ConsentDataSourceProvider(ConsentModule module, Provider<OTPublishersHeadlessSDK> sdkProvider, Provider<Context> contextProvider, Provider<LocalConfigDataSource> localConfigProvider, Provider<AppConfigStore> appConfigStoreProvider)
  {
    this.module = module;
    this.oneTrustSdkProvider = sdkProvider;
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
    this.appConfigStoreProvider = appConfigStoreProvider;
  }
  
  public static ConsentDataSourceProvider create(ConsentModule module, Provider<OTPublishersHeadlessSDK> sdkProvider, Provider<Context> contextProvider, Provider<LocalConfigDataSource> localConfigProvider, Provider<AppConfigStore> appConfigStoreProvider)
  {
    return new ConsentDataSourceProvider(module, sdkProvider, contextProvider, localConfigProvider, appConfigStoreProvider);
  }
  
  public static OneTrustDataSource provideConsentDataSource(ConsentModule module, OTPublishersHeadlessSDK sdk, Context context, LocalConfigDataSource localConfigDataSource, AppConfigStore appConfigStore)
  {
    // All construction logic lives in the module. This method only forwards its arguments and
    // makes sure the module's result is non-null.
    OneTrustDataSource dataSource = module.createConsentDataSource(sdk, context, localConfigDataSource, appConfigStore);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataSource);
    return dataSource;
  }
  
  @Override
  public OneTrustDataSource get()
  {
    // Each provider is asked for a value on every get, in this order: SDK, context, local config,
    // app config store. Nothing is cached between calls.
    return provideConsentDataSource(this.module, this.oneTrustSdkProvider.get(), this.contextProvider.get(), this.localConfigProvider.get(), this.appConfigStoreProvider.get());
  }
}
