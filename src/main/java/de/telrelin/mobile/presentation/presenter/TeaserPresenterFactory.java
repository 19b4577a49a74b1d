/*
 * Supplies PopViewModel instances for javax.inject. The constructor stores twenty-three providers,
 * and each get() reads one value from every provider and hands them, in a fixed order, to
 * newInstance, which calls the PopViewModel constructor. Nothing is resolved until get() runs, and
 * each call builds a new view model from fresh provider reads. create wraps the constructor, and
 * newInstance builds a view model from dependencies a caller already holds. Adding or removing a
 * dependency means changing the field list, constructor, create, newInstance and get together,
 * keeping the same position in each.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor;
import de.telrelin.mobile.domain.interactor.CategoryApplier;
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractor;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.CriteoProductsInteractor;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting;
import de.telrelin.mobile.domain.interactor.ProductsOverviewDataInteractor;
import de.telrelin.mobile.domain.interactor.ProductsPageInteractor;
import de.telrelin.mobile.domain.interactor.ResultMessageCallback;
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase;
import de.telrelin.mobile.domain.interactor.SavePopItemInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SetCarouselProductsInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.model.teaser.Story;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;

import java.util.List;

import javax.inject.Provider;

/**
 * Implementing the raw Provider type allows get() to return PopViewModel as a covariant override
 * of Object get().
 */
public final class TeaserPresenterFactory implements Provider {
    /**
     * Field names do not follow the provided types. This one supplies the FilterSelectionContract
     * that the filter presenters use for navigation, while cartInteractor, for example, supplies a
     * CategoryApplier.
     */
    public final Provider<FilterSelectionContract> navigator;
    public final Provider<CategoryApplier> cartInteractor;
    /**
     * This field and the next both provide TrackingInteractor, so swapping them in any argument
     * list still compiles; only their position tells them apart.
     */
    public final Provider<TrackingInteractor> productDetailInteractor;
    public final Provider<TrackingInteractor> productListInteractor;
    /**
     * Two providers have parameterized types, this one and storyInteractor with
     * ResultMessageCallback of Story; their type arguments belong to the declared dependency and
     * must stay the same in every argument list.
     */
    public final Provider<TeasersScreenCallback<List<TeaserSection>>> teaserSectionsInteractor;
    public final Provider<AddToBasketContract> shopInteractor;
    public final Provider<SessionDataInteractor> filterInteractor;
    public final Provider<CarouselProductsInteractor> settingsInteractor;
    public final Provider<TrackingUseCase> sortingInteractor;
    /**
     * AppConfigInteractor is also supplied to WebViewPresenter and MenuConfigPresenter by the
     * other factories here and injected into RatingsPresenter.
     */
    public final Provider<AppConfigInteractor> configInteractor;
    public final Provider<ResultMessageCallback<Story>> storyInteractor;
    public final Provider<ProductsPageInteractor> basketInteractor;
    public final Provider<ProductsOverviewDataInteractor> wishlistInteractor;
    public final Provider<UserInfoInteractor> sessionInteractor;
    public final Provider<SetCarouselProductsInteractor> userInteractor;
    public final Provider<CreateWishlistInteractor> searchInteractor;
    public final Provider<WishlistsInteractor> consentInteractor;
    public final Provider<AddWishlistProductInteractor> trackingInteractor;
    public final Provider<CriteoProductsInteractor> loginInteractor;
    public final Provider<SavePopItemInteractor> pushInteractor;
    public final Provider<SaveCarouselProductUseCase> voucherInteractor;
    public final Provider<BeaconTrackingInteractor> couponInteractor;
    public final Provider<ObserveBooleanSetting> orderInteractor;

    /**
     * Only stores the providers; no provider is called here, so building the factory creates no
     * dependency.
     */
    public TeaserPresenterFactory(Provider<FilterSelectionContract> navigator, Provider<CategoryApplier> cartInteractor, Provider<TrackingInteractor> productDetailInteractor, Provider<TrackingInteractor> productListInteractor, Provider<TeasersScreenCallback<List<TeaserSection>>> teaserSectionsInteractor, Provider<AddToBasketContract> shopInteractor, Provider<SessionDataInteractor> filterInteractor, Provider<CarouselProductsInteractor> settingsInteractor, Provider<TrackingUseCase> sortingInteractor, Provider<AppConfigInteractor> configInteractor, Provider<ResultMessageCallback<Story>> storyInteractor, Provider<ProductsPageInteractor> basketInteractor, Provider<ProductsOverviewDataInteractor> wishlistInteractor, Provider<UserInfoInteractor> sessionInteractor, Provider<SetCarouselProductsInteractor> userInteractor, Provider<CreateWishlistInteractor> searchInteractor, Provider<WishlistsInteractor> consentInteractor, Provider<AddWishlistProductInteractor> trackingInteractor, Provider<CriteoProductsInteractor> loginInteractor, Provider<SavePopItemInteractor> pushInteractor, Provider<SaveCarouselProductUseCase> voucherInteractor, Provider<BeaconTrackingInteractor> couponInteractor, Provider<ObserveBooleanSetting> orderInteractor) {
        this.navigator = navigator;
        this.cartInteractor = cartInteractor;
        this.productDetailInteractor = productDetailInteractor;
        this.productListInteractor = productListInteractor;
        this.teaserSectionsInteractor = teaserSectionsInteractor;
        this.shopInteractor = shopInteractor;
        this.filterInteractor = filterInteractor;
        this.settingsInteractor = settingsInteractor;
        this.sortingInteractor = sortingInteractor;
        this.configInteractor = configInteractor;
        this.storyInteractor = storyInteractor;
        this.basketInteractor = basketInteractor;
        this.wishlistInteractor = wishlistInteractor;
        this.sessionInteractor = sessionInteractor;
        this.userInteractor = userInteractor;
        this.searchInteractor = searchInteractor;
        this.consentInteractor = consentInteractor;
        this.trackingInteractor = trackingInteractor;
        this.loginInteractor = loginInteractor;
        this.pushInteractor = pushInteractor;
        this.voucherInteractor = voucherInteractor;
        this.couponInteractor = couponInteractor;
        this.orderInteractor = orderInteractor;
    }

    /**
     * Static form of the constructor with the same twenty-three arguments in the same order.
     */
    public static TeaserPresenterFactory create(Provider<FilterSelectionContract> navigator, Provider<CategoryApplier> cartInteractor, Provider<TrackingInteractor> productDetailInteractor, Provider<TrackingInteractor> productListInteractor, Provider<TeasersScreenCallback<List<TeaserSection>>> teaserSectionsInteractor, Provider<AddToBasketContract> shopInteractor, Provider<SessionDataInteractor> filterInteractor, Provider<CarouselProductsInteractor> settingsInteractor, Provider<TrackingUseCase> sortingInteractor, Provider<AppConfigInteractor> configInteractor, Provider<ResultMessageCallback<Story>> storyInteractor, Provider<ProductsPageInteractor> basketInteractor, Provider<ProductsOverviewDataInteractor> wishlistInteractor, Provider<UserInfoInteractor> sessionInteractor, Provider<SetCarouselProductsInteractor> userInteractor, Provider<CreateWishlistInteractor> searchInteractor, Provider<WishlistsInteractor> consentInteractor, Provider<AddWishlistProductInteractor> trackingInteractor, Provider<CriteoProductsInteractor> loginInteractor, Provider<SavePopItemInteractor> pushInteractor, Provider<SaveCarouselProductUseCase> voucherInteractor, Provider<BeaconTrackingInteractor> couponInteractor, Provider<ObserveBooleanSetting> orderInteractor) {
        return new TeaserPresenterFactory(navigator, cartInteractor, productDetailInteractor, productListInteractor, teaserSectionsInteractor, shopInteractor, filterInteractor, settingsInteractor, sortingInteractor, configInteractor, storyInteractor, basketInteractor, wishlistInteractor, sessionInteractor, userInteractor, searchInteractor, consentInteractor, trackingInteractor, loginInteractor, pushInteractor, voucherInteractor, couponInteractor, orderInteractor);
    }

    /**
     * Builds a PopViewModel directly from resolved dependencies. The argument order equals the
     * PopViewModel constructor order, and the two TrackingInteractor arguments, third and fourth,
     * are kept apart by position only.
     */
    public static PopViewModel newInstance(FilterSelectionContract navigator, CategoryApplier cartInteractor, TrackingInteractor productDetailInteractor, TrackingInteractor productListInteractor, TeasersScreenCallback<List<TeaserSection>> teaserSectionsInteractor, AddToBasketContract shopInteractor, SessionDataInteractor filterInteractor, CarouselProductsInteractor settingsInteractor, TrackingUseCase sortingInteractor, AppConfigInteractor configInteractor, ResultMessageCallback<Story> storyInteractor, ProductsPageInteractor basketInteractor, ProductsOverviewDataInteractor wishlistInteractor, UserInfoInteractor sessionInteractor, SetCarouselProductsInteractor userInteractor, CreateWishlistInteractor searchInteractor, WishlistsInteractor consentInteractor, AddWishlistProductInteractor trackingInteractor, CriteoProductsInteractor loginInteractor, SavePopItemInteractor pushInteractor, SaveCarouselProductUseCase voucherInteractor, BeaconTrackingInteractor couponInteractor, ObserveBooleanSetting orderInteractor) {
        return new PopViewModel(navigator, cartInteractor, productDetailInteractor, productListInteractor, teaserSectionsInteractor, shopInteractor, filterInteractor, settingsInteractor, sortingInteractor, configInteractor, storyInteractor, basketInteractor, wishlistInteractor, sessionInteractor, userInteractor, searchInteractor, consentInteractor, trackingInteractor, loginInteractor, pushInteractor, voucherInteractor, couponInteractor, orderInteractor);
    }

    @Override
    public PopViewModel get() {
        // Each provider's get() is called once per call, left to right in field order. Whether
        // those calls return shared or new objects is up to each provider, but the PopViewModel
        // itself is new every time.
        return newInstance(navigator.get(), cartInteractor.get(), productDetailInteractor.get(), productListInteractor.get(), teaserSectionsInteractor.get(), shopInteractor.get(), filterInteractor.get(), settingsInteractor.get(), sortingInteractor.get(), configInteractor.get(), storyInteractor.get(), basketInteractor.get(), wishlistInteractor.get(), sessionInteractor.get(), userInteractor.get(), searchInteractor.get(), consentInteractor.get(), trackingInteractor.get(), loginInteractor.get(), pushInteractor.get(), voucherInteractor.get(), couponInteractor.get(), orderInteractor.get());
    }
}
