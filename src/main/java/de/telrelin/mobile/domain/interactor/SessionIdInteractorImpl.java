/*
 * Answers execute() with the app version string read from AppConfigRepository on every call;
 * nothing is stored between calls.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Inject;

public class SessionIdInteractorImpl implements SessionIdInteractor {

    public AppConfigRepository appRepository;

    @Inject
    public SessionIdInteractorImpl(AppConfigRepository repository) {
        appRepository = repository;
    }

    @Override
    public String execute() {
        return appRepository.getAppVersion();
    }
}
