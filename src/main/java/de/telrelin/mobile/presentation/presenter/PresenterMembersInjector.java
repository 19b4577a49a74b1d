/*
 * Sets the dependencies of an existing MainPresenter one field at a time: each of the thirty
 * static methods takes the presenter and one value and assigns it to a single field, with no
 * checks and no return value. The class holds no state of its own. Each method writes a different
 * field, so they can run in any order, but a field keeps whatever value MainPresenter gave it
 * until its method has run. Because the fields are assigned from this class, they cannot be
 * private or final in MainPresenter.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigReceiver;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.ConsentVisibilityInteractor;
import de.telrelin.mobile.domain.interactor.EnvironmentSelector;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.GoodieSetter;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigListener;
import de.telrelin.mobile.domain.interactor.MenuConfigInteractor;
import de.telrelin.mobile.domain.interactor.MsValuesUpdateInteractor;
import de.telrelin.mobile.domain.interactor.NewUserWishlistInteractor;
import de.telrelin.mobile.domain.interactor.OptinBannerEventInteractor;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.ProductsOverviewDataInteractor;
import de.telrelin.mobile.domain.interactor.ProductsPageInteractor;
import de.telrelin.mobile.domain.interactor.PushEventInteractor;
import de.telrelin.mobile.domain.interactor.Resettable;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUrlInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.UpdateMediaCodeUseCase;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.UserNewnessInteractor;
import de.telrelin.mobile.domain.interactor.WishlistCountInteractor;
import de.telrelin.mobile.domain.interactor.CookieConsentInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentUrlInteractor;
import de.telrelin.mobile.domain.interactor.consent.OptinBannerTrackingInteractor;
import de.telrelin.mobile.presentation.controller.GoodiesController;

import javax.inject.Named;

public final class PresenterMembersInjector {
    @Named("webtrekk_adjust")
    public static void injectWebtrekkAdjust(MainPresenter instance, TrackingInteractor trackingInteractor) {
        instance.trackingInteractor = trackingInteractor;
    }

    public static void injectTrackingSession(MainPresenter instance, Resettable setWebtrekkInteractor) {
        instance.setWebtrekkInteractor = setWebtrekkInteractor;
    }

    /**
     * Method names do not follow the fields they set: injectViewState stores an
     * UpdateMediaCodeUseCase, and injectPayment a PushEventInteractor, so find a setter by the
     * field it assigns.
     */
    public static void injectViewState(MainPresenter instance, UpdateMediaCodeUseCase updateMediaCodeInteractor) {
        instance.updateMediaCodeInteractor = updateMediaCodeInteractor;
    }

    public static void injectProductList(MainPresenter instance, SessionDataInteractor userSessionDataInteractor) {
        instance.userSessionDataInteractor = userSessionDataInteractor;
    }

    /**
     * ConsentUrlInteractor is the same type that ConsentPresenterFactory passes to
     * WebViewPresenter.
     */
    public static void injectConsentConfig(MainPresenter instance, ConsentUrlInteractor addConsentStringUseCase) {
        instance.addConsentStringUseCase = addConsentStringUseCase;
    }

    public static void injectConsentFlow(MainPresenter instance, TrackingUrlInteractor addWebtrekkParamsUseCase) {
        instance.addWebtrekkParamsUseCase = addWebtrekkParamsUseCase;
    }

    public static void injectSettings(MainPresenter instance, CookieConsentInteractor applyOptInBannerUseCase) {
        instance.applyOptInBannerUseCase = applyOptInBannerUseCase;
    }

    /**
     * Stores a FilterSelectionContract, the type on which the filter presenters call applyFilter
     * for navigation, under the name clearProductsInteractor.
     */
    public static void injectNavigator(MainPresenter instance, FilterSelectionContract clearProductsInteractor) {
        instance.clearProductsInteractor = clearProductsInteractor;
    }

    /**
     * AppConfigInteractor is also the type RatingsPresenter reads getConfig() from.
     */
    public static void injectConfigInteractor(MainPresenter instance, AppConfigInteractor getAppConfigInteractor) {
        instance.getAppConfigInteractor = getAppConfigInteractor;
    }

    public static void injectSearch(MainPresenter instance, ProductDetailsLoader getProductInteractor) {
        instance.getProductInteractor = getProductInteractor;
    }

    public static void injectBasket(MainPresenter instance, ProductsPageInteractor getProductsInteractor) {
        instance.getProductsInteractor = getProductsInteractor;
    }

    public static void injectWishlist(MainPresenter instance, ProductsOverviewDataInteractor getProductsOverviewDataInteractor) {
        instance.getProductsOverviewDataInteractor = getProductsOverviewDataInteractor;
    }

    /**
     * UserInfoInteractor is the same type that DataPresenterFactory gives to BasketCountPresenter.
     */
    public static void injectProductInteractor(MainPresenter instance, UserInfoInteractor getUserInfoInteractor) {
        instance.getUserInfoInteractor = getUserInfoInteractor;
    }

    public static void injectCategory(MainPresenter instance, WishlistCountInteractor getWishlistsCountUseCase) {
        instance.getWishlistsCountUseCase = getWishlistsCountUseCase;
    }

    public static void injectController(MainPresenter instance, GoodiesController goodiesController) {
        instance.goodiesController = goodiesController;
    }

    /**
     * AppPreferences here is the type that ConsentPresenterFactory supplies through its
     * consentInteractor provider.
     */
    public static void injectConsent(MainPresenter instance, AppPreferences localDataInteractor) {
        instance.localDataInteractor = localDataInteractor;
    }

    /**
     * A null argument is stored as is, here and in every other method of this class.
     */
    public static void injectLogger(MainPresenter instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectOrder(MainPresenter instance, UserNewnessInteractor notifyUserCookiesInteractor) {
        instance.notifyUserCookiesInteractor = notifyUserCookiesInteractor;
    }

    public static void injectCheckout(MainPresenter instance, NewUserWishlistInteractor refreshWishlistsUseCase) {
        instance.refreshWishlistsUseCase = refreshWishlistsUseCase;
    }

    public static void injectSearchResult(MainPresenter instance, EnvironmentSelector setAppBackendEndpointInteractor) {
        instance.setAppBackendEndpointInteractor = setAppBackendEndpointInteractor;
    }

    public static void injectAccount(MainPresenter instance, AppConfigReceiver setAppConfigInteractor) {
        instance.setAppConfigInteractor = setAppConfigInteractor;
    }

    public static void injectNotification(MainPresenter instance, GoodieSetter setGoodieStatusInteractor) {
        instance.setGoodieStatusInteractor = setGoodieStatusInteractor;
    }

    public static void injectProfile(MainPresenter instance, KombiShoppingConfigListener setKombiShoppingConfigInteractor) {
        instance.setKombiShoppingConfigInteractor = setKombiShoppingConfigInteractor;
    }

    public static void injectRecommendation(MainPresenter instance, MenuConfigInteractor setMenuConfigInteractor) {
        instance.setMenuConfigInteractor = setMenuConfigInteractor;
    }

    public static void injectVoucher(MainPresenter instance, OptinBannerEventInteractor setOptInBannerUseCase) {
        instance.setOptInBannerUseCase = setOptInBannerUseCase;
    }

    public static void injectStockStatus(MainPresenter instance, MsValuesUpdateInteractor setupFlushListenerUseCase) {
        instance.setupFlushListenerUseCase = setupFlushListenerUseCase;
    }

    public static void injectDelivery(MainPresenter instance, ConsentVisibilityInteractor shouldShowOptInBannerUseCase) {
        instance.shouldShowOptInBannerUseCase = shouldShowOptInBannerUseCase;
    }

    public static void injectConsentPolicy(MainPresenter instance, OptinBannerTrackingInteractor trackConsentCenterAction) {
        instance.trackConsentCenterAction = trackConsentCenterAction;
    }

    /**
     * TrackingUseCase is also a constructor dependency of WebViewPresenter and PopViewModel in the
     * factories of this package.
     */
    public static void injectSettingsStore(MainPresenter instance, TrackingUseCase trackEventUseCase) {
        instance.trackEventUseCase = trackEventUseCase;
    }

    /**
     * Calling any method here a second time simply replaces the earlier value.
     */
    public static void injectPayment(MainPresenter instance, PushEventInteractor trackPushEventUseCase) {
        instance.trackPushEventUseCase = trackPushEventUseCase;
    }
}
