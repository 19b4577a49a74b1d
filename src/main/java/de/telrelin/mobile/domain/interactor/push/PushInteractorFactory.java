/*
 * Holds three providers and caches nothing. get resolves them in the order the fields are declared
 * and hands them to newInstance, which calls the NotificationCenterInteractor constructor. Unlike
 * the other factories, the Context comes first here. Swapping the argument order in newInstance
 * would not compile, because the three parameter types differ. Each get therefore returns a
 * separate interactor. Repositories are shared only if their providers return the same objects.
 */
package de.telrelin.mobile.domain.interactor.push;

import android.content.Context;

import de.telrelin.mobile.data.repository.push.PushNotificationRepository;
import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

/**
 * Builds a new NotificationCenterInteractor on every get(); the arguments go in constructor order:
 * context, push repository, config repository.
 */
public final class PushInteractorFactory implements Provider<NotificationCenterInteractor> {
  /**
   * Resolved first in get(), never at construction.
   */
  public final Provider<Context> contextProvider;

  public final Provider<PushNotificationRepository> pushRepositoryProvider;

  /**
   * Resolved last in get(), once per call.
   */
  public final Provider<AppConfigRepository> applicationRepositoryProvider;

  /**
   * Stores the providers as given. A null one fails only when get() uses it.
   */
  public PushInteractorFactory(Provider<Context> contextProvider,
      Provider<PushNotificationRepository> pushRepositoryProvider,
      Provider<AppConfigRepository> applicationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  /**
   * Each call builds a new interactor from freshly resolved dependencies.
   */
  @Override
  public NotificationCenterInteractor get() {
    return newInstance(contextProvider.get(), pushRepositoryProvider.get(), applicationRepositoryProvider.get());
  }

  /**
   * Only wraps the providers, just like the constructor.
   */
  public static PushInteractorFactory create(Provider<Context> contextProvider,
      Provider<PushNotificationRepository> pushRepositoryProvider,
      Provider<AppConfigRepository> applicationRepositoryProvider) {
    return new PushInteractorFactory(contextProvider, pushRepositoryProvider, applicationRepositoryProvider);
  }

  /**
   * Calls the constructor directly, with no caching or checks.
   */
  public static NotificationCenterInteractor newInstance(Context context,
      PushNotificationRepository pushRepository, AppConfigRepository applicationRepository) {
    return new NotificationCenterInteractor(context, pushRepository, applicationRepository);
  }
}
