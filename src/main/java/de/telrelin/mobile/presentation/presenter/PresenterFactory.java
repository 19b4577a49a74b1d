/*
 * Provider that builds a new MenuConfigPresenter on every get() from an AppConfigInteractor and a
 * GetMenuConfigsInteractor, each read from its provider only when get() runs.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.GetMenuConfigsInteractor;

import javax.inject.Provider;

public final class PresenterFactory implements Provider {
    public final Provider<AppConfigInteractor> configInteractorProvider;
    /**
     * Supplies the GetMenuConfigsInteractor that newInstance passes as the presenter's second
     * constructor argument.
     */
    public final Provider<GetMenuConfigsInteractor> sessionInteractorProvider;

    public PresenterFactory(Provider<AppConfigInteractor> configInteractorProvider, Provider<GetMenuConfigsInteractor> sessionInteractorProvider) {
        this.configInteractorProvider = configInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
    }

    public static PresenterFactory create(Provider<AppConfigInteractor> configInteractorProvider, Provider<GetMenuConfigsInteractor> sessionInteractorProvider) {
        return new PresenterFactory(configInteractorProvider, sessionInteractorProvider);
    }

    public static MenuConfigPresenter newInstance(AppConfigInteractor configInteractor, GetMenuConfigsInteractor sessionInteractor) {
        return new MenuConfigPresenter(configInteractor, sessionInteractor);
    }

    @Override
    public MenuConfigPresenter get() {
        // Both providers are asked once per call, in the constructor order of MenuConfigPresenter.
        return newInstance(configInteractorProvider.get(), sessionInteractorProvider.get());
    }
}
