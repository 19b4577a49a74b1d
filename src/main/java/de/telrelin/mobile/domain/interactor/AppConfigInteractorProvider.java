/*
 * Injection factory for AppConfigInteractorImpl: get() resolves the repository from its Provider
 * on each call and passes it to newInstance, while create and newInstance build the factory or the
 * interactor directly.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class AppConfigInteractorProvider implements Provider {
    public final Provider<AppConfigRepository> repositoryProvider;

    public AppConfigInteractorProvider(Provider<AppConfigRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AppConfigInteractorImpl get() {
        // Provider is implemented raw, so this covariant return type is what gives callers the
        // concrete class.
        return newInstance(repositoryProvider.get());
    }

    public static AppConfigInteractorProvider create(Provider<AppConfigRepository> repositoryProvider) {
        return new AppConfigInteractorProvider(repositoryProvider);
    }

    public static AppConfigInteractorImpl newInstance(AppConfigRepository repository) {
        return new AppConfigInteractorImpl(repository);
    }
}
