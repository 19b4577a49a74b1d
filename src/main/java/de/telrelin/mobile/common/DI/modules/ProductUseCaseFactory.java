/*
 * Supplies AppConfigInteractor. get pulls an AppConfigInteractorImpl from its Provider at call
 * time, not at construction, and passes it to AppModule.bindProductUseCase, which returns it under
 * the interface type. The null check makes a null from the module fail at once with
 * NullPointerException.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractorImpl;

import javax.inject.Provider;

public final class ProductUseCaseFactory implements Provider {
  public final AppModule module;

  public final Provider<AppConfigInteractorImpl> interactorProvider;

  public ProductUseCaseFactory(AppModule module,
      Provider<AppConfigInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppConfigInteractor get() {
    return provideProductUseCase(module, interactorProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ProductUseCaseFactory create(AppModule module,
      Provider<AppConfigInteractorImpl> interactorProvider) {
    return new ProductUseCaseFactory(module, interactorProvider);
  }

  public static AppConfigInteractor provideProductUseCase(AppModule module,
      AppConfigInteractorImpl interactor) {
    AppConfigInteractor useCase = module.bindProductUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
