/*
 * Builds WishlistViewModel instances from five providers and is itself a Provider of
 * WishlistViewModel. create makes a new factory, and the constructor stores the providers. get()
 * resolves each provider once and passes the values to newInstance, which calls the
 * WishlistViewModel constructor. The factory keeps no view model between calls.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingPresenterFactory implements Provider<WishlistViewModel> {
    public final Provider<Logger> loggerProvider;

    public final Provider<AppConfigInteractor> appConfigInteractorProvider;

    public final Provider<WishlistsInteractor> wishlistsInteractorProvider;

    public final Provider<CreateWishlistInteractor> createWishlistInteractorProvider;

    public final Provider<UserInfoInteractor> userInfoInteractorProvider;

    // Stores the providers without null checks; a null one causes a NullPointerException only when
    // get() runs.
    public LoggingPresenterFactory(Provider<Logger> loggerProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider,
        Provider<WishlistsInteractor> wishlistsInteractorProvider,
        Provider<CreateWishlistInteractor> createWishlistInteractorProvider,
        Provider<UserInfoInteractor> userInfoInteractorProvider) {
        this.loggerProvider = loggerProvider;
        this.appConfigInteractorProvider = appConfigInteractorProvider;
        this.wishlistsInteractorProvider = wishlistsInteractorProvider;
        this.createWishlistInteractorProvider = createWishlistInteractorProvider;
        this.userInfoInteractorProvider = userInfoInteractorProvider;
    }

    // Each call builds a new WishlistViewModel. The providers are queried left to right starting
    // with loggerProvider, and an exception from any of them ends the call before the view model
    // exists.
    @Override
    public WishlistViewModel get() {
        return newInstance(
            loggerProvider.get(),
            appConfigInteractorProvider.get(),
            wishlistsInteractorProvider.get(),
            createWishlistInteractorProvider.get(),
            userInfoInteractorProvider.get());
    }

    // Returns a new factory on each call, with no checks or caching.
    public static LoggingPresenterFactory create(Provider<Logger> loggerProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider,
        Provider<WishlistsInteractor> wishlistsInteractorProvider,
        Provider<CreateWishlistInteractor> createWishlistInteractorProvider,
        Provider<UserInfoInteractor> userInfoInteractorProvider) {
        return new LoggingPresenterFactory(loggerProvider, appConfigInteractorProvider, wishlistsInteractorProvider, createWishlistInteractorProvider, userInfoInteractorProvider);
    }

    // Builds the view model from dependencies that are already resolved. The five parameter types
    // all differ, so a misplaced argument fails to compile.
    public static WishlistViewModel newInstance(Logger logger,
        AppConfigInteractor appConfigInteractor, WishlistsInteractor wishlistsInteractor,
        CreateWishlistInteractor createWishlistInteractor, UserInfoInteractor userInfoInteractor) {
        return new WishlistViewModel(logger, appConfigInteractor, wishlistsInteractor, createWishlistInteractor, userInfoInteractor);
    }
}
