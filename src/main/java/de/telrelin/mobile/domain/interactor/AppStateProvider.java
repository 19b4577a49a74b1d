/*
 * Injection factory that builds AddToWishlistInteractor from a UserRepository, a
 * WishlistRepository and an Android Context. get() asks each of the three Providers for a value on
 * every call and hands them, in that order, to newInstance; create wraps the Providers once for
 * reuse.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Provider;

public final class AppStateProvider implements Provider {
    public final Provider<UserRepository> sessionRepositoryProvider;

    public final Provider<WishlistRepository> cartRepositoryProvider;

    public final Provider<Context> contextProvider;

    public AppStateProvider(Provider<UserRepository> sessionRepositoryProvider, Provider<WishlistRepository> cartRepositoryProvider, Provider<Context> contextProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AddToWishlistInteractor get() {
        // Argument order must match the AddToWishlistInteractor constructor: session repository,
        // then cart repository, then context; the two repositories have different types, so a swap
        // would not compile.
        return newInstance(sessionRepositoryProvider.get(), cartRepositoryProvider.get(), contextProvider.get());
    }

    public static AppStateProvider create(Provider<UserRepository> sessionRepositoryProvider, Provider<WishlistRepository> cartRepositoryProvider, Provider<Context> contextProvider) {
        return new AppStateProvider(sessionRepositoryProvider, cartRepositoryProvider, contextProvider);
    }

    public static AddToWishlistInteractor newInstance(UserRepository sessionRepository, WishlistRepository cartRepository, Context context) {
        return new AddToWishlistInteractor(sessionRepository, cartRepository, context);
    }
}
