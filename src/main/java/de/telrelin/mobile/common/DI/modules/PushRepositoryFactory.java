/*
 * Binds PushRepositoryImpl to PushNotificationRepository. get resolves the implementation through
 * its Provider on each call, passes it to AirshipModule.pushRepository and rejects a null result
 * with NullPointerException. No instance is cached here, so whether callers share one repository
 * depends on the scope of the supplied Provider.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.push.PushNotificationRepository;
import de.telrelin.mobile.data.repository.push.PushRepositoryImpl;

import javax.inject.Provider;

public final class PushRepositoryFactory implements Provider {
  public final AirshipModule module;

  public final Provider<PushRepositoryImpl> pushRepositoryProvider;

  public PushRepositoryFactory(AirshipModule module,
      Provider<PushRepositoryImpl> pushRepositoryProvider) {
    this.module = module;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public PushNotificationRepository get() {
    return providePushRepository(module, pushRepositoryProvider.get());
  }

  public static PushRepositoryFactory create(AirshipModule module,
      Provider<PushRepositoryImpl> pushRepositoryProvider) {
    return new PushRepositoryFactory(module, pushRepositoryProvider);
  }

  public static PushNotificationRepository providePushRepository(AirshipModule module,
      PushRepositoryImpl pushRepository) {
    PushNotificationRepository repository = module.pushRepository(pushRepository);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
