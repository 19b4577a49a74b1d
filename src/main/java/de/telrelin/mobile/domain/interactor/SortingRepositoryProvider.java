/*
 * Injection factory for ObserveAppBlockedUseCase, built from an AppConfigRepository and an Android
 * Context. get() resolves both Providers on each call and hands them to newInstance; create wraps
 * the two Providers in a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class SortingRepositoryProvider implements Provider {
    public final Provider<AppConfigRepository> appRepositoryProvider;

    public final Provider<Context> contextProvider;

    public SortingRepositoryProvider(Provider<AppConfigRepository> appRepositoryProvider, Provider<Context> contextProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ObserveAppBlockedUseCase get() {
        // Builds a fresh use case per call; this factory keeps no instance.
        return newInstance(appRepositoryProvider.get(), contextProvider.get());
    }

    public static SortingRepositoryProvider create(Provider<AppConfigRepository> appRepositoryProvider, Provider<Context> contextProvider) {
        return new SortingRepositoryProvider(appRepositoryProvider, contextProvider);
    }

    public static ObserveAppBlockedUseCase newInstance(AppConfigRepository appRepository, Context context) {
        return new ObserveAppBlockedUseCase(appRepository, context);
    }
}
