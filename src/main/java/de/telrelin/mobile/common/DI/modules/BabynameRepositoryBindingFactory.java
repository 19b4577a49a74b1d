/*
 * Turns a provider of BabynameRepositoryImpl into a provider of the BabynameRepository interface,
 * and lets the module see each instance before it is handed out. create and the constructor only
 * store the module and provider; the work happens in get().
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.BabynameRepository;
import de.telrelin.mobile.data.repository.BabynameRepositoryImpl;

import javax.inject.Provider;

/**
 * Exposes a BabynameRepositoryImpl from the injected provider as a BabynameRepository.
 */
public final class BabynameRepositoryBindingFactory implements Provider {
  /**
   * Receives a bindDataRepository call for each instance passed through provideRepository.
   */
  public final RepositoryBindingModule module;

  public final Provider<BabynameRepositoryImpl> provider;

  public BabynameRepositoryBindingFactory(RepositoryBindingModule module,
      Provider<BabynameRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BabynameRepository get() {
    // Each get() asks the provider anew, so scoping depends entirely on that provider.
    return provideRepository(module, provider.get());
  }

  public static BabynameRepositoryBindingFactory create(RepositoryBindingModule module,
      Provider<BabynameRepositoryImpl> provider) {
    return new BabynameRepositoryBindingFactory(module, provider);
  }

  public static BabynameRepository provideRepository(RepositoryBindingModule module,
      BabynameRepositoryImpl babynameRepository) {
    // Only called for its effect; the argument, not this result, is returned.
    module.bindDataRepository(babynameRepository);
    // Throws NullPointerException if the implementation provider returned null, after the module
    // has already been given that value.
    dagger.internal.Preconditions.checkNotNullFromProvides(babynameRepository);
    return babynameRepository;
  }
}
