/*
 * Exposes application-wide objects through no-argument getters, plus one method that takes a
 * MainPresenter. Child components read from it: DaggerBabynameComponent's provider adapters call
 * these getters on each get(), not once when the child is built. Getter names often do not
 * describe their return types, and several return types are declared under more than one getter,
 * so callers must pick by the exact method name. Four getters carry Named qualifiers. Two of these
 * let the two TrackingInteractor bindings be told apart.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.BabynameRepository;
import de.telrelin.mobile.data.repository.ProductsOverviewRepository;
import de.telrelin.mobile.data.repository.QuestionsRepository;
import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.data.repository.SearchHistoryRepository;
import de.telrelin.mobile.data.repository.consent.ConsentRepository;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.repository.push.PushNotificationRepository;
import de.telrelin.mobile.domain.executor.MainThreadExecutor;
import de.telrelin.mobile.domain.executor.ThreadExecutor;
import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.executors.TaskRunner;
import de.telrelin.mobile.domain.executor.SchedulerProvider;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.ProductFilterInteractor;
import de.telrelin.mobile.domain.interactor.UserActivityTrackingInteractor;
import de.telrelin.mobile.domain.interactor.CategoryApplier;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.ObserveAppBlockedUseCase;
import de.telrelin.mobile.domain.interactor.Resettable;
import de.telrelin.mobile.domain.interactor.ObserveAppConfigUseCase;
import de.telrelin.mobile.domain.interactor.AppConfigReceiver;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.interactor.PushRegistrationResetUseCase;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.MigrateAnonymousWishlistsInteractor;
import de.telrelin.mobile.domain.interactor.TrackingDispatchInteractor;
import de.telrelin.mobile.domain.interactor.WishlistSyncInteractor;
import de.telrelin.mobile.domain.interactor.TrackingErrorLogger;
import de.telrelin.mobile.domain.interactor.SessionWatchInteractor;
import de.telrelin.mobile.domain.interactor.IsFirstAppStartInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentRefreshInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentSyncInteractor;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.RatingsRepository;
import de.telrelin.mobile.domain.repository.StoreRepository;
import de.telrelin.mobile.domain.repository.TeasersRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;
import de.telrelin.mobile.presentation.presenter.MainPresenter;

import java.util.Timer;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * The Singleton scope annotation sits on the interface itself. Named qualifiers on four getters
 * below select bindings by name as well as by type.
 */
@Singleton
public interface AppComponent {

    /**
     * DaggerBabynameComponent's ContextProvider reads this on every get() and rejects a null
     * result.
     */
    Context getContext();

    UserRepository getPreferencesRepository();

    Timer getTimer();

    PreferenceStore getPersistenceStore();

    UserSessionRepository getBasketRepository();

    /**
     * Like many getters here, this one returns a type unrelated to its name, so search by return
     * type before relying on a getter's name.
     */
    UserActivityTrackingInteractor getWishlistInteractor();

    CategoryApplier getOrderInteractor();

    ProductDetailsLoader getTrackingInteractor();

    /**
     * RatingsRepository is also declared as getRatingsRepository. Nothing in this interface ties
     * the two getters to one instance.
     */
    RatingsRepository getProductRepository();

    ProductFilterInteractor getAccountInteractor();

    ObserveAppConfigUseCase getNavigationInteractor();

    AppConfigReceiver getCartInteractor();

    WishlistSyncInteractor getProductInteractor();

    AppConfigRepository getAccountRepository();

    StoreRepository getStoreRepository();

    WishlistRepository getUserRepository();

    ObserveAppBlockedUseCase getPushInteractor();

    JsonParser getJsonParser();

    ConsentRepository getConsentRepository();

    TrackingRepository getDowntimeRepository();

    MainThreadExecutor getMainThreadExecutor();

    ExecutorProvider getUiExecutor();

    WishlistsInteractor getSplashInteractor();

    /**
     * This is the only member that takes an argument. It returns nothing, so its effect lands on
     * the passed presenter.
     */
    void injectPresenter(MainPresenter presenter);

    MigrateAnonymousWishlistsInteractor getNotificationInteractor();

    /**
     * DaggerBabynameComponent's AppConfigInteractorProvider obtains AppConfigInteractor through
     * this getter, not through one named after the type.
     */
    AppConfigInteractor getSessionInteractor();

    TrackingUseCase getDowntimeInteractor();

    IsFirstAppStartInteractor getSyncInteractor();

    Resettable getLocalizationInteractor();

    TrackingDispatchInteractor getStartupInteractor();

    /**
     * The webtrekk_adjust binding is the TrackingInteractor that DaggerBabynameComponent passes on
     * to HomeViewModelFactory.
     */
    @Named("webtrekk_adjust")
    TrackingInteractor getWebtrekkAdjustTracker();

    /**
     * This has the same type as the getter above. Only the adition qualifier selects this binding.
     */
    @Named("adition")
    TrackingInteractor getAditionTracker();

    ConsentRefreshInteractor getConsentInteractor();

    ConsentSyncInteractor getConsentStatusInteractor();

    /**
     * OTPublishersHeadlessSDK is also returned by getOneTrustSdk, and PushRegistrationResetUseCase
     * below is also returned by getPushSdkInteractor.
     */
    OTPublishersHeadlessSDK getConsentSdk();
    PushRegistrationResetUseCase getPushRegistrationResetUseCase();

    Logger getLogger();

    /**
     * RecommendationRepository is declared three times, here and as getSettingsRepository and
     * getCriteoRepository. ProductsOverviewRepository is likewise declared under three getters.
     */
    RecommendationRepository getCacheRepository();
    ProductsOverviewRepository getImageRepository();
    SearchHistoryRepository getUserDataRepository();
    /**
     * DaggerBabynameComponent's BabyNameRepositoryProvider reads BabynameRepository from this
     * getter on every get().
     */
    BabynameRepository getSessionRepository();
    ProductsOverviewRepository getOverviewRepository();
    SchedulerProvider getMainExecutor();
    ThreadExecutor getBackgroundExecutor();
    SessionWatchInteractor getSessionWatchInteractor();
    TrackingErrorLogger getWebViewInteractor();
    /**
     * The noRetries qualifier selects this OkHttpClient by name. It is the only OkHttpClient
     * getter here.
     */
    @Named("noRetries")
    OkHttpClient getNoRetriesClient();
    /**
     * This is exposed as LiveData, so consumers observe Boolean changes instead of reading a value
     * once.
     */
    @Named("blockNetworkCalls")
    LiveData<Boolean> getBlockNetworkCallsLiveData();
    FirebaseTracker getTrackingDataSource();
    PushNotificationRepository getPushRepository();

    PushRegistrationResetUseCase getPushSdkInteractor();
    /**
     * TrackingUseCase is also returned by getDowntimeInteractor.
     */
    TrackingUseCase getTrackingUseCase();
    RecommendationRepository getSettingsRepository();
    AppPreferences getLocaleInteractor();
    RecommendationRepository getCriteoRepository();
    /**
     * TeasersRepository is returned here and by getTeaserRepository.
     */
    TeasersRepository getCustomerRepository();
    ProductFilterInteractor getProductFilterInteractor();
    ProductsOverviewRepository getProductsOverviewRepository();
    QuestionsRepository getQuestionsRepository();
    RatingsRepository getRatingsRepository();
    TrackingRepository getShopRepository();
    TeasersRepository getTeaserRepository();
    /**
     * WishlistRepository is also available as getUserRepository. WishlistsInteractor below is also
     * available as getSplashInteractor.
     */
    WishlistRepository getWishlistRepository();
    WishlistsInteractor getWishlistsInteractor();
    OTPublishersHeadlessSDK getOneTrustSdk();
    TaskRunner getTaskRunner();
}
