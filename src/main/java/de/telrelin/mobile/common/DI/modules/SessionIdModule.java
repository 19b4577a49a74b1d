/*
 * Maps SessionIdInteractorImpl to the SessionIdInteractor interface by returning its argument
 * unchanged, with the binding marked @Singleton.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;

import javax.inject.Singleton;

/**
 * Binds the session id interactor to its interface.
 */
public class SessionIdModule {

    @Singleton
    public SessionIdInteractor bindSessionIdInteractor(SessionIdInteractorImpl interactor) {
        return interactor;
    }
}
