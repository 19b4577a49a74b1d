/*
 * Supplies the UserSessionRepository binding. It gets a CookieRepository from the wrapped
 * provider, passes it through RepositoryBindingModule.bindCookieRepository, and returns that same
 * instance once a null check passes. The constructor and create only store the module and
 * provider. All the work happens in get, which delegates to the static provideCookieRepository.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.cookies.CookieRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Provider;

public final class CookieRepositoryFactory implements Provider {
  public final RepositoryBindingModule module;

  public final Provider<CookieRepository> provider;

  public CookieRepositoryFactory(RepositoryBindingModule module,
      Provider<CookieRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserSessionRepository get() {
    return provideCookieRepository(module, provider.get());
  }

  public static CookieRepositoryFactory create(RepositoryBindingModule module,
      Provider<CookieRepository> provider) {
    return new CookieRepositoryFactory(module, provider);
  }

  public static UserSessionRepository provideCookieRepository(RepositoryBindingModule module,
      CookieRepository cookieRepository) {
    // The return value of the module call is dropped, so the object handed out is the argument
    // itself.
    module.bindCookieRepository(cookieRepository);
    dagger.internal.Preconditions.checkNotNullFromProvides(cookieRepository);
    return cookieRepository;
  }
}
