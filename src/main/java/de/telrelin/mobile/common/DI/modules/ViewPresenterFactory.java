/*
 * Exposes a RatingsPresenter as a ConfigurablePresenter through the static providePresenter, which
 * uses InteractorPresenterBindings.bindPresenter; get() on an instance cannot supply a presenter.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.ConfigurablePresenter;
import de.telrelin.mobile.presentation.presenter.RatingsPresenter;

import javax.inject.Provider;

public final class ViewPresenterFactory implements Provider<ConfigurablePresenter> {

  // Only the static provision method is used.
  @Override
  public ConfigurablePresenter get() {
    throw new UnsupportedOperationException();
  }

  public static ConfigurablePresenter providePresenter(
      InteractorPresenterBindings instance, RatingsPresenter presenter) {
    instance.bindPresenter(presenter);
    // Callers receive the presenter argument, not bindPresenter's result.
    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
