/*
 * Provides RatingsRepository by taking a RatingsRepositoryImpl from the wrapped provider and
 * calling RepositoryBindingModule.bindRatingsRepository on it. It returns the same instance once
 * it is checked for null. The constructor and create just store the module and provider, and get
 * performs the lookup each time.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.RatingsRepositoryImpl;
import de.telrelin.mobile.domain.repository.RatingsRepository;

import javax.inject.Provider;

public final class RepositoryBindFactory implements Provider {
  public final RepositoryBindingModule module;

  public final Provider<RatingsRepositoryImpl> provider;

  public RepositoryBindFactory(RepositoryBindingModule module,
      Provider<RatingsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RatingsRepository get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryBindFactory create(RepositoryBindingModule module,
      Provider<RatingsRepositoryImpl> provider) {
    return new RepositoryBindFactory(module, provider);
  }

  public static RatingsRepository provideRepository(RepositoryBindingModule module,
      RatingsRepositoryImpl repository) {
    module.bindRatingsRepository(repository);
    // Throws a NullPointerException if the provider produced null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
