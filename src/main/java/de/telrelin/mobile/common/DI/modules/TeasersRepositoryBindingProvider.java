/*
 * Supplies TeasersRepository to injection. Each get takes a TeaserRepositoryImpl from
 * repositoryProvider, runs it through RepositoryBindingModule.bindTeasersRepository, checks it for
 * null and returns it. create and the constructor only store the two collaborators, so the whole
 * chain runs again on every get.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.TeaserRepositoryImpl;
import de.telrelin.mobile.domain.repository.TeasersRepository;

import javax.inject.Provider;

/**
 * Exposes TeaserRepositoryImpl under the TeasersRepository interface.
 */
public final class TeasersRepositoryBindingProvider implements Provider<TeasersRepository> {
  public final RepositoryBindingModule module;

  /**
   * Source of the TeaserRepositoryImpl; its scope decides whether every TeasersRepository handed
   * out is the same object.
   */
  public final Provider<TeaserRepositoryImpl> repositoryProvider;

  public TeasersRepositoryBindingProvider(RepositoryBindingModule module, Provider<TeaserRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeasersRepository get() {
    // The implementation is fetched on every get(); this class holds no instance of its own.
    return provideTeasersRepository(module, repositoryProvider.get());
  }

  public static TeasersRepositoryBindingProvider create(RepositoryBindingModule module, Provider<TeaserRepositoryImpl> repositoryProvider) {
    return new TeasersRepositoryBindingProvider(module, repositoryProvider);
  }

  /**
   * The result of bindTeasersRepository is not used. The caller always receives the same
   * repositoryImpl it supplied.
   */
  public static TeasersRepository provideTeasersRepository(RepositoryBindingModule instance, TeaserRepositoryImpl repositoryImpl) {
    instance.bindTeasersRepository(repositoryImpl);
    // Throws if the repository is null, so get never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repositoryImpl);
    return repositoryImpl;
  }
}
