/*
 * Supplies TrackingRepository to injection. Each get takes a TrackingRepositoryImpl from
 * repositoryProvider, passes it through an AppModule binding method, checks it for null and
 * returns it. create and the constructor only store the module and the provider, so no instance is
 * kept here.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.TrackingRepositoryImpl;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

/**
 * Exposes TrackingRepositoryImpl as TrackingRepository via AppModule.
 */
public final class TrackingRepositoryBindingProvider implements Provider<TrackingRepository> {
  public final AppModule module;

  /**
   * Queried on every get; its scope decides whether all callers share one TrackingRepositoryImpl.
   */
  public final Provider<TrackingRepositoryImpl> repositoryProvider;

  public TrackingRepositoryBindingProvider(AppModule module, Provider<TrackingRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrackingRepository get() {
    // No caching happens here; every get() consults repositoryProvider.
    return provideTrackingRepository(module, repositoryProvider.get());
  }

  public static TrackingRepositoryBindingProvider create(AppModule module, Provider<TrackingRepositoryImpl> repositoryProvider) {
    return new TrackingRepositoryBindingProvider(module, repositoryProvider);
  }

  /**
   * The method called is bindProductRepository, though the type is TrackingRepository. Its result
   * is ignored and repositoryImpl is returned.
   */
  public static TrackingRepository provideTrackingRepository(AppModule instance, TrackingRepositoryImpl repositoryImpl) {
    instance.bindProductRepository(repositoryImpl);
    // Throws on a null repository, so get never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repositoryImpl);
    return repositoryImpl;
  }
}
