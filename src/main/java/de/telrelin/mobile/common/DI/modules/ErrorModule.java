/*
 * The presenter is returned as is, so whoever asks for Dismissible gets that same
 * UserInfoPresenter instance.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.Dismissible;
import de.telrelin.mobile.presentation.presenter.UserInfoPresenter;

/**
 * Module of the error screen: exposes the presenter under the Dismissible type it is injected as.
 */
public class ErrorModule {

    public Dismissible bindDismissible(UserInfoPresenter presenter) {
        return presenter;
    }
}
