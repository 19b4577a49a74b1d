/*
 * Returns whatever UserRepository.getUserSession() gives on each execute() call, with no caching
 * or transformation here, so a null or stale session passes straight through.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.user.UserSessionData;
import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Inject;

public class SessionDataInteractorImpl implements SessionDataInteractor {

    public UserRepository sessionRepository;

    @Inject
    public SessionDataInteractorImpl(UserRepository repository) {
        sessionRepository = repository;
    }

    @Override
    public UserSessionData execute() {
        return sessionRepository.getUserSession();
    }
}
