/*
 * Supplies a GoodieSetter by taking a GoodieSetterImpl from the provider and passing it through
 * AppModule.bindSessionUseCase before returning it. The class implements the raw Provider type, so
 * get() is declared to return GoodieSetter through a covariant override.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.GoodieSetter;
import de.telrelin.mobile.domain.interactor.GoodieSetterImpl;

import javax.inject.Provider;

/**
 * Exposes a GoodieSetterImpl from the injected provider as a GoodieSetter.
 */
public final class GoodieSetterFactory implements Provider {
  public final AppModule module;

  public final Provider<GoodieSetterImpl> provider;

  public GoodieSetterFactory(AppModule module, Provider<GoodieSetterImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GoodieSetter get() {
    // Each get() pulls from the provider again; nothing is cached in this factory.
    return provideActionInteractor(module, provider.get());
  }

  /**
   * Static constructor that does the same as new.
   */
  public static GoodieSetterFactory create(AppModule module,
      Provider<GoodieSetterImpl> provider) {
    return new GoodieSetterFactory(module, provider);
  }

  public static GoodieSetter provideActionInteractor(AppModule module,
      GoodieSetterImpl interactor) {
    // Called for its effect only; the setter argument is returned unchanged.
    module.bindSessionUseCase(interactor);
    // A null implementation throws a NullPointerException here, after the module call.
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }
}
