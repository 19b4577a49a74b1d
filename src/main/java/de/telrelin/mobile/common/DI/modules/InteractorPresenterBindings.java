package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractorImpl;
import de.telrelin.mobile.presentation.presenter.ConfigurablePresenter;
import de.telrelin.mobile.presentation.presenter.RatingsPresenter;

/**
 * Binds the ratings interactor and presenter to the types they are injected as.
 */
public class InteractorPresenterBindings {
    /**
     * The parameter is named presenter but receives the interactor implementation. Returning it
     * unchanged makes both types share one object.
     */
    public RatingsInteractor bindInteractor(RatingsInteractorImpl presenter) {
        return presenter;
    }

    /**
     * Hands back the given RatingsPresenter as ConfigurablePresenter. The object is not wrapped or
     * copied.
     */
    public ConfigurablePresenter bindPresenter(RatingsPresenter presenter) {
        return presenter;
    }
}
