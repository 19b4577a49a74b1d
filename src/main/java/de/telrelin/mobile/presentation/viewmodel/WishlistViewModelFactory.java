/*
 * Builds WishlistViewModel instances on demand. The factory holds a Provider for each dependency
 * and asks them for instances only inside get(). Each call therefore yields a new view model built
 * from whatever the providers return at that moment. create() is a static equivalent of the
 * constructor. newInstance() builds the view model from dependencies that are already resolved, so
 * a caller holding instances can skip the providers. The constructor, create(), get() and
 * newInstance() all list the sixteen dependencies in one order.
 */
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
 * Builds a WishlistViewModel from sixteen providers, named as the WishlistViewModel constructor
 * names its parameters.
 */
public final class WishlistViewModelFactory implements Provider
{
    /**
     * Each field holds a provider, not a resolved dependency, so constructing the factory resolves
     * nothing. Whether repeated get() calls share instances depends only on what each provider
     * returns. The fields are final and set once in the constructor.
     */
    public final Provider<WishlistPagedProductsUseCase> getWishlistUseCase;
    public final Provider<WishlistUpdateInteractor> updateWishlistUseCase;
    public final Provider<GetWishlistUseCase> updateWishlistBoughtProductsUseCase;
    public final Provider<AddToWishlistInteractor> setProductAsBoughtUseCase;
    public final Provider<WishlistAddUseCase> deleteWishlistUseCase;
    public final Provider<DeleteProductFromWishlistInteractor> deleteProductFromWishlistUseCase;
    public final Provider<AddProductsToBasketUseCase> addProductToBasketUseCase;
    public final Provider<ShareWishlistInteractor> shareWishlistUseCase;
    public final Provider<SessionIdInteractor> getCurrentShopDomainInteractor;
    public final Provider<AppPreferences> applicationLocalDataInteractor;
    public final Provider<AppConfigInteractor> getAppConfigInteractor;
    public final Provider<ProductDetailsLoader> getProductDetailsInteractor;
    public final Provider<TrackingInteractor> trackingInteractor;
    public final Provider<AddWishlistProductInteractor> addProductToWishListUseCase;
    public final Provider<TrackingUseCase> trackEventUseCase;
    /**
     * Resolved like every other dependency, once per get() call, and handed to the view model as
     * its last constructor argument.
     */
    public final Provider<Logger> appLogger;

    /**
     * Stores the providers without checking them. A null provider goes unnoticed here and only
     * shows up as a NullPointerException when get() calls it.
     */
    public WishlistViewModelFactory(Provider<WishlistPagedProductsUseCase> getWishlistUseCase, Provider<WishlistUpdateInteractor> updateWishlistUseCase, Provider<GetWishlistUseCase> updateWishlistBoughtProductsUseCase, Provider<AddToWishlistInteractor> setProductAsBoughtUseCase, Provider<WishlistAddUseCase> deleteWishlistUseCase, Provider<DeleteProductFromWishlistInteractor> deleteProductFromWishlistUseCase, Provider<AddProductsToBasketUseCase> addProductToBasketUseCase, Provider<ShareWishlistInteractor> shareWishlistUseCase, Provider<SessionIdInteractor> getCurrentShopDomainInteractor, Provider<AppPreferences> applicationLocalDataInteractor, Provider<AppConfigInteractor> getAppConfigInteractor, Provider<ProductDetailsLoader> getProductDetailsInteractor, Provider<TrackingInteractor> trackingInteractor, Provider<AddWishlistProductInteractor> addProductToWishListUseCase, Provider<TrackingUseCase> trackEventUseCase, Provider<Logger> appLogger)
    {
        this.getWishlistUseCase = getWishlistUseCase;
        this.updateWishlistUseCase = updateWishlistUseCase;
        this.updateWishlistBoughtProductsUseCase = updateWishlistBoughtProductsUseCase;
        this.setProductAsBoughtUseCase = setProductAsBoughtUseCase;
        this.deleteWishlistUseCase = deleteWishlistUseCase;
        this.deleteProductFromWishlistUseCase = deleteProductFromWishlistUseCase;
        this.addProductToBasketUseCase = addProductToBasketUseCase;
        this.shareWishlistUseCase = shareWishlistUseCase;
        this.getCurrentShopDomainInteractor = getCurrentShopDomainInteractor;
        this.applicationLocalDataInteractor = applicationLocalDataInteractor;
        this.getAppConfigInteractor = getAppConfigInteractor;
        this.getProductDetailsInteractor = getProductDetailsInteractor;
        this.trackingInteractor = trackingInteractor;
        this.addProductToWishListUseCase = addProductToWishListUseCase;
        this.trackEventUseCase = trackEventUseCase;
        this.appLogger = appLogger;
    }

    /**
     * Every call constructs a new WishlistViewModel through newInstance(), so two calls never
     * return the same object. Java evaluates arguments left to right. If one provider throws, its
     * exception leaves get() unchanged, and the providers after it in the list are never called.
     */
    @Override
    public WishlistViewModel get()
    {
        // All sixteen providers are resolved on every call in field order; this order must match
        // newInstance() and the WishlistViewModel constructor exactly.
        return newInstance(getWishlistUseCase.get(), updateWishlistUseCase.get(), updateWishlistBoughtProductsUseCase.get(), setProductAsBoughtUseCase.get(), deleteWishlistUseCase.get(), deleteProductFromWishlistUseCase.get(), addProductToBasketUseCase.get(), shareWishlistUseCase.get(), getCurrentShopDomainInteractor.get(), applicationLocalDataInteractor.get(), getAppConfigInteractor.get(), getProductDetailsInteractor.get(), trackingInteractor.get(), addProductToWishListUseCase.get(), trackEventUseCase.get(), appLogger.get());
    }

    /**
     * Static equivalent of the constructor with the same parameter list. It adds no checks or
     * caching, so each call returns a new factory.
     */
    public static WishlistViewModelFactory create(Provider<WishlistPagedProductsUseCase> getWishlistUseCase, Provider<WishlistUpdateInteractor> updateWishlistUseCase, Provider<GetWishlistUseCase> updateWishlistBoughtProductsUseCase, Provider<AddToWishlistInteractor> setProductAsBoughtUseCase, Provider<WishlistAddUseCase> deleteWishlistUseCase, Provider<DeleteProductFromWishlistInteractor> deleteProductFromWishlistUseCase, Provider<AddProductsToBasketUseCase> addProductToBasketUseCase, Provider<ShareWishlistInteractor> shareWishlistUseCase, Provider<SessionIdInteractor> getCurrentShopDomainInteractor, Provider<AppPreferences> applicationLocalDataInteractor, Provider<AppConfigInteractor> getAppConfigInteractor, Provider<ProductDetailsLoader> getProductDetailsInteractor, Provider<TrackingInteractor> trackingInteractor, Provider<AddWishlistProductInteractor> addProductToWishListUseCase, Provider<TrackingUseCase> trackEventUseCase, Provider<Logger> appLogger)
    {
        return new WishlistViewModelFactory(getWishlistUseCase, updateWishlistUseCase, updateWishlistBoughtProductsUseCase, setProductAsBoughtUseCase, deleteWishlistUseCase, deleteProductFromWishlistUseCase, addProductToBasketUseCase, shareWishlistUseCase, getCurrentShopDomainInteractor, applicationLocalDataInteractor, getAppConfigInteractor, getProductDetailsInteractor, trackingInteractor, addProductToWishListUseCase, trackEventUseCase, appLogger);
    }

    /**
     * Both AddToWishlistInteractor and DeleteProductFromWishlistInteractor appear; they are distinct types,
     * so swapping them fails to compile, but same-typed additions later would not.
     */
    public static WishlistViewModel newInstance(WishlistPagedProductsUseCase getWishlistUseCase, WishlistUpdateInteractor updateWishlistUseCase, GetWishlistUseCase updateWishlistBoughtProductsUseCase, AddToWishlistInteractor setProductAsBoughtUseCase, WishlistAddUseCase deleteWishlistUseCase, DeleteProductFromWishlistInteractor deleteProductFromWishlistUseCase, AddProductsToBasketUseCase addProductToBasketUseCase, ShareWishlistInteractor shareWishlistUseCase, SessionIdInteractor getCurrentShopDomainInteractor, AppPreferences applicationLocalDataInteractor, AppConfigInteractor getAppConfigInteractor, ProductDetailsLoader getProductDetailsInteractor, TrackingInteractor trackingInteractor, AddWishlistProductInteractor addProductToWishListUseCase, TrackingUseCase trackEventUseCase, Logger appLogger)
    {
        // Passes dependencies straight through without null checks; a null from any provider
        // reaches the view model unchanged.
        return new WishlistViewModel(getWishlistUseCase, updateWishlistUseCase, updateWishlistBoughtProductsUseCase, setProductAsBoughtUseCase, deleteWishlistUseCase, deleteProductFromWishlistUseCase, addProductToBasketUseCase, shareWishlistUseCase, getCurrentShopDomainInteractor, applicationLocalDataInteractor, getAppConfigInteractor, getProductDetailsInteractor, trackingInteractor, addProductToWishListUseCase, trackEventUseCase, appLogger);
    }
}
