/*
 * Provides CategoryFilterPresenter by taking a CategoryFilterPresenterImpl from its provider and
 * routing it through InteractorBindingsModule.bindPresenter, which returns its argument unchanged.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenterImpl;

import javax.inject.Provider;

public final class PresenterBindingProvider implements Provider<CategoryFilterPresenter> {
  public final InteractorBindingsModule module;

  public final Provider<CategoryFilterPresenterImpl> presenterProvider;

  public PresenterBindingProvider(InteractorBindingsModule module, Provider<CategoryFilterPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CategoryFilterPresenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  /**
   * The module call's result is ignored, and the impl itself is returned after Dagger's null
   * check. This class has no static create method, so it is built directly with its constructor.
   */
  public static CategoryFilterPresenter providePresenter(InteractorBindingsModule module, CategoryFilterPresenterImpl categoryFilterPresenterImpl) {
    module.bindPresenter(categoryFilterPresenterImpl);
    dagger.internal.Preconditions.checkNotNullFromProvides(categoryFilterPresenterImpl);
    return categoryFilterPresenterImpl;
  }
}
