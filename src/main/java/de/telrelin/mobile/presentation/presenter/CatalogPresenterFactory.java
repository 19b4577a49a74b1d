/*
 * Builds WelcomePresenter instances from twenty-one javax.inject.Provider dependencies, and is
 * itself a Provider of WelcomePresenter, so it can be handed to any code that asks a Provider for
 * one. The static create method wraps the providers in a new factory, and the constructor stores
 * them unchanged. Each get() call resolves every provider once and passes the results to
 * newInstance, which calls the WelcomePresenter constructor. Argument order is the one rule all
 * four members share: each dependency must sit in the same position as in WelcomePresenter's
 * constructor. The factory's only state is the stored providers, and it keeps no presenter it has
 * built.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor;
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractor;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUseCase;
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting;
import de.telrelin.mobile.domain.interactor.PersonalisedWelcomeInteractor;
import de.telrelin.mobile.domain.interactor.RecommendationProductsUseCase;
import de.telrelin.mobile.domain.interactor.StoryUseCase;
import de.telrelin.mobile.domain.interactor.TrackingErrorLogger;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.WelcomeGoodieInteractor;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractor;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.interactor.push.NotificationCenterInteractor;
import de.telrelin.mobile.presentation.controller.LoadingTimer;

import javax.inject.Provider;

/**
 * The suppression covers the whole class and only silences unchecked and raw-type compiler
 * warnings; removing it changes nothing at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogPresenterFactory implements Provider<WelcomePresenter> {
    // Each provider field is final and assigned once in the constructor. Within this class only
    // get() reads it, asking it for one value per presenter built. Public access lets other code
    // read the providers but not replace them.
    public final Provider<WelcomeTeasersInteractor> welcomeTeasersInteractorProvider;

    public final Provider<LoadingTimer> loadingTimerProvider;

    // Two providers of the same TrackingInteractor type sit side by side, and the compiler cannot
    // tell them apart. Swapping them here, in the constructor, in get() or in newInstance would
    // silently hand each tracking interactor to the other WelcomePresenter parameter.
    public final Provider<TrackingInteractor> trackingInteractorProvider;

    // This second TrackingInteractor provider is always passed right after
    // trackingInteractorProvider. Whether it yields the same object as the first depends on how
    // the two providers were built, which this class does not decide.
    public final Provider<TrackingInteractor> trackingInteractorProvider2;

    public final Provider<CarouselProductsInteractor> carouselProductsInteractorProvider;

    public final Provider<AddToBasketContract> addToBasketContractProvider;

    public final Provider<AppConfigInteractor> appConfigInteractorProvider;

    public final Provider<KombiShoppingConfigUseCase> kombiShoppingConfigUseCaseProvider;

    public final Provider<TrackingUseCase> trackingUseCaseProvider;

    public final Provider<StoryUseCase> storyUseCaseProvider;

    public final Provider<WishlistsInteractor> wishlistsInteractorProvider;

    public final Provider<CreateWishlistInteractor> createWishlistInteractorProvider;

    public final Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider;

    public final Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider;

    public final Provider<ObserveBooleanSetting> observeBooleanSettingProvider;

    public final Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider;

    public final Provider<TrackingErrorLogger> trackingErrorLoggerProvider;

    public final Provider<Logger> loggerProvider;

    public final Provider<PersonalisedWelcomeInteractor> personalisedWelcomeInteractorProvider;

    public final Provider<WelcomeGoodieInteractor> welcomeGoodieInteractorProvider;

    public final Provider<NotificationCenterInteractor> notificationCenterInteractorProvider;

    // Stores each provider as given, with no null check. A null provider is only noticed when
    // get() dereferences it and throws a NullPointerException, so a successfully constructed
    // factory is not proof that it can build a presenter.
    public CatalogPresenterFactory(
        Provider<WelcomeTeasersInteractor> welcomeTeasersInteractorProvider,
        Provider<LoadingTimer> loadingTimerProvider,
        Provider<TrackingInteractor> trackingInteractorProvider,
        Provider<TrackingInteractor> trackingInteractorProvider2,
        Provider<CarouselProductsInteractor> carouselProductsInteractorProvider,
        Provider<AddToBasketContract> addToBasketContractProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider,
        Provider<KombiShoppingConfigUseCase> kombiShoppingConfigUseCaseProvider,
        Provider<TrackingUseCase> trackingUseCaseProvider,
        Provider<StoryUseCase> storyUseCaseProvider,
        Provider<WishlistsInteractor> wishlistsInteractorProvider,
        Provider<CreateWishlistInteractor> createWishlistInteractorProvider,
        Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider,
        Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider,
        Provider<ObserveBooleanSetting> observeBooleanSettingProvider,
        Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider,
        Provider<TrackingErrorLogger> trackingErrorLoggerProvider,
        Provider<Logger> loggerProvider,
        Provider<PersonalisedWelcomeInteractor> personalisedWelcomeInteractorProvider,
        Provider<WelcomeGoodieInteractor> welcomeGoodieInteractorProvider,
        Provider<NotificationCenterInteractor> notificationCenterInteractorProvider) {
        // The order of these assignments does not matter, but each parameter must go to the field
        // of the same name, because the two TrackingInteractor providers share a type.
        this.welcomeTeasersInteractorProvider = welcomeTeasersInteractorProvider;
        this.loadingTimerProvider = loadingTimerProvider;
        this.trackingInteractorProvider = trackingInteractorProvider;
        this.trackingInteractorProvider2 = trackingInteractorProvider2;
        this.carouselProductsInteractorProvider = carouselProductsInteractorProvider;
        this.addToBasketContractProvider = addToBasketContractProvider;
        this.appConfigInteractorProvider = appConfigInteractorProvider;
        this.kombiShoppingConfigUseCaseProvider = kombiShoppingConfigUseCaseProvider;
        this.trackingUseCaseProvider = trackingUseCaseProvider;
        this.storyUseCaseProvider = storyUseCaseProvider;
        this.wishlistsInteractorProvider = wishlistsInteractorProvider;
        this.createWishlistInteractorProvider = createWishlistInteractorProvider;
        this.addWishlistProductInteractorProvider = addWishlistProductInteractorProvider;
        this.recommendationProductsUseCaseProvider = recommendationProductsUseCaseProvider;
        this.observeBooleanSettingProvider = observeBooleanSettingProvider;
        this.beaconTrackingInteractorProvider = beaconTrackingInteractorProvider;
        this.trackingErrorLoggerProvider = trackingErrorLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.personalisedWelcomeInteractorProvider = personalisedWelcomeInteractorProvider;
        this.welcomeGoodieInteractorProvider = welcomeGoodieInteractorProvider;
        this.notificationCenterInteractorProvider = notificationCenterInteractorProvider;
    }

    // Every call builds a brand-new WelcomePresenter, because newInstance always uses new. Whether
    // the dependencies inside it are fresh depends on whether each provider returns a new or a
    // shared object.
    @Override
    public WelcomePresenter get() {
        // Java evaluates arguments left to right, so the providers are queried in the listed
        // order, from welcomeTeasersInteractorProvider to notificationCenterInteractorProvider. If
        // one of them throws, the exception leaves get() and no presenter is built, but the
        // providers before it have already been called.
        return newInstance(
            welcomeTeasersInteractorProvider.get(),
            loadingTimerProvider.get(),
            trackingInteractorProvider.get(),
            trackingInteractorProvider2.get(),
            carouselProductsInteractorProvider.get(),
            addToBasketContractProvider.get(),
            appConfigInteractorProvider.get(),
            kombiShoppingConfigUseCaseProvider.get(),
            trackingUseCaseProvider.get(),
            storyUseCaseProvider.get(),
            wishlistsInteractorProvider.get(),
            createWishlistInteractorProvider.get(),
            addWishlistProductInteractorProvider.get(),
            recommendationProductsUseCaseProvider.get(),
            observeBooleanSettingProvider.get(),
            beaconTrackingInteractorProvider.get(),
            trackingErrorLoggerProvider.get(),
            loggerProvider.get(),
            personalisedWelcomeInteractorProvider.get(),
            welcomeGoodieInteractorProvider.get(),
            notificationCenterInteractorProvider.get());
    }

    // Static shorthand for the constructor. It returns a new factory on every call and does no
    // checking or caching, so two calls with the same providers give two independent but
    // equivalent factories.
    public static CatalogPresenterFactory create(
        Provider<WelcomeTeasersInteractor> welcomeTeasersInteractorProvider,
        Provider<LoadingTimer> loadingTimerProvider,
        Provider<TrackingInteractor> trackingInteractorProvider,
        Provider<TrackingInteractor> trackingInteractorProvider2,
        Provider<CarouselProductsInteractor> carouselProductsInteractorProvider,
        Provider<AddToBasketContract> addToBasketContractProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider,
        Provider<KombiShoppingConfigUseCase> kombiShoppingConfigUseCaseProvider,
        Provider<TrackingUseCase> trackingUseCaseProvider,
        Provider<StoryUseCase> storyUseCaseProvider,
        Provider<WishlistsInteractor> wishlistsInteractorProvider,
        Provider<CreateWishlistInteractor> createWishlistInteractorProvider,
        Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider,
        Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider,
        Provider<ObserveBooleanSetting> observeBooleanSettingProvider,
        Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider,
        Provider<TrackingErrorLogger> trackingErrorLoggerProvider,
        Provider<Logger> loggerProvider,
        Provider<PersonalisedWelcomeInteractor> personalisedWelcomeInteractorProvider,
        Provider<WelcomeGoodieInteractor> welcomeGoodieInteractorProvider,
        Provider<NotificationCenterInteractor> notificationCenterInteractorProvider) {
        // Passes the providers through by position. Because the constructor also takes them by
        // position, the two TrackingInteractor providers must keep the same relative order as in
        // the constructor signature.
        return new CatalogPresenterFactory(welcomeTeasersInteractorProvider, loadingTimerProvider, trackingInteractorProvider, trackingInteractorProvider2, carouselProductsInteractorProvider, addToBasketContractProvider, appConfigInteractorProvider, kombiShoppingConfigUseCaseProvider, trackingUseCaseProvider, storyUseCaseProvider, wishlistsInteractorProvider, createWishlistInteractorProvider, addWishlistProductInteractorProvider, recommendationProductsUseCaseProvider, observeBooleanSettingProvider, beaconTrackingInteractorProvider, trackingErrorLoggerProvider, loggerProvider, personalisedWelcomeInteractorProvider, welcomeGoodieInteractorProvider, notificationCenterInteractorProvider);
    }

    // Builds a WelcomePresenter straight from dependencies that are already resolved, skipping the
    // providers. get() is one caller; any other caller must supply the values in the same order,
    // with trackingInteractor before trackingInteractor1.
    public static WelcomePresenter newInstance(WelcomeTeasersInteractor welcomeTeasersInteractor,
        LoadingTimer loadingTimer, TrackingInteractor trackingInteractor,
        TrackingInteractor trackingInteractor1, CarouselProductsInteractor carouselProductsInteractor,
        AddToBasketContract addToBasketContract, AppConfigInteractor appConfigInteractor,
        KombiShoppingConfigUseCase kombiShoppingConfigUseCase,
        TrackingUseCase trackingUseCase, StoryUseCase storyUseCase,
        WishlistsInteractor wishlistsInteractor,
        CreateWishlistInteractor createWishlistInteractor,
        AddWishlistProductInteractor addWishlistProductInteractor,
        RecommendationProductsUseCase recommendationProductsUseCase,
        ObserveBooleanSetting observeBooleanSetting,
        BeaconTrackingInteractor beaconTrackingInteractor,
        TrackingErrorLogger trackingErrorLogger, Logger logger,
        PersonalisedWelcomeInteractor personalisedWelcomeInteractor,
        WelcomeGoodieInteractor welcomeGoodieInteractor,
        NotificationCenterInteractor notificationCenterInteractor) {
        // Forwards all twenty-one arguments in declaration order to the WelcomePresenter
        // constructor. Adding or removing a presenter dependency means changing this call,
        // newInstance's parameter list, get(), create, the constructor and the field list
        // together.
        return new WelcomePresenter(welcomeTeasersInteractor, loadingTimer, trackingInteractor, trackingInteractor1, carouselProductsInteractor, addToBasketContract, appConfigInteractor, kombiShoppingConfigUseCase, trackingUseCase, storyUseCase, wishlistsInteractor, createWishlistInteractor, addWishlistProductInteractor, recommendationProductsUseCase, observeBooleanSetting, beaconTrackingInteractor, trackingErrorLogger, logger, personalisedWelcomeInteractor, welcomeGoodieInteractor, notificationCenterInteractor);
    }
}
