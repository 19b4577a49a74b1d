/*
 * Supplies the WebCookieManager used as the cookie data source. Each time get runs, it calls
 * AppModule.provideCookiesDatasource and checks the result for null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager;

import javax.inject.Provider;

public final class CookieDataSourceProvider
  implements Provider<WebCookieManager>
{
  public final AppModule module;
  
  public CookieDataSourceProvider(AppModule module)
  {
    this.module = module;
  }
  
  public static CookieDataSourceProvider create(AppModule module)
  {
    return new CookieDataSourceProvider(module);
  }
  
  public static WebCookieManager provideCookiesDatasource(AppModule module)
  {
    WebCookieManager cookieManager = module.provideCookiesDatasource();
    // A null from the module raises NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(cookieManager);
    return cookieManager;
  }
  
  @Override
  public WebCookieManager get()
  {
    // No value is cached, so every get reaches the module again.
    return provideCookiesDatasource(this.module);
  }
}
