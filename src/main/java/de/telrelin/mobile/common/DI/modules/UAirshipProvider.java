/*
 * Supplies the UAirship object by handing an Android Context from its provider to
 * AirshipModule.createUAirship and rejecting a null result. get repeats this on each call.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.urbanairship.UAirship;

import javax.inject.Provider;

public final class UAirshipProvider
  implements Provider<UAirship>
{
  public final Provider<Context> contextProvider;
  public final AirshipModule module;
  
  public UAirshipProvider(AirshipModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public static UAirshipProvider create(AirshipModule module, Provider<Context> contextProvider)
  {
    return new UAirshipProvider(module, contextProvider);
  }
  
  public static UAirship provideUAirship(AirshipModule module, Context context)
  {
    // Creation and any setup of the airship object happen inside the module.
    UAirship airship = module.createUAirship(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(airship);
    return airship;
  }
  
  @Override
  public UAirship get()
  {
    // The context is resolved at call time rather than stored.
    return provideUAirship(this.module, this.contextProvider.get());
  }
}
