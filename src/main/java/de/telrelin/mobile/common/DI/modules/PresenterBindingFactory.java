/*
 * Exposes a UserInfoPresenter as a Dismissible through ErrorModule.bindDismissible, failing with
 * NullPointerException rather than returning null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.Dismissible;
import de.telrelin.mobile.presentation.presenter.UserInfoPresenter;

public final class PresenterBindingFactory {
  public static Dismissible provideBoundPresenter(ErrorModule module, UserInfoPresenter presenter) {
    Dismissible dismissible = module.bindDismissible(presenter);
    dagger.internal.Preconditions.checkNotNullFromProvides(dismissible);
    return dismissible;
  }
}
