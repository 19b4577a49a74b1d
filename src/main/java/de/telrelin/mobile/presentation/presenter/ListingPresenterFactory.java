/*
 * Builds ProductDetailViewModel instances from nineteen provider dependencies and is itself a
 * Provider of ProductDetailViewModel. create wraps the providers in a new factory, and the
 * constructor keeps them in final public fields. get() resolves every provider once per call and
 * hands the results to newInstance, which invokes the ProductDetailViewModel constructor. The
 * factory's only state is these providers, and it caches nothing it builds. All nineteen
 * dependency types differ from one another, so in any of the four members the compiler catches an
 * argument placed in the wrong slot.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.AddProductsToBasketUseCase;
import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor;
import de.telrelin.mobile.domain.interactor.Command;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.ProductViewTrackingInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RecommendationProductsUseCase;
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;

import javax.inject.Provider;

/**
 * The annotation only silences unchecked and raw-type warnings for this class; it has no effect at
 * run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListingPresenterFactory implements Provider<ProductDetailViewModel> {
    // The nineteen provider fields are assigned once in the constructor and, within this class,
    // read only by get(). Each is asked for exactly one value per ProductDetailViewModel built.
    public final Provider<ProductDetailsLoader> productDetailsLoaderProvider;

    public final Provider<AddProductsToBasketUseCase> addProductsToBasketUseCaseProvider;

    public final Provider<AddToBasketContract> addToBasketContractProvider;

    public final Provider<Command> commandProvider;

    public final Provider<SessionIdInteractor> sessionIdInteractorProvider;

    public final Provider<RatingsInteractor> ratingsInteractorProvider;

    // Only one TrackingInteractor provider is used here, so no two parameters share a type;
    // CatalogPresenterFactory, by contrast, takes two.
    public final Provider<TrackingInteractor> trackingInteractorProvider;

    public final Provider<ProductViewTrackingInteractor> productViewTrackingInteractorProvider;

    public final Provider<UserInfoInteractor> userInfoInteractorProvider;

    public final Provider<AppConfigInteractor> appConfigInteractorProvider;

    public final Provider<SessionDataInteractor> sessionDataInteractorProvider;

    public final Provider<AppPreferences> appPreferencesProvider;

    // The three wishlist providers come in the order wishlists, add product, create wishlist, and
    // newInstance takes them in that same order. CatalogPresenterFactory takes create wishlist
    // before add product, so any argument list copied between the two factories must follow each
    // one's own signature. The differing types make a mix-up fail to compile.
    public final Provider<WishlistsInteractor> wishlistsInteractorProvider;

    public final Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider;

    public final Provider<CreateWishlistInteractor> createWishlistInteractorProvider;

    public final Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider;

    public final Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider;

    public final Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider;

    public final Provider<ObserveBooleanSetting> observeBooleanSettingProvider;

    // Takes the providers in the same order as create, get() and newInstance, and stores them
    // without checking for null. A null provider only surfaces as a NullPointerException once
    // get() is called.
    public ListingPresenterFactory(Provider<ProductDetailsLoader> productDetailsLoaderProvider,
        Provider<AddProductsToBasketUseCase> addProductsToBasketUseCaseProvider,
        Provider<AddToBasketContract> addToBasketContractProvider, Provider<Command> commandProvider,
        Provider<SessionIdInteractor> sessionIdInteractorProvider,
        Provider<RatingsInteractor> ratingsInteractorProvider,
        Provider<TrackingInteractor> trackingInteractorProvider,
        Provider<ProductViewTrackingInteractor> productViewTrackingInteractorProvider,
        Provider<UserInfoInteractor> userInfoInteractorProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider,
        Provider<SessionDataInteractor> sessionDataInteractorProvider,
        Provider<AppPreferences> appPreferencesProvider,
        Provider<WishlistsInteractor> wishlistsInteractorProvider,
        Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider,
        Provider<CreateWishlistInteractor> createWishlistInteractorProvider,
        Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider,
        Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider,
        Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider,
        Provider<ObserveBooleanSetting> observeBooleanSettingProvider) {
        // Each assignment copies the reference only. No provider is invoked here, so no dependency
        // is resolved until get() runs.
        this.productDetailsLoaderProvider = productDetailsLoaderProvider;
        this.addProductsToBasketUseCaseProvider = addProductsToBasketUseCaseProvider;
        this.addToBasketContractProvider = addToBasketContractProvider;
        this.commandProvider = commandProvider;
        this.sessionIdInteractorProvider = sessionIdInteractorProvider;
        this.ratingsInteractorProvider = ratingsInteractorProvider;
        this.trackingInteractorProvider = trackingInteractorProvider;
        this.productViewTrackingInteractorProvider = productViewTrackingInteractorProvider;
        this.userInfoInteractorProvider = userInfoInteractorProvider;
        this.appConfigInteractorProvider = appConfigInteractorProvider;
        this.sessionDataInteractorProvider = sessionDataInteractorProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.wishlistsInteractorProvider = wishlistsInteractorProvider;
        this.addWishlistProductInteractorProvider = addWishlistProductInteractorProvider;
        this.createWishlistInteractorProvider = createWishlistInteractorProvider;
        this.recommendationProductsUseCaseProvider = recommendationProductsUseCaseProvider;
        this.beaconTrackingInteractorProvider = beaconTrackingInteractorProvider;
        this.saveCarouselProductUseCaseProvider = saveCarouselProductUseCaseProvider;
        this.observeBooleanSettingProvider = observeBooleanSettingProvider;
    }

    // Every call returns a new ProductDetailViewModel, because newInstance always calls new.
    // Whether its dependencies are fresh or shared depends on what each provider returns.
    @Override
    public ProductDetailViewModel get() {
        // Arguments are evaluated left to right, so productDetailsLoaderProvider is queried first
        // and observeBooleanSettingProvider last. If any provider throws, get() propagates the
        // exception and no view model is created, but the providers earlier in the list have
        // already been called.
        return newInstance(
            productDetailsLoaderProvider.get(),
            addProductsToBasketUseCaseProvider.get(),
            addToBasketContractProvider.get(),
            commandProvider.get(),
            sessionIdInteractorProvider.get(),
            ratingsInteractorProvider.get(),
            trackingInteractorProvider.get(),
            productViewTrackingInteractorProvider.get(),
            userInfoInteractorProvider.get(),
            appConfigInteractorProvider.get(),
            sessionDataInteractorProvider.get(),
            appPreferencesProvider.get(),
            wishlistsInteractorProvider.get(),
            addWishlistProductInteractorProvider.get(),
            createWishlistInteractorProvider.get(),
            recommendationProductsUseCaseProvider.get(),
            beaconTrackingInteractorProvider.get(),
            saveCarouselProductUseCaseProvider.get(),
            observeBooleanSettingProvider.get());
    }

    // Static shorthand for the constructor that returns a new factory on every call, with no
    // checks and no caching. Two calls with the same providers give two independent factories that
    // build equivalent view models.
    public static ListingPresenterFactory create(
        Provider<ProductDetailsLoader> productDetailsLoaderProvider,
        Provider<AddProductsToBasketUseCase> addProductsToBasketUseCaseProvider,
        Provider<AddToBasketContract> addToBasketContractProvider,
        Provider<Command> commandProvider,
        Provider<SessionIdInteractor> sessionIdInteractorProvider,
        Provider<RatingsInteractor> ratingsInteractorProvider,
        Provider<TrackingInteractor> trackingInteractorProvider,
        Provider<ProductViewTrackingInteractor> productViewTrackingInteractorProvider,
        Provider<UserInfoInteractor> userInfoInteractorProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider,
        Provider<SessionDataInteractor> sessionDataInteractorProvider,
        Provider<AppPreferences> appPreferencesProvider,
        Provider<WishlistsInteractor> wishlistsInteractorProvider,
        Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider,
        Provider<CreateWishlistInteractor> createWishlistInteractorProvider,
        Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider,
        Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider,
        Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider,
        Provider<ObserveBooleanSetting> observeBooleanSettingProvider) {
        // Forwards the providers by position in the constructor's order. Because create and the
        // constructor share the same parameter list, the two must change together.
        return new ListingPresenterFactory(productDetailsLoaderProvider, addProductsToBasketUseCaseProvider, addToBasketContractProvider, commandProvider, sessionIdInteractorProvider, ratingsInteractorProvider, trackingInteractorProvider, productViewTrackingInteractorProvider, userInfoInteractorProvider, appConfigInteractorProvider, sessionDataInteractorProvider, appPreferencesProvider, wishlistsInteractorProvider, addWishlistProductInteractorProvider, createWishlistInteractorProvider, recommendationProductsUseCaseProvider, beaconTrackingInteractorProvider, saveCarouselProductUseCaseProvider, observeBooleanSettingProvider);
    }

    // Builds the view model from dependencies that are already resolved, without any provider, for
    // callers that hold the instances themselves. Within this class, get() is the caller.
    public static ProductDetailViewModel newInstance(
        ProductDetailsLoader productDetailsLoader,
        AddProductsToBasketUseCase addProductsToBasketUseCase,
        AddToBasketContract addToBasketContract, Command command,
        SessionIdInteractor sessionIdInteractor, RatingsInteractor ratingsInteractor,
        TrackingInteractor trackingInteractor,
        ProductViewTrackingInteractor productViewTrackingInteractor,
        UserInfoInteractor userInfoInteractor, AppConfigInteractor appConfigInteractor,
        SessionDataInteractor sessionDataInteractor, AppPreferences appPreferences,
        WishlistsInteractor wishlistsInteractor,
        AddWishlistProductInteractor addWishlistProductInteractor,
        CreateWishlistInteractor createWishlistInteractor,
        RecommendationProductsUseCase recommendationProductsUseCase,
        BeaconTrackingInteractor beaconTrackingInteractor,
        SaveCarouselProductUseCase saveCarouselProductUseCase,
        ObserveBooleanSetting observeBooleanSetting) {
        // Passes all nineteen values to ProductDetailViewModel in declaration order. A new
        // dependency has to be added here and in newInstance's parameters, get(), create, the
        // constructor and the field list, at the same position in each.
        return new ProductDetailViewModel(productDetailsLoader, addProductsToBasketUseCase, addToBasketContract, command, sessionIdInteractor, ratingsInteractor, trackingInteractor, productViewTrackingInteractor, userInfoInteractor, appConfigInteractor, sessionDataInteractor, appPreferences, wishlistsInteractor, addWishlistProductInteractor, createWishlistInteractor, recommendationProductsUseCase, beaconTrackingInteractor, saveCarouselProductUseCase, observeBooleanSetting);
    }
}
