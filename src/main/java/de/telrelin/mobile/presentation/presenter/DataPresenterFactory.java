/*
 * Provider that returns a new BasketCountPresenter on every get(), built from the
 * UserInfoInteractor taken from interactorProvider at that moment; create and newInstance are
 * static shortcuts for the constructor and for building the presenter directly.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.UserInfoInteractor;

import javax.inject.Provider;

public final class DataPresenterFactory implements Provider {
    public final Provider<UserInfoInteractor> interactorProvider;

    public DataPresenterFactory(Provider<UserInfoInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static DataPresenterFactory create(Provider<UserInfoInteractor> interactorProvider) {
        return new DataPresenterFactory(interactorProvider);
    }

    public static BasketCountPresenter newInstance(UserInfoInteractor interactor) {
        return new BasketCountPresenter(interactor);
    }

    @Override
    public BasketCountPresenter get() {
        return newInstance(interactorProvider.get());
    }
}
