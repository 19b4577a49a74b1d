/*
 * Creates the headless OneTrust SDK object by handing an Android Context from its provider to
 * ConsentModule.createOneTrustSdk, and rejects a null result. get resolves the context and creates
 * the SDK through the module on each call. ConsentDataSourceProvider takes this SDK type as one of
 * its inputs.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import javax.inject.Provider;

public final class OneTrustSdkProvider
  implements Provider<OTPublishersHeadlessSDK>
{
  public final Provider<Context> contextProvider;
  public final ConsentModule module;
  
  public OneTrustSdkProvider(ConsentModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public static OneTrustSdkProvider create(ConsentModule module, Provider<Context> contextProvider)
  {
    return new OneTrustSdkProvider(module, contextProvider);
  }
  
  public static OTPublishersHeadlessSDK provideOneTrustSdk(ConsentModule module, Context context)
  {
    // Creation is left entirely to the module, which receives the context as is.
    OTPublishersHeadlessSDK sdk = module.createOneTrustSdk(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(sdk);
    return sdk;
  }
  
  @Override
  public OTPublishersHeadlessSDK get()
  {
    // The context is fetched per call, not kept in a field.
    return provideOneTrustSdk(this.module, this.contextProvider.get());
  }
}
