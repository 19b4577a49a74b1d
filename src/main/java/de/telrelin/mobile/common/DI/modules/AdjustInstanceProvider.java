/*
 * Supplies the Adjust SDK instance by calling AdjustModule.createAdjustInstance each time get or
 * provideAdjustInstance runs. The constructor and create only keep the module.
 */
package de.telrelin.mobile.common.DI.modules;

import com.adjust.sdk.AdjustInstance;

import javax.inject.Provider;

public final class AdjustInstanceProvider
  implements Provider<AdjustInstance>
{
  public final AdjustModule module;
  
  public AdjustInstanceProvider(AdjustModule module)
  {
    this.module = module;
  }
  
  public static AdjustInstanceProvider create(AdjustModule module)
  {
    return new AdjustInstanceProvider(module);
  }
  
  public static AdjustInstance provideAdjustInstance(AdjustModule module)
  {
    AdjustInstance instance = module.createAdjustInstance();
    // If the module returns null, this check throws NullPointerException instead of passing the
    // null on.
    dagger.internal.Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
  
  @Override
  public AdjustInstance get()
  {
    return provideAdjustInstance(this.module);
  }
}
