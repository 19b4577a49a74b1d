/*
 * Supplies the Accengage object by calling AirshipModule.createAccengage whenever get or
 * provideAccengage runs. The constructor and create only store the module.
 */
package de.telrelin.mobile.common.DI.modules;

import javax.inject.Provider;

public final class AccengageProvider
  implements Provider<com.urbanairship.accengage.Accengage>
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
  
  public static com.urbanairship.accengage.Accengage provideAccengage(AirshipModule module)
  {
    com.urbanairship.accengage.Accengage accengage = module.createAccengage();
    // A null from the module raises NullPointerException here, so callers get either a non-null
    // value or an exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(accengage);
    return accengage;
  }
  
  @Override
  public com.urbanairship.accengage.Accengage get()
  {
    return provideAccengage(this.module);
  }
}
