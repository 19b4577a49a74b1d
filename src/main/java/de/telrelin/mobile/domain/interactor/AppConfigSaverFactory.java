/*
 * Builds AppConfigSaver instances for dependency injection from a Context provider and an
 * AppConfigRepository provider, or directly from the two values through newInstance.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class AppConfigSaverFactory implements Provider<AppConfigSaver> {
  public final Provider<Context> contextProvider;

  public final Provider<AppConfigRepository> repositoryProvider;

  public AppConfigSaverFactory(Provider<Context> contextProvider,
      Provider<AppConfigRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppConfigSaver get() {
    // Both providers are asked again on every call, so each get() yields a new saver. The Context
    // and repository inside it are shared only if their providers return shared instances.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static AppConfigSaverFactory create(Provider<Context> contextProvider,
      Provider<AppConfigRepository> repositoryProvider) {
    return new AppConfigSaverFactory(contextProvider, repositoryProvider);
  }

  /**
   * Construction path that bypasses the providers. The arguments go to the AppConfigSaver
   * constructor in the same order, Context first.
   */
  public static AppConfigSaver newInstance(Context context, AppConfigRepository repository) {
    return new AppConfigSaver(context, repository);
  }
}
