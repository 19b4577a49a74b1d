/*
 * Injection factory for IsFirstAppStartInteractor, built from an AppConfigRepository and an
 * Android Context. get() resolves both Providers on every call and forwards them to newInstance;
 * create wraps the Providers in a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class SearchRepositoryProvider implements Provider {
    public final Provider<AppConfigRepository> appRepositoryProvider;

    public final Provider<Context> contextProvider;

    public SearchRepositoryProvider(Provider<AppConfigRepository> appRepositoryProvider, Provider<Context> contextProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public IsFirstAppStartInteractor get() {
        // A new interactor is constructed on every call; this class keeps no instance of its own.
        return newInstance(appRepositoryProvider.get(), contextProvider.get());
    }

    public static SearchRepositoryProvider create(Provider<AppConfigRepository> appRepositoryProvider, Provider<Context> contextProvider) {
        return new SearchRepositoryProvider(appRepositoryProvider, contextProvider);
    }

    public static IsFirstAppStartInteractor newInstance(AppConfigRepository appRepository, Context context) {
        return new IsFirstAppStartInteractor(appRepository, context);
    }
}
