/*
 * Two static setters for an ErrorFragment: one stores an AppConfigInteractor, the other stores a
 * Dismissible as the presenter. Each writes exactly one field.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.presentation.presenter.Dismissible;

public final class SheetViewInjector {

    public static void injectInteractor(ErrorFragment errorFragment, AppConfigInteractor appConfigInteractor) {
        errorFragment.appConfigInteractor = appConfigInteractor;
    }

    public static void injectPresenter(ErrorFragment errorFragment, Dismissible dismissible) {
        errorFragment.presenter = dismissible;
    }
}
