/*
 * Supplies the Webtrekk tracking object by calling WebtrekkModule.createWebtrekk and checking for
 * null, whenever get or provideWebtrekk runs.
 */
package de.telrelin.mobile.common.DI.modules;

import javax.inject.Provider;

public final class WebtrekkProvider
  implements Provider<com.webtrekk.webtrekksdk.Webtrekk>
{
  public final WebtrekkModule webtrekkModule;
  
  public WebtrekkProvider(WebtrekkModule module)
  {
    this.webtrekkModule = module;
  }
  
  public static WebtrekkProvider create(WebtrekkModule module)
  {
    return new WebtrekkProvider(module);
  }
  
  public static com.webtrekk.webtrekksdk.Webtrekk provideWebtrekk(WebtrekkModule module)
  {
    com.webtrekk.webtrekksdk.Webtrekk webtrekk = module.createWebtrekk();
    // A null from the module stops here with NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(webtrekk);
    return webtrekk;
  }
  
  @Override
  public com.webtrekk.webtrekksdk.Webtrekk get()
  {
    // No instance is cached between calls, so each get asks the stored module again.
    return provideWebtrekk(this.webtrekkModule);
  }
}
