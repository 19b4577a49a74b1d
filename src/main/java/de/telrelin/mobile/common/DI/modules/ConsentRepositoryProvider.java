/*
 * Supplies the ConsentRepository by resolving a OneTrustConsentRepository from its provider and
 * returning it under the interface type. get resolves the concrete repository on each call. The
 * constructor and create only store the module and provider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.consent.ConsentRepository;
import de.telrelin.mobile.data.repository.consent.OneTrustConsentRepository;

import javax.inject.Provider;

public final class ConsentRepositoryProvider
  implements Provider<ConsentRepository>
{
  public final ConsentModule module;
  public final Provider<OneTrustConsentRepository> oneTrustConsentRepositoryProvider;
  
  public ConsentRepositoryProvider(ConsentModule module, Provider<OneTrustConsentRepository> repositoryProvider)
  {
    this.module = module;
    this.oneTrustConsentRepositoryProvider = repositoryProvider;
  }
  
  public static ConsentRepositoryProvider create(ConsentModule module, Provider<OneTrustConsentRepository> repositoryProvider)
  {
    return new ConsentRepositoryProvider(module, repositoryProvider);
  }
  
  /**
   * The module is called for its binding only. Its result is discarded and the passed repository
   * is returned as is.
   */
  public static ConsentRepository provideConsentRepository(ConsentModule module, OneTrustConsentRepository repository)
  {
    module.bindConsentRepository(repository);
    // A null repository from the provider stops here with NullPointerException rather than
    // reaching consumers.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
  
  @Override
  public ConsentRepository get()
  {
    // Nothing is cached here, so whether repeated get calls share one repository depends on the
    // injected provider.
    return provideConsentRepository(this.module, this.oneTrustConsentRepositoryProvider.get());
  }
}
