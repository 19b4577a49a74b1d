/*
 * Supplies the Boolean LiveData that AppModule builds from an AppConfigRepository. Each get()
 * pulls a repository from repositoryProvider and hands it, with the stored module, to the static
 * provideBlockNetworkCalls. Whether the repository is shared across calls depends on how that
 * provider is scoped.
 */
package de.telrelin.mobile.common.DI.modules;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class ConsentLiveDataFactory implements Provider<LiveData<Boolean>> {
  public final AppModule module;

  public final Provider<AppConfigRepository> repositoryProvider;

  public ConsentLiveDataFactory(AppModule module, Provider<AppConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The module's LiveData is passed to dagger.internal.Preconditions.checkNotNullFromProvides before it is returned. The same object
   * is handed back unchanged.
   */
  public static LiveData<Boolean> provideBlockNetworkCalls(
      AppModule module, AppConfigRepository repository) {
    LiveData<Boolean> data = module.provideBlockNetworkCalls(repository);
    dagger.internal.Preconditions.checkNotNullFromProvides(data);
    return data;
  }

  @Override
  public LiveData<Boolean> get() {
    // The factory caches nothing, so every get() makes a fresh module call, and repeated calls may
    // yield different LiveData objects if the module creates one each time.
    return provideBlockNetworkCalls(module, repositoryProvider.get());
  }

  public static ConsentLiveDataFactory create(
      AppModule module, Provider<AppConfigRepository> repositoryProvider) {
    return new ConsentLiveDataFactory(module, repositoryProvider);
  }
}
