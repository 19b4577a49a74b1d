package de.telrelin.mobile.presentation.viewmodel;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.domain.interactor.AddProductsToBasketUseCase;
import de.telrelin.mobile.domain.interactor.AddToWishlistInteractor;
import de.telrelin.mobile.domain.interactor.DeleteProductFromWishlistInteractor;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.GetWishlistUseCase;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.ShareWishlistInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.WishlistAddUseCase;
import de.telrelin.mobile.domain.interactor.WishlistPagedProductsUseCase;
import de.telrelin.mobile.domain.interactor.WishlistUpdateInteractor;

import javax.inject.Provider;

/**
 * Builds a WishlistViewModel from sixteen providers; field names like basketInteractor or
 * locationInteractor do not describe the types they carry, so rely on the generic types.
 */
public final class MainViewModelFactory implements Provider
{
    public final Provider<WishlistPagedProductsUseCase> basketInteractor;
    public final Provider<WishlistUpdateInteractor> searchInteractor;
    public final Provider<GetWishlistUseCase> notificationInteractor;
    public final Provider<AddToWishlistInteractor> filterInteractor;
    public final Provider<WishlistAddUseCase> storeInteractor;
    public final Provider<DeleteProductFromWishlistInteractor> locationInteractor;
    public final Provider<AddProductsToBasketUseCase> customerInteractor;
    public final Provider<ShareWishlistInteractor> priceInteractor;
    public final Provider<SessionIdInteractor> orderInteractor;
    public final Provider<AppPreferences> adsInteractor;
    public final Provider<AppConfigInteractor> userInteractor;
    public final Provider<ProductDetailsLoader> paymentInteractor;
    public final Provider<TrackingInteractor> sessionInteractor;
    public final Provider<AddWishlistProductInteractor> trackingInteractor;
    public final Provider<TrackingUseCase> teaserSectionsInteractor;
    public final Provider<Logger> appLogger;

    public MainViewModelFactory(Provider<WishlistPagedProductsUseCase> basketInteractor, Provider<WishlistUpdateInteractor> searchInteractor, Provider<GetWishlistUseCase> notificationInteractor, Provider<AddToWishlistInteractor> filterInteractor, Provider<WishlistAddUseCase> storeInteractor, Provider<DeleteProductFromWishlistInteractor> locationInteractor, Provider<AddProductsToBasketUseCase> customerInteractor, Provider<ShareWishlistInteractor> priceInteractor, Provider<SessionIdInteractor> orderInteractor, Provider<AppPreferences> adsInteractor, Provider<AppConfigInteractor> userInteractor, Provider<ProductDetailsLoader> paymentInteractor, Provider<TrackingInteractor> sessionInteractor, Provider<AddWishlistProductInteractor> trackingInteractor, Provider<TrackingUseCase> teaserSectionsInteractor, Provider<Logger> appLogger)
    {
        this.basketInteractor = basketInteractor;
        this.searchInteractor = searchInteractor;
        this.notificationInteractor = notificationInteractor;
        this.filterInteractor = filterInteractor;
        this.storeInteractor = storeInteractor;
        this.locationInteractor = locationInteractor;
        this.customerInteractor = customerInteractor;
        this.priceInteractor = priceInteractor;
        this.orderInteractor = orderInteractor;
        this.adsInteractor = adsInteractor;
        this.userInteractor = userInteractor;
        this.paymentInteractor = paymentInteractor;
        this.sessionInteractor = sessionInteractor;
        this.trackingInteractor = trackingInteractor;
        this.teaserSectionsInteractor = teaserSectionsInteractor;
        this.appLogger = appLogger;
    }

    @Override
    public WishlistViewModel get()
    {
        // All sixteen providers are resolved on every call in field order; this order must match
        // newInstance() and the WishlistViewModel constructor exactly.
        return newInstance(basketInteractor.get(), searchInteractor.get(), notificationInteractor.get(), filterInteractor.get(), storeInteractor.get(), locationInteractor.get(), customerInteractor.get(), priceInteractor.get(), orderInteractor.get(), adsInteractor.get(), userInteractor.get(), paymentInteractor.get(), sessionInteractor.get(), trackingInteractor.get(), teaserSectionsInteractor.get(), appLogger.get());
    }

    public static MainViewModelFactory create(Provider<WishlistPagedProductsUseCase> basketInteractor, Provider<WishlistUpdateInteractor> searchInteractor, Provider<GetWishlistUseCase> notificationInteractor, Provider<AddToWishlistInteractor> filterInteractor, Provider<WishlistAddUseCase> storeInteractor, Provider<DeleteProductFromWishlistInteractor> locationInteractor, Provider<AddProductsToBasketUseCase> customerInteractor, Provider<ShareWishlistInteractor> priceInteractor, Provider<SessionIdInteractor> orderInteractor, Provider<AppPreferences> adsInteractor, Provider<AppConfigInteractor> userInteractor, Provider<ProductDetailsLoader> paymentInteractor, Provider<TrackingInteractor> sessionInteractor, Provider<AddWishlistProductInteractor> trackingInteractor, Provider<TrackingUseCase> teaserSectionsInteractor, Provider<Logger> appLogger)
    {
        return new MainViewModelFactory(basketInteractor, searchInteractor, notificationInteractor, filterInteractor, storeInteractor, locationInteractor, customerInteractor, priceInteractor, orderInteractor, adsInteractor, userInteractor, paymentInteractor, sessionInteractor, trackingInteractor, teaserSectionsInteractor, appLogger);
    }

    /**
     * Both AddToWishlistInteractor and DeleteProductFromWishlistInteractor appear; they are distinct types,
     * so swapping them fails to compile, but same-typed additions later would not.
     */
    public static WishlistViewModel newInstance(WishlistPagedProductsUseCase basketInteractor, WishlistUpdateInteractor searchInteractor, GetWishlistUseCase notificationInteractor, AddToWishlistInteractor filterInteractor, WishlistAddUseCase storeInteractor, DeleteProductFromWishlistInteractor locationInteractor, AddProductsToBasketUseCase customerInteractor, ShareWishlistInteractor priceInteractor, SessionIdInteractor orderInteractor, AppPreferences adsInteractor, AppConfigInteractor userInteractor, ProductDetailsLoader paymentInteractor, TrackingInteractor sessionInteractor, AddWishlistProductInteractor trackingInteractor, TrackingUseCase teaserSectionsInteractor, Logger appLogger)
    {
        // Passes dependencies straight through without null checks; a null from any provider
        // reaches the view model unchanged.
        return new WishlistViewModel(basketInteractor, searchInteractor, notificationInteractor, filterInteractor, storeInteractor, locationInteractor, customerInteractor, priceInteractor, orderInteractor, adsInteractor, userInteractor, paymentInteractor, sessionInteractor, trackingInteractor, teaserSectionsInteractor, appLogger);
    }
}
