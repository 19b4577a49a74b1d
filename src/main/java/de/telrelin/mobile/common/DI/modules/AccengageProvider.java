package de.telrelin.mobile.common.DI.modules;

import javax.inject.Provider;

/**
 * Exposes the module's Airship-related object through Provider. Every get() calls the module
 * again.
 */
public final class AccengageProvider
  implements Provider<com.urbanairship.accengage.a>
{
  public final AirshipModule module;
  
  public AccengageProvider(AirshipModule module)
  {
    this.module = module;
  }
  
  public static AccengageProvider create(AirshipModule module)
  {
    return new AccengageProvider(module);
  }
  
  public static com.urbanairship.accengage.a provideAccengage(AirshipModule module)
  {
    com.urbanairship.accengage.a accengage = module.createAccengage();
    dagger.internal.d.d(accengage);
    return accengage;
  }
  
  @Override
  public com.urbanairship.accengage.a get()
  {
    return provideAccengage(this.module);
  }
}
