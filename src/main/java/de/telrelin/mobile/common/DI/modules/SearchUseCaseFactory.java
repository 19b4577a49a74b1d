/*
 * Supplies ProductDetailsLoader by fetching a ProductDetailsLoaderImpl from its Provider inside
 * get and passing it to AppModule.bindSearchUseCase, which returns it unchanged under the
 * interface. AppModule marks that method @Singleton, but this factory keeps no instance itself, so
 * every get repeats the lookup and the null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoaderImpl;

import javax.inject.Provider;

public final class SearchUseCaseFactory implements Provider {
  public final AppModule module;

  public final Provider<ProductDetailsLoaderImpl> interactorProvider;

  public SearchUseCaseFactory(AppModule module,
      Provider<ProductDetailsLoaderImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProductDetailsLoader get() {
    return provideSearchUseCase(module, interactorProvider.get());
  }

  public static SearchUseCaseFactory create(AppModule module,
      Provider<ProductDetailsLoaderImpl> interactorProvider) {
    return new SearchUseCaseFactory(module, interactorProvider);
  }

  public static ProductDetailsLoader provideSearchUseCase(AppModule module,
      ProductDetailsLoaderImpl interactor) {
    ProductDetailsLoader loader = module.bindSearchUseCase(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(loader);
    return loader;
  }
}
