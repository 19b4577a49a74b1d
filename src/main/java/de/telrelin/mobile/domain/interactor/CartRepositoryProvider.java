/*
 * Injection factory for UserInfoInteractor, built from a UserRepository and an Android Context.
 * Each get() call resolves both Providers again and passes the values to newInstance, so the
 * instances used depend on how those Providers are bound.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Provider;

public final class CartRepositoryProvider implements Provider {
    public final Provider<UserRepository> sessionRepositoryProvider;

    public final Provider<Context> contextProvider;

    public CartRepositoryProvider(Provider<UserRepository> sessionRepositoryProvider, Provider<Context> contextProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserInfoInteractor get() {
        return newInstance(sessionRepositoryProvider.get(), contextProvider.get());
    }

    public static CartRepositoryProvider create(Provider<UserRepository> sessionRepositoryProvider, Provider<Context> contextProvider) {
        return new CartRepositoryProvider(sessionRepositoryProvider, contextProvider);
    }

    /**
     * Static path that skips the Providers, for callers that already hold both dependencies.
     */
    public static UserInfoInteractor newInstance(UserRepository sessionRepository, Context context) {
        return new UserInfoInteractor(sessionRepository, context);
    }
}
