/*
 * Resolves an AppConfigRepository, a UserSessionRepository and an Android Context from Providers
 * on each get() call and passes them, in that order, to newInstance, which calls the interactor's
 * constructor; create builds the factory from the three Providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Provider;

/**
 * Builds a CookiesInteractor. The goodieRepositoryProvider field actually holds a
 * UserSessionRepository provider.
 */
public final class PriceFilterStoreProvider implements Provider {
    public final Provider<AppConfigRepository> appRepositoryProvider;

    public final Provider<UserSessionRepository> goodieRepositoryProvider;

    public final Provider<Context> contextProvider;

    public PriceFilterStoreProvider(Provider<AppConfigRepository> appRepositoryProvider, Provider<UserSessionRepository> goodieRepositoryProvider, Provider<Context> contextProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.goodieRepositoryProvider = goodieRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CookiesInteractor get() {
        // Each call asks all three Providers again, so whether the repositories are shared between
        // interactors depends on their bindings.
        return newInstance(appRepositoryProvider.get(), goodieRepositoryProvider.get(), contextProvider.get());
    }

    public static PriceFilterStoreProvider create(Provider<AppConfigRepository> appRepositoryProvider, Provider<UserSessionRepository> goodieRepositoryProvider, Provider<Context> contextProvider) {
        return new PriceFilterStoreProvider(appRepositoryProvider, goodieRepositoryProvider, contextProvider);
    }

    /**
     * Argument order must follow the constructor: app repository, session repository, context.
     */
    public static CookiesInteractor newInstance(AppConfigRepository appRepository, UserSessionRepository goodieRepository, Context context) {
        return new CookiesInteractor(appRepository, goodieRepository, context);
    }
}
