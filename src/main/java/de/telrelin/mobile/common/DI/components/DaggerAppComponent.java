/*
 * Assembles the app-wide object graph and hands it out through the AppComponent getters and
 * through presenter injection. The constructor stores ten modules and calls initialize, which
 * installs one Provider field per binding. Each SwitchingProvider builds its object only when
 * get() is called, reading its inputs from the component's other Provider fields, so the graph
 * grows lazily and depth-first from whatever is requested first. DoubleCheck-wrapped fields return
 * one cached object per component. Bare fields build a new object, or call their module method
 * again, on every get(). The Builder decides which modules get defaults.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;
import com.adjust.sdk.AdjustInstance;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.urbanairship.UAirship;
import com.urbanairship.accengage.Accengage;
import com.urbanairship.messagecenter.MessageCenter;
import com.webtrekk.webtrekksdk.Webtrekk;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.modules.AdjustModule;
import de.telrelin.mobile.common.DI.modules.AirshipModule;
import de.telrelin.mobile.common.DI.modules.AppModule;
import de.telrelin.mobile.common.DI.modules.ConsentModule;
import de.telrelin.mobile.common.DI.modules.ContextBoundComponent;
import de.telrelin.mobile.common.DI.modules.ContextModule;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingModule;
import de.telrelin.mobile.common.DI.modules.SessionIdModule;
import de.telrelin.mobile.common.DI.modules.StringSupplier;
import de.telrelin.mobile.common.DI.modules.TrackerAdvertisingIdSupplier;
import de.telrelin.mobile.common.DI.modules.TrackingModule;
import de.telrelin.mobile.common.DI.modules.WebtrekkModule;
import de.telrelin.mobile.data.executor.DefaultExecutor;
import de.telrelin.mobile.data.executor.ThreadPoolTaskExecutor;
import de.telrelin.mobile.data.model.JacksonJsonParser;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.ApplicationRepository;
import de.telrelin.mobile.data.repository.BabynameRepository;
import de.telrelin.mobile.data.repository.BabynameRepositoryImpl;
import de.telrelin.mobile.data.repository.FilterRepositoryImpl;
import de.telrelin.mobile.data.repository.PersonalAreaRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.data.repository.QuestionsRepository;
import de.telrelin.mobile.data.repository.QuestionsRepositoryImpl;
import de.telrelin.mobile.data.repository.RatingsRepositoryImpl;
import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.data.repository.RecommendationRepositoryImpl;
import de.telrelin.mobile.data.repository.SearchHistoryRepository;
import de.telrelin.mobile.data.repository.SearchRepositoryImpl;
import de.telrelin.mobile.data.repository.TeaserRepositoryImpl;
import de.telrelin.mobile.data.repository.TrackingRepositoryImpl;
import de.telrelin.mobile.data.repository.WishlistRepositoryImpl;
import de.telrelin.mobile.data.repository.consent.ConsentRepository;
import de.telrelin.mobile.data.repository.consent.OneTrustConsentRepository;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.cookies.CookieRepository;
import de.telrelin.mobile.data.repository.cookies.datasource.CookieLocalDataSource;
import de.telrelin.mobile.data.repository.cookies.datasource.SessionChangeNotifier;
import de.telrelin.mobile.data.repository.datasource.AppConfigStore;
import de.telrelin.mobile.data.repository.datasource.BabynameDataSource;
import de.telrelin.mobile.data.repository.datasource.BabynameDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.CarouselRepository;
import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.FirebaseRealtimeDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.PersonalAreaDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.QuestionsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.RatingsCache;
import de.telrelin.mobile.data.repository.datasource.RatingsRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.RoomBabynameDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchHistoryDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchTermDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchTermLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.ShopBasketDataSource;
import de.telrelin.mobile.data.repository.datasource.SimilarNamesDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.SponsorProductDataSource;
import de.telrelin.mobile.data.repository.datasource.SuggestionsDataSource;
import de.telrelin.mobile.data.repository.datasource.TeasersCache;
import de.telrelin.mobile.data.repository.datasource.TeasersDataSource;
import de.telrelin.mobile.data.repository.datasource.UserInfoDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistStore;
import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.persistence.SharedPreferencesStorage;
import de.telrelin.mobile.data.repository.datasource.tracking.AditionTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.AdjustTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.BatchEventStore;
import de.telrelin.mobile.data.repository.datasource.tracking.BatchEventsSender;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.repository.datasource.tracking.WebtrekkTracker;
import de.telrelin.mobile.data.repository.push.PushNotificationRepository;
import de.telrelin.mobile.data.repository.push.PushRepositoryImpl;
import de.telrelin.mobile.data.repository.push.datasource.PushLibraryDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserRoomDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;
import de.telrelin.mobile.data.restclient.RestClient;
import de.telrelin.mobile.data.restclient.RestClientFactory;
import de.telrelin.mobile.domain.executor.SchedulerProvider;
import de.telrelin.mobile.domain.executor.ThreadExecutor;
import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.executors.TaskRunner;
import de.telrelin.mobile.domain.interactor.AditionTrackingInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractorImpl;
import de.telrelin.mobile.domain.interactor.AppConfigReceiver;
import de.telrelin.mobile.domain.interactor.AppConfigSaver;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.AppPreferencesImpl;
import de.telrelin.mobile.domain.interactor.CategoryApplier;
import de.telrelin.mobile.domain.interactor.CategoryApplierImpl;
import de.telrelin.mobile.domain.interactor.SessionWatchInteractor;
import de.telrelin.mobile.domain.interactor.ConsentVisibilityInteractor;
import de.telrelin.mobile.domain.interactor.CookieConsentInteractor;
import de.telrelin.mobile.domain.interactor.EnvironmentSelector;
import de.telrelin.mobile.domain.interactor.EnvironmentSelectorImpl;
import de.telrelin.mobile.domain.interactor.FilterLoadTask;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.GoodieSetter;
import de.telrelin.mobile.domain.interactor.GoodieSetterImpl;
import de.telrelin.mobile.domain.interactor.IsFirstAppStartInteractor;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigListener;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUpdater;
import de.telrelin.mobile.domain.interactor.MenuConfigInteractor;
import de.telrelin.mobile.domain.interactor.MigrateAnonymousWishlistsInteractor;
import de.telrelin.mobile.domain.interactor.MsValuesUpdateInteractor;
import de.telrelin.mobile.domain.interactor.NewUserWishlistInteractor;
import de.telrelin.mobile.domain.interactor.ObserveAppBlockedUseCase;
import de.telrelin.mobile.domain.interactor.ObserveAppConfigUseCase;
import de.telrelin.mobile.domain.interactor.OptInBannerTracker;
import de.telrelin.mobile.domain.interactor.OptinBannerEventInteractor;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoaderImpl;
import de.telrelin.mobile.domain.interactor.ProductFilterInteractor;
import de.telrelin.mobile.domain.interactor.ProductsOverviewDataInteractor;
import de.telrelin.mobile.domain.interactor.ProductsPageInteractor;
import de.telrelin.mobile.domain.interactor.PushEventInteractor;
import de.telrelin.mobile.domain.interactor.PushRegistrationResetUseCase;
import de.telrelin.mobile.domain.interactor.Resettable;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;
import de.telrelin.mobile.domain.interactor.TrackingDispatchInteractor;
import de.telrelin.mobile.domain.interactor.TrackingErrorLogger;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUrlInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.UpdateMediaCodeUseCase;
import de.telrelin.mobile.domain.interactor.UserActivityTrackingInteractor;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.UserNewnessInteractor;
import de.telrelin.mobile.domain.interactor.UserTrackingUseCase;
import de.telrelin.mobile.domain.interactor.WishlistCountInteractor;
import de.telrelin.mobile.domain.interactor.WishlistSyncInteractor;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentRefreshInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentSyncInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentUrlInteractor;
import de.telrelin.mobile.domain.interactor.consent.OptinBannerTrackingInteractor;
import de.telrelin.mobile.domain.interactor.cookies.AditionCookiesInteractor;
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.CookiesRepository;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.RatingsRepository;
import de.telrelin.mobile.domain.repository.StoreRepository;
import de.telrelin.mobile.domain.repository.TeasersRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;
import de.telrelin.mobile.presentation.controller.GoodiesController;
import de.telrelin.mobile.presentation.executor.MainThreadTaskRunner;
import de.telrelin.mobile.presentation.executor.UiTaskRunner;
import de.telrelin.mobile.presentation.presenter.MainPresenter;
import java.util.Timer;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Root graph, written by hand in the shape of a generated component: one provider per binding,
 * singletons wrapped in DoubleCheck, all of them served by one SwitchingProvider. Built by
 * DependenciesInjector.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // The ten modules stay fixed for the component's lifetime. SwitchingProvider calls their methods
  // each time an unscoped binding is resolved, so one module method may run many times.
  // Builder.build makes sure all ten are non-null before the constructor runs.
  public final AppModule appModule;
  public final RepositoryBindingModule repositoryBindingModule;
  public final TrackingModule trackingModule;
  public final ConsentModule consentModule;
  public final AirshipModule airshipModule;
  public final ContextModule contextModule;
  public final WebtrekkModule webtrekkModule;
  public final AdjustModule adjustModule;
  public final SessionIdModule sessionIdModule;
  public final DataModule dataModule;

  // Each Provider field is assigned once, in initialize, and is read by SwitchingProvider.get()
  // only when a binding is resolved. A field left unassigned would show up as a
  // NullPointerException only when a dependent binding is first requested. The field's generic
  // type must match what the case with the same id builds, because get() casts without a check.
  public Provider<Context> contextProvider;
  public Provider<SharedPreferences> sharedPreferencesProvider;
  public Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;
  public Provider<PreferenceStore> preferenceStoreProvider;
  public Provider<JacksonJsonParser> jacksonJsonParserProvider;
  public Provider<JsonParser> jsonParserProvider;
  public Provider<LocalConfigDataSource> localConfigDataSourceProvider;
  public Provider<MainThreadTaskRunner> mainThreadTaskRunnerProvider;
  public Provider<UiTaskRunner> uiTaskRunnerProvider;
  public Provider<TaskRunner> taskRunnerProvider;
  public Provider<AppConfigStore> appConfigStoreProvider;
  public Provider<FirebaseDatabase> firebaseDatabaseProvider;
  public Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;
  // The single OTPublishersHeadlessSDK (id 13) feeds OneTrustDataSource, and getConsentSdk and
  // getOneTrustSdk both return it.
  public Provider<com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK> oTPublishersHeadlessSDKProvider;
  public Provider<OneTrustDataSource> oneTrustDataSourceProvider;
  public Provider<ContextBoundComponent> contextBoundComponentProvider;
  public Provider<TrackerAdvertisingIdSupplier> trackerAdvertisingIdSupplierProvider;
  public Provider<CrashlyticsTracker> crashlyticsTrackerProvider;
  // The Logger singleton is built from CrashlyticsTracker. Requesting it first therefore also
  // creates FirebaseCrashlytics, the SDK of id 13, OneTrustDataSource, a LocalConfigDataSource,
  // the TaskRunner chain and an advertising-id supplier.
  public Provider<de.telrelin.mobile.common.Logging.Logger> loggerProvider;
  public Provider<FirebaseRealtimeDataSource> firebaseRealtimeDataSourceProvider;
  public Provider<ApplicationRepository> applicationRepositoryProvider;
  public Provider<AppConfigRepository> appConfigRepositoryProvider;
  // This singleton is read by both RestClient bindings (ids 30 and 140) and by RestClientFactory
  // (id 56), so all three get the same LiveData object derived from the AppConfigRepository
  // singleton.
  public Provider<LiveData<Boolean>> blockNetworkCallsLiveDataProvider;
  public Provider<WebCookieManager> webCookieManagerProvider;
  public Provider<AppDatabase> appDatabaseProvider;
  public Provider<CookieLocalDataSource> cookieLocalDataSourceProvider;
  public Provider<SessionChangeNotifier> sessionChangeNotifierProvider;
  public Provider<CookieRepository> cookieRepositoryProvider;
  public Provider<UserSessionRepository> userSessionRepositoryProvider;
  public Provider<StoreAditionCookies> storeAditionCookiesProvider;
  // The noRetries pair: the OkHttpClient of id 31 is made from the RestClient of id 30. Most
  // remote data sources in the switch receive that client.
  public Provider<RestClient> noRetriesRestClientProvider;
  public Provider<OkHttpClient> noRetriesOkHttpClientProvider;
  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  public Provider<FirebaseTracker> firebaseTrackerProvider;
  public Provider<ShopBasketDataSource> shopBasketDataSourceProvider;
  public Provider<WishlistLocalDataSource> wishlistLocalDataSourceProvider;
  public Provider<UserInfoDataSource> userInfoDataSourceProvider;
  // Two different types share the simple name UserRepository. This data-layer one (id 37,
  // unscoped) is read in this class only by id 38, whose domain-typed singleton is what every
  // other binding receives.
  public Provider<de.telrelin.mobile.data.repository.UserRepository> userRepositoryProvider;
  public Provider<de.telrelin.mobile.domain.repository.UserRepository> domainUserRepositoryProvider;
  public Provider<Timer> timerProvider;
  public Provider<DefaultExecutor> defaultExecutorProvider;
  public Provider<ExecutorProvider> executorProviderProvider;
  public Provider<StringSupplier> stringSupplierProvider;
  public Provider<UAirship> uAirshipProvider;
  public Provider<Accengage> accengageProvider;
  public Provider<MessageCenter> messageCenterProvider;
  public Provider<PushLibraryDataSource> pushLibraryDataSourceProvider;
  public Provider<PushRepositoryImpl> pushRepositoryImplProvider;
  public Provider<PushNotificationRepository> pushNotificationRepositoryProvider;
  public Provider<Webtrekk> webtrekkProvider;
  public Provider<WebtrekkTracker> webtrekkTrackerProvider;
  public Provider<AdjustInstance> adjustInstanceProvider;
  public Provider<AdjustTracker> adjustTrackerProvider;
  public Provider<BatchEventsSender> batchEventsSenderProvider;
  public Provider<BatchEventStore> batchEventStoreProvider;
  public Provider<AditionCookiesInteractor> aditionCookiesInteractorProvider;
  public Provider<RestClientFactory> restClientFactoryProvider;
  // A separate OkHttpClient qualified as adition (id 57), made from RestClientFactory, which takes
  // an AditionCookiesInteractor instead of StoreAditionCookies. In this class only AditionTracker
  // receives it.
  public Provider<OkHttpClient> aditionOkHttpClientProvider;
  public Provider<AditionTracker> aditionTrackerProvider;
  public Provider<TrackingRepositoryImpl> trackingRepositoryImplProvider;
  public Provider<TrackingRepository> trackingRepositoryProvider;
  public Provider<UserTrackingUseCase> userTrackingUseCaseProvider;
  public Provider<UserActivityTrackingInteractor> userActivityTrackingInteractorProvider;
  public Provider<ProductRemoteDataSource> productRemoteDataSourceProvider;
  public Provider<ProductsOverviewCache> productsOverviewCacheProvider;
  public Provider<ProductsOverviewDataSourceFactory> productsOverviewDataSourceFactoryProvider;
  public Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceFactoryProvider;
  public Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;
  // The domain-layer ProductsOverviewRepository (id 68) is unscoped. Each consumer triggers its
  // own bindProductsOverviewRepository call over a fresh DoubleCheck.lazy. Don't confuse it with
  // the data-layer type held in dataProductsOverviewRepositoryProvider.
  public Provider<de.telrelin.mobile.domain.repository.ProductsOverviewRepository> productsOverviewRepositoryProvider;
  public Provider<FilterState> filterStateProvider;
  public Provider<FilterRepositoryImpl> filterRepositoryImplProvider;
  public Provider<FilterRepository> filterRepositoryProvider;
  public Provider<CategoryApplierImpl> categoryApplierImplProvider;
  public Provider<CategoryApplier> categoryApplierProvider;
  public Provider<ProductDetailsLoaderImpl> productDetailsLoaderImplProvider;
  public Provider<ProductDetailsLoader> productDetailsLoaderProvider;
  public Provider<RatingsRemoteDataSource> ratingsRemoteDataSourceProvider;
  public Provider<RatingsCache> ratingsCacheProvider;
  public Provider<RatingsRepositoryImpl> ratingsRepositoryImplProvider;
  public Provider<RatingsRepository> ratingsRepositoryProvider;
  public Provider<FilterLoadTask> filterLoadTaskProvider;
  public Provider<ProductFilterInteractor> productFilterInteractorProvider;
  public Provider<OneTrustConsentRepository> oneTrustConsentRepositoryProvider;
  public Provider<ConsentRepository> consentRepositoryProvider;
  public Provider<ConsentVisibilityInteractor> consentVisibilityInteractorProvider;
  public Provider<OptInBannerTracker> optInBannerTrackerProvider;
  public Provider<Resettable> resettableProvider;
  public Provider<ConsentSyncInteractor> consentSyncInteractorProvider;
  public Provider<ObserveAppConfigUseCase> observeAppConfigUseCaseProvider;
  public Provider<AppConfigSaver> appConfigSaverProvider;
  public Provider<AppConfigReceiver> appConfigReceiverProvider;
  public Provider<WishlistDataSource> wishlistDataSourceProvider;
  public Provider<WishlistStore> wishlistStoreProvider;
  public Provider<WishlistRepositoryImpl> wishlistRepositoryImplProvider;
  public Provider<WishlistRepository> wishlistRepositoryProvider;
  public Provider<WishlistSyncInteractor> wishlistSyncInteractorProvider;
  public Provider<StoreRepository> storeRepositoryProvider;
  public Provider<ObserveAppBlockedUseCase> observeAppBlockedUseCaseProvider;
  // There are two MainThreadExecutor types. The presentation one (id 98) is a singleton, and the
  // domain-typed binding (id 99) returns that same object, so both fields yield one instance.
  public Provider<de.telrelin.mobile.presentation.executor.MainThreadExecutor> mainThreadExecutorProvider;
  public Provider<de.telrelin.mobile.domain.executor.MainThreadExecutor> domainMainThreadExecutorProvider;
  public Provider<WishlistsInteractor> wishlistsInteractorProvider;
  public Provider<MigrateAnonymousWishlistsInteractor> migrateAnonymousWishlistsInteractorProvider;
  public Provider<AppConfigInteractorImpl> appConfigInteractorImplProvider;
  public Provider<AppConfigInteractor> appConfigInteractorProvider;
  public Provider<TrackingUseCase> trackingUseCaseProvider;
  public Provider<IsFirstAppStartInteractor> isFirstAppStartInteractorProvider;
  public Provider<WorkManager> workManagerProvider;
  public Provider<Handler> mainHandlerProvider;
  public Provider<TrackingDispatchInteractor> trackingDispatchInteractorProvider;
  // TrackingInteractor is bound twice under different names. This one (webtrekk_adjust, id 109)
  // comes from an OptInBannerTracker; aditionTrackingInteractor2Provider (id 111) comes from
  // AditionTrackingInteractor. The field, not the type, picks the implementation.
  public Provider<TrackingInteractor> webtrekkadjustTrackingInteractorProvider;
  public Provider<AditionTrackingInteractor> aditionTrackingInteractorProvider;
  public Provider<TrackingInteractor> aditionTrackingInteractor2Provider;
  public Provider<ConsentRefreshInteractor> consentRefreshInteractorProvider;
  public Provider<PushRegistrationResetUseCase> pushRegistrationResetUseCaseProvider;
  public Provider<SponsorProductDataSource> sponsorProductDataSourceProvider;
  public Provider<RecommendationRepositoryImpl> recommendationRepositoryImplProvider;
  public Provider<RecommendationRepository> recommendationRepositoryProvider;
  public Provider<PersonalAreaDataSource> personalAreaDataSourceProvider;
  public Provider<CarouselRepository> carouselRepositoryProvider;
  public Provider<PersonalAreaRepositoryImpl> personalAreaRepositoryImplProvider;
  // The data-layer ProductsOverviewRepository singleton (id 120), built from the personal-area
  // chain. Three getters return this same object.
  public Provider<de.telrelin.mobile.data.repository.ProductsOverviewRepository> dataProductsOverviewRepositoryProvider;
  public Provider<SearchTermLocalDataSource> searchTermLocalDataSourceProvider;
  public Provider<SearchHistoryDataSource> searchHistoryDataSourceProvider;
  public Provider<SuggestionsDataSource> suggestionsDataSourceProvider;
  public Provider<SearchTermDataSource> searchTermDataSourceProvider;
  public Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
  public Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
  public Provider<BabynameDataSourceFactory> babynameDataSourceFactoryProvider;
  public Provider<SimilarNamesDataSourceFactory> similarNamesDataSourceFactoryProvider;
  public Provider<RoomBabynameDataSource> roomBabynameDataSourceProvider;
  public Provider<BabynameDataSource> babynameDataSourceProvider;
  public Provider<BabynameRepositoryImpl> babynameRepositoryImplProvider;
  public Provider<BabynameRepository> babynameRepositoryProvider;
  public Provider<SchedulerProvider> schedulerProviderProvider;
  public Provider<ThreadPoolTaskExecutor> threadPoolTaskExecutorProvider;
  public Provider<ThreadExecutor> threadExecutorProvider;
  public Provider<SessionWatchInteractor> sessionWatchInteractorProvider;
  public Provider<TrackingErrorLogger> trackingErrorLoggerProvider;
  public Provider<AppPreferencesImpl> appPreferencesImplProvider;
  public Provider<AppPreferences> appPreferencesProvider;
  // The threeRetries pair mirrors noRetries: the same LiveData and its own StoreAditionCookies. In
  // this class only TeasersDataSource receives the resulting OkHttpClient.
  public Provider<RestClient> threeRetriesRestClientProvider;
  public Provider<OkHttpClient> threeRetriesOkHttpClientProvider;
  public Provider<TeasersDataSource> teasersDataSourceProvider;
  public Provider<TeasersCache> teasersCacheProvider;
  public Provider<TeaserRoomDataSource> teaserRoomDataSourceProvider;
  public Provider<TeaserDataSource> teaserDataSourceProvider;
  public Provider<TeaserRepositoryImpl> teaserRepositoryImplProvider;
  public Provider<TeasersRepository> teasersRepositoryProvider;
  public Provider<QuestionsDataSourceFactory> questionsDataSourceFactoryProvider;
  public Provider<QuestionsRepositoryImpl> questionsRepositoryImplProvider;
  public Provider<QuestionsRepository> questionsRepositoryProvider;
  public Provider<EnvironmentSelectorImpl> environmentSelectorImplProvider;
  public Provider<EnvironmentSelector> environmentSelectorProvider;
  public Provider<FilterSelectionInteractor> filterSelectionInteractorProvider;
  public Provider<FilterSelectionContract> filterSelectionContractProvider;
  public Provider<ProductsPageInteractor> productsPageInteractorProvider;
  public Provider<ProductsOverviewDataInteractor> productsOverviewDataInteractorProvider;
  public Provider<UserInfoInteractor> userInfoInteractorProvider;
  public Provider<PushEventInteractor> pushEventInteractorProvider;
  public Provider<GoodiesController> goodiesControllerProvider;
  public Provider<GoodieSetterImpl> goodieSetterImplProvider;
  public Provider<GoodieSetter> goodieSetterProvider;
  public Provider<SessionDataInteractorImpl> sessionDataInteractorImplProvider;
  public Provider<SessionDataInteractor> sessionDataInteractorProvider;
  public Provider<KombiShoppingConfigUpdater> kombiShoppingConfigUpdaterProvider;
  public Provider<KombiShoppingConfigListener> kombiShoppingConfigListenerProvider;
  public Provider<MenuConfigInteractor> menuConfigInteractorProvider;
  public Provider<OptinBannerTrackingInteractor> optinBannerTrackingInteractorProvider;
  public Provider<CookieConsentInteractor> cookieConsentInteractorProvider;
  public Provider<WishlistCountInteractor> wishlistCountInteractorProvider;
  public Provider<NewUserWishlistInteractor> newUserWishlistInteractorProvider;
  public Provider<UpdateMediaCodeUseCase> updateMediaCodeUseCaseProvider;
  public Provider<OptinBannerEventInteractor> optinBannerEventInteractorProvider;
  public Provider<MsValuesUpdateInteractor> msValuesUpdateInteractorProvider;
  // CookiesRepository (id 174) is not a separate object. It returns the CookieRepository
  // singleton, the same object that is passed into the UserSessionRepository binding.
  public Provider<CookiesRepository> cookiesRepositoryProvider;
  public Provider<TrackingUrlInteractor> trackingUrlInteractorProvider;
  public Provider<ConsentUrlInteractor> consentUrlInteractorProvider;
  public Provider<UserNewnessInteractor> userNewnessInteractorProvider;

  // Takes the modules exactly as given, with no null checks and no defaults, so any caller other
  // than Builder.build must pass all ten non-null.
  public DaggerAppComponent(AppModule appModule, RepositoryBindingModule repositoryBindingModule, TrackingModule trackingModule, ConsentModule consentModule, AirshipModule airshipModule, ContextModule contextModule, WebtrekkModule webtrekkModule, AdjustModule adjustModule, SessionIdModule sessionIdModule, DataModule dataModule) {
    this.appModule = appModule;
    this.repositoryBindingModule = repositoryBindingModule;
    this.trackingModule = trackingModule;
    this.consentModule = consentModule;
    this.airshipModule = airshipModule;
    this.contextModule = contextModule;
    this.webtrekkModule = webtrekkModule;
    this.adjustModule = adjustModule;
    this.sessionIdModule = sessionIdModule;
    this.dataModule = dataModule;
    // Must come after all module fields are set, because the providers it creates read those
    // fields on their first get(). No graph object is built here.
    initialize();
  }

  // Entry point for assembling a component. See Builder.build for which modules may be left unset.
  public static Builder builder() {
    return new Builder();
  }

  // The order of assignment has no effect on dependency order, because a SwitchingProvider looks
  // up its inputs only when get() runs. Each id must be unique and must match both its case in
  // SwitchingProvider.get and its field's type. For example, calling getRatingsRepository twice
  // runs cases 79, 78, 76, 77 and 6 once and then returns the cached object. Calling
  // getWishlistInteractor twice runs cases 62 and 61 both times.
  public final void initialize() {
    // Context is a singleton, so appModule.provideContext() is called on the first request and
    // then cached, even though nearly every case asks for it.
    this.contextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(this, 0));
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(this, 1));
    // Unscoped, so each get() builds a new SharedPreferencesStorage. In this class only the
    // PreferenceStore singleton (id 3) asks for it, so the graph creates one.
    this.sharedPreferencesStorageProvider = new SwitchingProvider<>(this, 2);
    this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStore>(this, 3));
    this.jacksonJsonParserProvider = new SwitchingProvider<>(this, 4);
    this.jsonParserProvider = DoubleCheck.provider(new SwitchingProvider<JsonParser>(this, 5));
    // Unscoped, and about twenty cases request it, so each consumer gets its own
    // LocalConfigDataSource. These instances share state only through the singleton
    // PreferenceStore, JsonParser and Context they are built from.
    this.localConfigDataSourceProvider = new SwitchingProvider<>(this, 6);
    // Chain 7 → 8 → 9: UiTaskRunner resolves to a new MainThreadTaskRunner, and the TaskRunner
    // singleton takes it. In practice one runner backs TaskRunner and, through it, AppConfigStore.
    this.mainThreadTaskRunnerProvider = new SwitchingProvider<>(this, 7);
    this.uiTaskRunnerProvider = new SwitchingProvider<>(this, 8);
    this.taskRunnerProvider = DoubleCheck.provider(new SwitchingProvider<TaskRunner>(this, 9));
    this.appConfigStoreProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigStore>(this, 10));
    // FirebaseDatabase (11), FirebaseRealtimeDataSource (19) and ApplicationRepository (20) are
    // unscoped. In this class they are reached only through the AppConfigRepository singleton
    // (21), so each is built once there.
    this.firebaseDatabaseProvider = new SwitchingProvider<>(this, 11);
    this.firebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCrashlytics>(this, 12));
    this.oTPublishersHeadlessSDKProvider = DoubleCheck.provider(new SwitchingProvider<com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK>(this, 13));
    this.oneTrustDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<OneTrustDataSource>(this, 14));
    // ContextBoundComponent (15) is unscoped, and TrackerAdvertisingIdSupplier (16) just delegates
    // to it. So contextModule.trackerAdvertisingIdSupplier runs once per consumer:
    // CrashlyticsTracker and FirebaseTracker each cause one call.
    this.contextBoundComponentProvider = new SwitchingProvider<>(this, 15);
    this.trackerAdvertisingIdSupplierProvider = new SwitchingProvider<>(this, 16);
    this.crashlyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<CrashlyticsTracker>(this, 17));
    this.loggerProvider = DoubleCheck.provider(new SwitchingProvider<de.telrelin.mobile.common.Logging.Logger>(this, 18));
    this.firebaseRealtimeDataSourceProvider = new SwitchingProvider<>(this, 19);
    this.applicationRepositoryProvider = new SwitchingProvider<>(this, 20);
    this.appConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigRepository>(this, 21));
    this.blockNetworkCallsLiveDataProvider = DoubleCheck.provider(new SwitchingProvider<LiveData<Boolean>>(this, 22));
    this.webCookieManagerProvider = DoubleCheck.provider(new SwitchingProvider<WebCookieManager>(this, 23));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(this, 24));
    // Unscoped. CookieRepository, WebtrekkTracker, AdjustTracker and TeasersDataSource each get
    // their own CookieLocalDataSource over the shared WebCookieManager and AppDatabase singletons.
    this.cookieLocalDataSourceProvider = new SwitchingProvider<>(this, 25);
    this.sessionChangeNotifierProvider = new SwitchingProvider<>(this, 26);
    this.cookieRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CookieRepository>(this, 27));
    this.userSessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionRepository>(this, 28));
    // Unscoped. The noRetries and threeRetries RestClients each receive a separate
    // StoreAditionCookies built from the same singletons.
    this.storeAditionCookiesProvider = new SwitchingProvider<>(this, 29);
    this.noRetriesRestClientProvider = DoubleCheck.provider(new SwitchingProvider<RestClient>(this, 30));
    this.noRetriesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 31));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(this, 32));
    this.firebaseTrackerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseTracker>(this, 33));
    this.shopBasketDataSourceProvider = new SwitchingProvider<>(this, 34);
    this.wishlistLocalDataSourceProvider = new SwitchingProvider<>(this, 35);
    this.userInfoDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserInfoDataSource>(this, 36));
    this.userRepositoryProvider = new SwitchingProvider<>(this, 37);
    this.domainUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<de.telrelin.mobile.domain.repository.UserRepository>(this, 38));
    // Unscoped, so getTimer calls appModule.provideTimer() on every call.
    this.timerProvider = new SwitchingProvider<>(this, 39);
    this.defaultExecutorProvider = new SwitchingProvider<>(this, 40);
    this.executorProviderProvider = DoubleCheck.provider(new SwitchingProvider<ExecutorProvider>(this, 41));
    this.stringSupplierProvider = new SwitchingProvider<>(this, 42);
    this.uAirshipProvider = DoubleCheck.provider(new SwitchingProvider<UAirship>(this, 43));
    this.accengageProvider = DoubleCheck.provider(new SwitchingProvider<Accengage>(this, 44));
    this.messageCenterProvider = DoubleCheck.provider(new SwitchingProvider<MessageCenter>(this, 45));
    this.pushLibraryDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PushLibraryDataSource>(this, 46));
    this.pushRepositoryImplProvider = new SwitchingProvider<>(this, 47);
    this.pushNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushNotificationRepository>(this, 48));
    this.webtrekkProvider = DoubleCheck.provider(new SwitchingProvider<Webtrekk>(this, 49));
    this.webtrekkTrackerProvider = DoubleCheck.provider(new SwitchingProvider<WebtrekkTracker>(this, 50));
    this.adjustInstanceProvider = DoubleCheck.provider(new SwitchingProvider<AdjustInstance>(this, 51));
    this.adjustTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AdjustTracker>(this, 52));
    // BatchEventsSender, BatchEventStore, AditionCookiesInteractor and AditionTracker are
    // unscoped. Each has a single consumer here that is a singleton, so one of each is built per
    // component.
    this.batchEventsSenderProvider = new SwitchingProvider<>(this, 53);
    this.batchEventStoreProvider = new SwitchingProvider<>(this, 54);
    this.aditionCookiesInteractorProvider = new SwitchingProvider<>(this, 55);
    this.restClientFactoryProvider = DoubleCheck.provider(new SwitchingProvider<RestClientFactory>(this, 56));
    this.aditionOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 57));
    this.aditionTrackerProvider = new SwitchingProvider<>(this, 58);
    this.trackingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TrackingRepositoryImpl>(this, 59));
    this.trackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrackingRepository>(this, 60));
    // UserTrackingUseCase (61) feeds only UserActivityTrackingInteractor (62). Both are unscoped,
    // so every getWishlistInteractor call builds both again.
    this.userTrackingUseCaseProvider = new SwitchingProvider<>(this, 61);
    this.userActivityTrackingInteractorProvider = new SwitchingProvider<>(this, 62);
    // Unscoped. ProductsRepositoryImpl and FilterRepositoryImpl receive separate
    // ProductRemoteDataSource instances.
    this.productRemoteDataSourceProvider = new SwitchingProvider<>(this, 63);
    // Unscoped, so dataModule.provideProductsOverviewCache() runs once for each
    // ProductsRepositoryImpl that is built.
    this.productsOverviewCacheProvider = new SwitchingProvider<>(this, 64);
    this.productsOverviewDataSourceFactoryProvider = new SwitchingProvider<>(this, 65);
    this.carouselProductsDataSourceFactoryProvider = new SwitchingProvider<>(this, 66);
    // ProductsRepositoryImpl (67) is unscoped and reached only through DoubleCheck.lazy in id 68.
    // It is built on the first get() of that Lazy, not when the repository is injected.
    this.productsRepositoryImplProvider = new SwitchingProvider<>(this, 67);
    this.productsOverviewRepositoryProvider = new SwitchingProvider<>(this, 68);
    // Unscoped, so each FilterRepositoryImpl gets the result of a fresh
    // dataModule.provideFilterState() call.
    this.filterStateProvider = new SwitchingProvider<>(this, 69);
    this.filterRepositoryImplProvider = new SwitchingProvider<>(this, 70);
    this.filterRepositoryProvider = new SwitchingProvider<>(this, 71);
    // CategoryApplier (72, 73) is unscoped. ProductsPageInteractor and getOrderInteractor each get
    // a new CategoryApplierImpl.
    this.categoryApplierImplProvider = new SwitchingProvider<>(this, 72);
    this.categoryApplierProvider = new SwitchingProvider<>(this, 73);
    this.productDetailsLoaderImplProvider = new SwitchingProvider<>(this, 74);
    // A singleton over an unscoped ProductDetailsLoaderImpl. The presenter and
    // getTrackingInteractor therefore share one loader, and with it the single domain
    // ProductsOverviewRepository that loader received.
    this.productDetailsLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ProductDetailsLoader>(this, 75));
    this.ratingsRemoteDataSourceProvider = new SwitchingProvider<>(this, 76);
    this.ratingsCacheProvider = new SwitchingProvider<>(this, 77);
    this.ratingsRepositoryImplProvider = new SwitchingProvider<>(this, 78);
    this.ratingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RatingsRepository>(this, 79));
    this.filterLoadTaskProvider = new SwitchingProvider<>(this, 80);
    this.productFilterInteractorProvider = new SwitchingProvider<>(this, 81);
    this.oneTrustConsentRepositoryProvider = new SwitchingProvider<>(this, 82);
    this.consentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConsentRepository>(this, 83));
    // OptInBannerTracker (85) is unscoped and is requested by both Resettable (86) and the
    // webtrekk_adjust TrackingInteractor (109). Each of those singletons wraps its own tracker,
    // and each tracker holds its own ConsentVisibilityInteractor.
    this.consentVisibilityInteractorProvider = new SwitchingProvider<>(this, 84);
    this.optInBannerTrackerProvider = new SwitchingProvider<>(this, 85);
    this.resettableProvider = DoubleCheck.provider(new SwitchingProvider<Resettable>(this, 86));
    // Unscoped. ObserveAppConfigUseCase holds one ConsentSyncInteractor, and
    // getConsentStatusInteractor builds another on each call.
    this.consentSyncInteractorProvider = new SwitchingProvider<>(this, 87);
    this.observeAppConfigUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ObserveAppConfigUseCase>(this, 88));
    this.appConfigSaverProvider = new SwitchingProvider<>(this, 89);
    this.appConfigReceiverProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigReceiver>(this, 90));
    this.wishlistDataSourceProvider = new SwitchingProvider<>(this, 91);
    this.wishlistStoreProvider = DoubleCheck.provider(new SwitchingProvider<WishlistStore>(this, 92));
    this.wishlistRepositoryImplProvider = new SwitchingProvider<>(this, 93);
    this.wishlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WishlistRepository>(this, 94));
    this.wishlistSyncInteractorProvider = new SwitchingProvider<>(this, 95);
    // StoreRepository (96) returns the TrackingRepositoryImpl singleton itself, so anything done
    // through it acts on that same object.
    this.storeRepositoryProvider = new SwitchingProvider<>(this, 96);
    this.observeAppBlockedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ObserveAppBlockedUseCase>(this, 97));
    this.mainThreadExecutorProvider = DoubleCheck.provider(new SwitchingProvider<de.telrelin.mobile.presentation.executor.MainThreadExecutor>(this, 98));
    this.domainMainThreadExecutorProvider = new SwitchingProvider<>(this, 99);
    this.wishlistsInteractorProvider = new SwitchingProvider<>(this, 100);
    this.migrateAnonymousWishlistsInteractorProvider = new SwitchingProvider<>(this, 101);
    this.appConfigInteractorImplProvider = new SwitchingProvider<>(this, 102);
    this.appConfigInteractorProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigInteractor>(this, 103));
    this.trackingUseCaseProvider = new SwitchingProvider<>(this, 104);
    this.isFirstAppStartInteractorProvider = DoubleCheck.provider(new SwitchingProvider<IsFirstAppStartInteractor>(this, 105));
    this.workManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(this, 106));
    // The Handler qualified as main. It is unscoped, so provideMainHandler() runs for each
    // TrackingDispatchInteractor built.
    this.mainHandlerProvider = new SwitchingProvider<>(this, 107);
    this.trackingDispatchInteractorProvider = new SwitchingProvider<>(this, 108);
    this.webtrekkadjustTrackingInteractorProvider = DoubleCheck.provider(new SwitchingProvider<TrackingInteractor>(this, 109));
    this.aditionTrackingInteractorProvider = new SwitchingProvider<>(this, 110);
    this.aditionTrackingInteractor2Provider = DoubleCheck.provider(new SwitchingProvider<TrackingInteractor>(this, 111));
    this.consentRefreshInteractorProvider = new SwitchingProvider<>(this, 112);
    this.pushRegistrationResetUseCaseProvider = new SwitchingProvider<>(this, 113);
    this.sponsorProductDataSourceProvider = new SwitchingProvider<>(this, 114);
    this.recommendationRepositoryImplProvider = new SwitchingProvider<>(this, 115);
    // RecommendationRepository (116) and its inputs 114 and 115 are all unscoped. Each of the
    // three getters that return it rebuilds the whole chain on every call.
    this.recommendationRepositoryProvider = new SwitchingProvider<>(this, 116);
    this.personalAreaDataSourceProvider = new SwitchingProvider<>(this, 117);
    this.carouselRepositoryProvider = new SwitchingProvider<>(this, 118);
    this.personalAreaRepositoryImplProvider = new SwitchingProvider<>(this, 119);
    // This singleton sits at the end of the personal-area chain 117 → 118 → 119, so those three
    // unscoped bindings are built once.
    this.dataProductsOverviewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<de.telrelin.mobile.data.repository.ProductsOverviewRepository>(this, 120));
    this.searchTermLocalDataSourceProvider = new SwitchingProvider<>(this, 121);
    this.searchHistoryDataSourceProvider = new SwitchingProvider<>(this, 122);
    this.suggestionsDataSourceProvider = new SwitchingProvider<>(this, 123);
    this.searchTermDataSourceProvider = new SwitchingProvider<>(this, 124);
    this.searchRepositoryImplProvider = new SwitchingProvider<>(this, 125);
    // A singleton over the unscoped search chain 121 to 125. Each member of the chain is built
    // once, when getUserDataRepository is first called.
    this.searchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistoryRepository>(this, 126));
    this.babynameDataSourceFactoryProvider = new SwitchingProvider<>(this, 127);
    this.similarNamesDataSourceFactoryProvider = new SwitchingProvider<>(this, 128);
    this.roomBabynameDataSourceProvider = new SwitchingProvider<>(this, 129);
    this.babynameDataSourceProvider = new SwitchingProvider<>(this, 130);
    this.babynameRepositoryImplProvider = new SwitchingProvider<>(this, 131);
    // A singleton over the unscoped babyname chain 127 to 131. Each of the two factories gets its
    // own ExecutorProvider reference and the shared noRetries OkHttpClient.
    this.babynameRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BabynameRepository>(this, 132));
    // SchedulerProvider wraps the MainThreadExecutor singleton. ThreadExecutor wraps one
    // ThreadPoolTaskExecutor, which is itself a singleton.
    this.schedulerProviderProvider = DoubleCheck.provider(new SwitchingProvider<SchedulerProvider>(this, 133));
    this.threadPoolTaskExecutorProvider = DoubleCheck.provider(new SwitchingProvider<ThreadPoolTaskExecutor>(this, 134));
    this.threadExecutorProvider = DoubleCheck.provider(new SwitchingProvider<ThreadExecutor>(this, 135));
    // SessionWatchInteractor and TrackingErrorLogger are unscoped, so their getters return a new
    // instance on every call.
    this.sessionWatchInteractorProvider = new SwitchingProvider<>(this, 136);
    this.trackingErrorLoggerProvider = new SwitchingProvider<>(this, 137);
    this.appPreferencesImplProvider = new SwitchingProvider<>(this, 138);
    this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(this, 139));
    this.threeRetriesRestClientProvider = DoubleCheck.provider(new SwitchingProvider<RestClient>(this, 140));
    this.threeRetriesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 141));
    // The teaser chain 142 to 146 is unscoped and reached only through the TeasersRepository
    // singleton (147), which both teaser getters return.
    this.teasersDataSourceProvider = new SwitchingProvider<>(this, 142);
    this.teasersCacheProvider = new SwitchingProvider<>(this, 143);
    this.teaserRoomDataSourceProvider = new SwitchingProvider<>(this, 144);
    this.teaserDataSourceProvider = new SwitchingProvider<>(this, 145);
    this.teaserRepositoryImplProvider = new SwitchingProvider<>(this, 146);
    this.teasersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TeasersRepository>(this, 147));
    // QuestionsDataSourceFactory and QuestionsRepositoryImpl are unscoped and reached only through
    // the QuestionsRepository singleton, so each is built once.
    this.questionsDataSourceFactoryProvider = new SwitchingProvider<>(this, 148);
    this.questionsRepositoryImplProvider = new SwitchingProvider<>(this, 149);
    this.questionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuestionsRepository>(this, 150));
    this.environmentSelectorImplProvider = new SwitchingProvider<>(this, 151);
    this.environmentSelectorProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentSelector>(this, 152));
    // FilterSelectionInteractor and FilterSelectionContract (153, 154) are unscoped, so each
    // presenter injection gets a new one.
    this.filterSelectionInteractorProvider = new SwitchingProvider<>(this, 153);
    this.filterSelectionContractProvider = new SwitchingProvider<>(this, 154);
    // ProductsPageInteractor, ProductsOverviewDataInteractor, UserInfoInteractor and
    // PushEventInteractor are unscoped. PushEventInteractor builds its own UserInfoInteractor,
    // separate from the one set on the presenter.
    this.productsPageInteractorProvider = new SwitchingProvider<>(this, 155);
    this.productsOverviewDataInteractorProvider = new SwitchingProvider<>(this, 156);
    this.userInfoInteractorProvider = new SwitchingProvider<>(this, 157);
    this.pushEventInteractorProvider = new SwitchingProvider<>(this, 158);
    // Unscoped, so every injectMainPresenter call hands out a new GoodiesController.
    this.goodiesControllerProvider = new SwitchingProvider<>(this, 159);
    this.goodieSetterImplProvider = new SwitchingProvider<>(this, 160);
    // GoodieSetter and SessionDataInteractor are singletons over unscoped implementations.
    // UpdateMediaCodeUseCase receives the same SessionDataInteractor that the presenter gets.
    this.goodieSetterProvider = DoubleCheck.provider(new SwitchingProvider<GoodieSetter>(this, 161));
    this.sessionDataInteractorImplProvider = new SwitchingProvider<>(this, 162);
    this.sessionDataInteractorProvider = DoubleCheck.provider(new SwitchingProvider<SessionDataInteractor>(this, 163));
    // Ids 164 to 172 are all unscoped, so each presenter injection receives fresh instances of
    // every one of them.
    this.kombiShoppingConfigUpdaterProvider = new SwitchingProvider<>(this, 164);
    this.kombiShoppingConfigListenerProvider = new SwitchingProvider<>(this, 165);
    this.menuConfigInteractorProvider = new SwitchingProvider<>(this, 166);
    this.optinBannerTrackingInteractorProvider = new SwitchingProvider<>(this, 167);
    this.cookieConsentInteractorProvider = new SwitchingProvider<>(this, 168);
    this.wishlistCountInteractorProvider = new SwitchingProvider<>(this, 169);
    this.newUserWishlistInteractorProvider = new SwitchingProvider<>(this, 170);
    this.updateMediaCodeUseCaseProvider = new SwitchingProvider<>(this, 171);
    this.optinBannerEventInteractorProvider = new SwitchingProvider<>(this, 172);
    // Unlike the bindings around it, MsValuesUpdateInteractor is a singleton, so repeated
    // injections share it.
    this.msValuesUpdateInteractorProvider = DoubleCheck.provider(new SwitchingProvider<MsValuesUpdateInteractor>(this, 173));
    this.cookiesRepositoryProvider = new SwitchingProvider<>(this, 174);
    this.trackingUrlInteractorProvider = new SwitchingProvider<>(this, 175);
    this.consentUrlInteractorProvider = new SwitchingProvider<>(this, 176);
    // The last id is 177. SwitchingProvider.get has a case for each of 0 to 177, so a new binding
    // needs a field, a line here with the next id, and a matching case.
    this.userNewnessInteractorProvider = new SwitchingProvider<>(this, 177);
  }

  @Override
  public Context getContext() {
    // Returns the Context singleton. The first call runs appModule.provideContext().
    return contextProvider.get();
  }

  @Override
  public de.telrelin.mobile.domain.repository.UserRepository getPreferencesRepository() {
    // Returns the domain UserRepository singleton (id 38), built over a data-layer UserRepository
    // on the first call.
    return domainUserRepositoryProvider.get();
  }

  @Override
  public Timer getTimer() {
    return timerProvider.get();
  }

  @Override
  public PreferenceStore getPersistenceStore() {
    // Returns the PreferenceStore singleton. The first call also creates SharedPreferences and one
    // SharedPreferencesStorage.
    return preferenceStoreProvider.get();
  }

  @Override
  public UserSessionRepository getBasketRepository() {
    // Returns the UserSessionRepository singleton, built from the CookieRepository singleton.
    return userSessionRepositoryProvider.get();
  }

  @Override
  public UserActivityTrackingInteractor getWishlistInteractor() {
    // Builds a new UserActivityTrackingInteractor and UserTrackingUseCase on every call. Only the
    // repositories and Context they hold are shared.
    return userActivityTrackingInteractorProvider.get();
  }

  @Override
  public CategoryApplier getOrderInteractor() {
    // Returns a new CategoryApplier on each call, with its own domain ProductsOverviewRepository
    // and FilterRepository.
    return categoryApplierProvider.get();
  }

  @Override
  public ProductDetailsLoader getTrackingInteractor() {
    // Returns the ProductDetailsLoader singleton, the same one the presenter receives.
    return productDetailsLoaderProvider.get();
  }

  @Override
  public RatingsRepository getProductRepository() {
    // Returns the RatingsRepository singleton. getRatingsRepository returns the same object.
    return ratingsRepositoryProvider.get();
  }

  @Override
  public ProductFilterInteractor getAccountInteractor() {
    // Returns a new ProductFilterInteractor over a new FilterLoadTask on every call. The same
    // holds for getProductFilterInteractor, so the two never share an instance.
    return productFilterInteractorProvider.get();
  }

  @Override
  public ObserveAppConfigUseCase getNavigationInteractor() {
    // Returns the ObserveAppConfigUseCase singleton. The first call pulls in the tracking, consent
    // and push bindings through ConsentSyncInteractor.
    return observeAppConfigUseCaseProvider.get();
  }

  @Override
  public AppConfigReceiver getCartInteractor() {
    // Returns the AppConfigReceiver singleton, the same one the presenter receives through
    // setSetAppConfigInteractor.
    return appConfigReceiverProvider.get();
  }

  @Override
  public WishlistSyncInteractor getProductInteractor() {
    // Returns a new WishlistSyncInteractor on every call.
    return wishlistSyncInteractorProvider.get();
  }

  @Override
  public AppConfigRepository getAccountRepository() {
    // Returns the AppConfigRepository singleton that most interactors here are built on.
    return appConfigRepositoryProvider.get();
  }

  @Override
  public StoreRepository getStoreRepository() {
    // Returns the TrackingRepositoryImpl singleton itself, through the alias of id 96.
    return storeRepositoryProvider.get();
  }

  @Override
  public WishlistRepository getUserRepository() {
    // Returns the WishlistRepository singleton. getWishlistRepository returns the same object.
    return wishlistRepositoryProvider.get();
  }

  @Override
  public ObserveAppBlockedUseCase getPushInteractor() {
    // Returns the ObserveAppBlockedUseCase singleton.
    return observeAppBlockedUseCaseProvider.get();
  }

  @Override
  public JsonParser getJsonParser() {
    // Returns the JsonParser singleton built over one JacksonJsonParser.
    return jsonParserProvider.get();
  }

  @Override
  public ConsentRepository getConsentRepository() {
    // Returns the ConsentRepository singleton.
    return consentRepositoryProvider.get();
  }

  @Override
  public TrackingRepository getDowntimeRepository() {
    // Returns the TrackingRepository singleton, the same object getShopRepository returns. The
    // first call builds every tracker that feeds TrackingRepositoryImpl.
    return trackingRepositoryProvider.get();
  }

  @Override
  public de.telrelin.mobile.domain.executor.MainThreadExecutor getMainThreadExecutor() {
    // Returns the presentation MainThreadExecutor singleton, typed as the domain interface.
    return domainMainThreadExecutorProvider.get();
  }

  @Override
  public ExecutorProvider getUiExecutor() {
    // Returns the ExecutorProvider singleton over one DefaultExecutor.
    return executorProviderProvider.get();
  }

  @Override
  public WishlistsInteractor getSplashInteractor() {
    // Returns a new WishlistsInteractor on every call. getWishlistsInteractor does the same.
    return wishlistsInteractorProvider.get();
  }

  @Override
  public MigrateAnonymousWishlistsInteractor getNotificationInteractor() {
    // Returns a new MigrateAnonymousWishlistsInteractor on every call.
    return migrateAnonymousWishlistsInteractorProvider.get();
  }

  @Override
  public AppConfigInteractor getSessionInteractor() {
    // Returns the AppConfigInteractor singleton, the same one the presenter receives.
    return appConfigInteractorProvider.get();
  }

  @Override
  public TrackingUseCase getDowntimeInteractor() {
    // Returns a new TrackingUseCase on every call, as getTrackingUseCase does.
    return trackingUseCaseProvider.get();
  }

  @Override
  public IsFirstAppStartInteractor getSyncInteractor() {
    // Returns the IsFirstAppStartInteractor singleton.
    return isFirstAppStartInteractorProvider.get();
  }

  @Override
  public Resettable getLocalizationInteractor() {
    // Returns the Resettable singleton, which wraps its own OptInBannerTracker.
    return resettableProvider.get();
  }

  @Override
  public TrackingDispatchInteractor getStartupInteractor() {
    // Returns a new TrackingDispatchInteractor on every call. The WorkManager inside it is a
    // singleton; the Handler is not.
    return trackingDispatchInteractorProvider.get();
  }

  @Override
  public TrackingInteractor getWebtrekkAdjustTracker() {
    // Returns the webtrekk_adjust TrackingInteractor singleton (id 109).
    return webtrekkadjustTrackingInteractorProvider.get();
  }

  @Override
  public TrackingInteractor getAditionTracker() {
    // Returns the adition TrackingInteractor singleton (id 111), not the unscoped
    // AditionTrackingInteractor it wraps.
    return aditionTrackingInteractor2Provider.get();
  }

  @Override
  public ConsentRefreshInteractor getConsentInteractor() {
    // Returns a new ConsentRefreshInteractor on every call.
    return consentRefreshInteractorProvider.get();
  }

  @Override
  public ConsentSyncInteractor getConsentStatusInteractor() {
    // Returns a new ConsentSyncInteractor on every call, distinct from the one held by
    // ObserveAppConfigUseCase.
    return consentSyncInteractorProvider.get();
  }

  @Override
  public com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK getConsentSdk() {
    // Returns the OTPublishersHeadlessSDK singleton. getOneTrustSdk returns the same instance.
    return oTPublishersHeadlessSDKProvider.get();
  }

  @Override
  public PushRegistrationResetUseCase getPushRegistrationResetUseCase() {
    // Returns a new PushRegistrationResetUseCase on every call. getPushSdkInteractor reads the
    // same unscoped provider.
    return pushRegistrationResetUseCaseProvider.get();
  }

  @Override
  public de.telrelin.mobile.common.Logging.Logger getLogger() {
    // Returns the Logger singleton.
    return loggerProvider.get();
  }

  @Override
  public RecommendationRepository getCacheRepository() {
    // Rebuilds the RecommendationRepository chain on every call. getSettingsRepository and
    // getCriteoRepository do the same.
    return recommendationRepositoryProvider.get();
  }

  @Override
  public de.telrelin.mobile.data.repository.ProductsOverviewRepository getImageRepository() {
    // Returns the data-layer ProductsOverviewRepository singleton, the same object as
    // getOverviewRepository and getProductsOverviewRepository.
    return dataProductsOverviewRepositoryProvider.get();
  }

  @Override
  public SearchHistoryRepository getUserDataRepository() {
    // Returns the SearchHistoryRepository singleton.
    return searchHistoryRepositoryProvider.get();
  }

  @Override
  public BabynameRepository getSessionRepository() {
    // Returns the BabynameRepository singleton.
    return babynameRepositoryProvider.get();
  }

  @Override
  public de.telrelin.mobile.data.repository.ProductsOverviewRepository getOverviewRepository() {
    // Returns the same singleton as getImageRepository.
    return dataProductsOverviewRepositoryProvider.get();
  }

  @Override
  public SchedulerProvider getMainExecutor() {
    // Returns the SchedulerProvider singleton over the MainThreadExecutor.
    return schedulerProviderProvider.get();
  }

  @Override
  public ThreadExecutor getBackgroundExecutor() {
    // Returns the ThreadExecutor singleton over one ThreadPoolTaskExecutor.
    return threadExecutorProvider.get();
  }

  @Override
  public SessionWatchInteractor getSessionWatchInteractor() {
    // Returns a new SessionWatchInteractor on every call.
    return sessionWatchInteractorProvider.get();
  }

  @Override
  public TrackingErrorLogger getWebViewInteractor() {
    // Returns a new TrackingErrorLogger on every call.
    return trackingErrorLoggerProvider.get();
  }

  @Override
  public OkHttpClient getNoRetriesClient() {
    // Returns the noRetries OkHttpClient singleton that most remote data sources share.
    return noRetriesOkHttpClientProvider.get();
  }

  @Override
  public LiveData<Boolean> getBlockNetworkCallsLiveData() {
    // Returns the blockNetworkCalls LiveData singleton that both RestClients and RestClientFactory
    // were built with.
    return blockNetworkCallsLiveDataProvider.get();
  }

  @Override
  public FirebaseTracker getTrackingDataSource() {
    // Returns the FirebaseTracker singleton.
    return firebaseTrackerProvider.get();
  }

  @Override
  public PushNotificationRepository getPushRepository() {
    // Returns the PushNotificationRepository singleton. The first call creates UAirship, Accengage
    // and MessageCenter.
    return pushNotificationRepositoryProvider.get();
  }

  @Override
  public PushRegistrationResetUseCase getPushSdkInteractor() {
    // Reads the same unscoped provider as getPushRegistrationResetUseCase, so it returns a new
    // instance per call.
    return pushRegistrationResetUseCaseProvider.get();
  }

  @Override
  public TrackingUseCase getTrackingUseCase() {
    // Reads the same unscoped provider as getDowntimeInteractor.
    return trackingUseCaseProvider.get();
  }

  @Override
  public RecommendationRepository getSettingsRepository() {
    // Behaves like getCacheRepository: a fresh chain on each call.
    return recommendationRepositoryProvider.get();
  }

  @Override
  public AppPreferences getLocaleInteractor() {
    // Returns the AppPreferences singleton, the same one the presenter receives.
    return appPreferencesProvider.get();
  }

  @Override
  public RecommendationRepository getCriteoRepository() {
    // Behaves like getCacheRepository.
    return recommendationRepositoryProvider.get();
  }

  @Override
  public TeasersRepository getCustomerRepository() {
    // Returns the TeasersRepository singleton. getTeaserRepository returns the same object.
    return teasersRepositoryProvider.get();
  }

  @Override
  public ProductFilterInteractor getProductFilterInteractor() {
    // Returns a new instance on each call, as getAccountInteractor does.
    return productFilterInteractorProvider.get();
  }

  @Override
  public de.telrelin.mobile.data.repository.ProductsOverviewRepository getProductsOverviewRepository() {
    // Returns the same singleton as getImageRepository.
    return dataProductsOverviewRepositoryProvider.get();
  }

  @Override
  public QuestionsRepository getQuestionsRepository() {
    // Returns the QuestionsRepository singleton.
    return questionsRepositoryProvider.get();
  }

  @Override
  public RatingsRepository getRatingsRepository() {
    // Returns the same singleton as getProductRepository.
    return ratingsRepositoryProvider.get();
  }

  @Override
  public TrackingRepository getShopRepository() {
    // Returns the same singleton as getDowntimeRepository.
    return trackingRepositoryProvider.get();
  }

  @Override
  public TeasersRepository getTeaserRepository() {
    // Returns the same singleton as getCustomerRepository.
    return teasersRepositoryProvider.get();
  }

  @Override
  public WishlistRepository getWishlistRepository() {
    // Returns the same singleton as getUserRepository.
    return wishlistRepositoryProvider.get();
  }

  @Override
  public WishlistsInteractor getWishlistsInteractor() {
    // Returns a new instance per call, like getSplashInteractor.
    return wishlistsInteractorProvider.get();
  }

  @Override
  public com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK getOneTrustSdk() {
    // Returns the same singleton as getConsentSdk.
    return oTPublishersHeadlessSDKProvider.get();
  }

  @Override
  public TaskRunner getTaskRunner() {
    // Returns the TaskRunner singleton.
    return taskRunnerProvider.get();
  }

  @Override
  public void injectPresenter(MainPresenter presenter) {
    // Delegates to injectMainPresenter and discards the presenter it returns.
    injectMainPresenter(presenter);
  }

  // Sets thirty collaborators on the presenter in a fixed order, and each get() may build whatever
  // part of the graph that binding still needs. Singleton bindings give the presenter the same
  // objects the getters return. Unscoped ones are new for this injection, so a second call
  // replaces them with fresh instances. Returns the presenter it was given.
  public final MainPresenter injectMainPresenter(MainPresenter presenter) {
    presenter.setSetAppBackendEndpointInteractor(environmentSelectorProvider.get());
    presenter.setLocalDataInteractor(appPreferencesProvider.get());
    presenter.setLogger(loggerProvider.get());
    // This Resettable and the TrackingInteractor set next are separate singletons, each built over
    // its own OptInBannerTracker.
    presenter.setSetWebtrekkInteractor(resettableProvider.get());
    presenter.setTrackingInteractor(webtrekkadjustTrackingInteractorProvider.get());
    presenter.setGetProductInteractor(productDetailsLoaderProvider.get());
    // An unscoped FilterSelectionContract, new for each injection.
    presenter.setClearProductsInteractor(filterSelectionContractProvider.get());
    presenter.setGetProductsInteractor(productsPageInteractorProvider.get());
    presenter.setGetProductsOverviewDataInteractor(productsOverviewDataInteractorProvider.get());
    presenter.setGetAppConfigInteractor(appConfigInteractorProvider.get());
    presenter.setSetAppConfigInteractor(appConfigReceiverProvider.get());
    presenter.setTrackEventUseCase(trackingUseCaseProvider.get());
    // PushEventInteractor brings its own UserInfoInteractor, separate from the one set further
    // down.
    presenter.setTrackPushEventUseCase(pushEventInteractorProvider.get());
    // A new GoodiesController per injection.
    presenter.setGoodiesController(goodiesControllerProvider.get());
    presenter.setSetGoodieStatusInteractor(goodieSetterProvider.get());
    // The same SessionDataInteractor singleton is also held by the UpdateMediaCodeUseCase set
    // below.
    presenter.setUserSessionDataInteractor(sessionDataInteractorProvider.get());
    presenter.setSetKombiShoppingConfigInteractor(kombiShoppingConfigListenerProvider.get());
    presenter.setGetUserInfoInteractor(userInfoInteractorProvider.get());
    presenter.setSetMenuConfigInteractor(menuConfigInteractorProvider.get());
    presenter.setTrackConsentCenterAction(optinBannerTrackingInteractorProvider.get());
    presenter.setApplyOptInBannerUseCase(cookieConsentInteractorProvider.get());
    presenter.setGetWishlistsCountUseCase(wishlistCountInteractorProvider.get());
    presenter.setRefreshWishlistsUseCase(newUserWishlistInteractorProvider.get());
    presenter.setUpdateMediaCodeInteractor(updateMediaCodeUseCaseProvider.get());
    presenter.setSetOptInBannerUseCase(optinBannerEventInteractorProvider.get());
    // This ConsentVisibilityInteractor is new and separate from the ones held by the two
    // OptInBannerTrackers.
    presenter.setShouldShowOptInBannerUseCase(consentVisibilityInteractorProvider.get());
    presenter.setSetupFlushListenerUseCase(msValuesUpdateInteractorProvider.get());
    presenter.setAddWebtrekkParamsUseCase(trackingUrlInteractorProvider.get());
    presenter.setAddConsentStringUseCase(consentUrlInteractorProvider.get());
    presenter.setNotifyUserCookiesInteractor(userNewnessInteractorProvider.get());
    return presenter;
  }

  // One Provider class serves every binding, and its id picks which case in get() runs. It caches
  // nothing itself; caching comes only from the DoubleCheck wrapper applied in initialize.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerAppComponent component;
    /**
     * A fixed binding number from 0 to 177. It must match the field this provider is assigned to,
     * because get() casts its result to T without a check, and a mismatch fails only where the
     * caller uses the value.
     */
    public final int id;

    public SwitchingProvider(DaggerAppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public T get() {
      // Each case builds its object by calling get() on other component fields, so a request
      // resolves its inputs depth-first. A path that led back to itself through unscoped providers
      // would recurse until the stack overflowed. Cases take three forms: new on a concrete class,
      // a module method checked for null, or a plain alias to another provider.
      switch (id) {
        case 0: // Context
          // checkNotNullFromProvides throws NullPointerException when a module method returns
          // null, so every module-provided value in the graph is non-null.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideContext());
        case 1: // SharedPreferences
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideSharedPreferences(component.contextProvider.get()));
        case 2: // SharedPreferencesStorage
          // A direct constructor call with no null check. Its input comes from the
          // SharedPreferences singleton, which is checked.
          return (T) new SharedPreferencesStorage(component.sharedPreferencesProvider.get());
        case 3: // PreferenceStore
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindPersistenceDatasource(component.sharedPreferencesStorageProvider.get()));
        case 4: // JacksonJsonParser
          return (T) new JacksonJsonParser();
        case 5: // JsonParser
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideJsonParser(component.jacksonJsonParserProvider.get()));
        case 6: // LocalConfigDataSource
          return (T) new LocalConfigDataSource(component.preferenceStoreProvider.get(), component.jsonParserProvider.get(), component.contextProvider.get());
        case 7: // MainThreadTaskRunner
          return (T) new MainThreadTaskRunner();
        case 8: // UiTaskRunner
          // An alias case that adds no object of its own. It returns whatever the unscoped
          // MainThreadTaskRunner provider builds, which is a new MainThreadTaskRunner each time.
          return (T) component.mainThreadTaskRunnerProvider.get();
        case 9: // TaskRunner
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindMainExecutor(component.uiTaskRunnerProvider.get()));
        case 10: // AppConfigStore
          // AppConfigStore is made from the TaskRunner, so it depends indirectly on the
          // MainThreadTaskRunner built in case 7.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideExecutorDatasource(component.taskRunnerProvider.get()));
        case 11: // FirebaseDatabase
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideFirebaseDatabase(component.contextProvider.get()));
        case 12: // FirebaseCrashlytics
          return (T) Preconditions.checkNotNullFromProvides(component.trackingModule.provideCrashlytics());
        case 13: // OTPublishersHeadlessSDK
          return (T) Preconditions.checkNotNullFromProvides(component.consentModule.createOneTrustSdk(component.contextProvider.get()));
        case 14: // OneTrustDataSource
          // Needs the SDK, Context, a new LocalConfigDataSource and the AppConfigStore. As a
          // singleton it is shared by the trackers, the push data source, the consent repository
          // and TeasersDataSource.
          return (T) Preconditions.checkNotNullFromProvides(component.consentModule.createConsentDataSource(component.oTPublishersHeadlessSDKProvider.get(), component.contextProvider.get(), component.localConfigDataSourceProvider.get(), component.appConfigStoreProvider.get()));
        case 15: // ContextBoundComponent
          return (T) Preconditions.checkNotNullFromProvides(component.contextModule.trackerAdvertisingIdSupplier(component.contextProvider.get()));
        case 16: // TrackerAdvertisingIdSupplier
          // An alias of the unscoped ContextBoundComponent, so each get() runs
          // contextModule.trackerAdvertisingIdSupplier again.
          return (T) component.contextBoundComponentProvider.get();
        case 17: // CrashlyticsTracker
          // This singleton feeds the Logger (18), FirebaseRealtimeDataSource and
          // TrackingRepositoryImpl, which all receive the same object.
          return (T) Preconditions.checkNotNullFromProvides(component.trackingModule.provideCrashlyticsTracker(component.firebaseCrashlyticsProvider.get(), component.oneTrustDataSourceProvider.get(), component.trackerAdvertisingIdSupplierProvider.get()));
        case 18: // Logger
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideAppLogger(component.crashlyticsTrackerProvider.get()));
        case 19: // FirebaseRealtimeDataSource
          // Built with the Logger and CrashlyticsTracker singletons, both shared with the rest of
          // the graph. The FirebaseDatabase here is new, but this case runs once, under
          // AppConfigRepository.
          return (T) new FirebaseRealtimeDataSource(component.firebaseDatabaseProvider.get(), component.crashlyticsTrackerProvider.get(), component.oneTrustDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.loggerProvider.get());
        case 20: // ApplicationRepository
          // ApplicationRepository gets its own LocalConfigDataSource but shares the AppConfigStore
          // singleton with OneTrustDataSource.
          return (T) new ApplicationRepository(component.localConfigDataSourceProvider.get(), component.appConfigStoreProvider.get(), component.firebaseRealtimeDataSourceProvider.get());
        case 21: // AppConfigRepository
          // The singleton this produces is the most widely injected dependency in the switch, so
          // the app-config chain exists as soon as almost any interactor is built.
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindSettingsRepository(component.applicationRepositoryProvider.get()));
        case 22: // LiveData<Boolean> @Named("blockNetworkCalls")
          // The LiveData comes from AppConfigRepository, so building either RestClient first
          // builds the whole app-config chain.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideBlockNetworkCalls(component.appConfigRepositoryProvider.get()));
        case 23: // WebCookieManager
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideCookiesDatasource());
        case 24: // AppDatabase
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideAppDatabase());
        case 25: // CookieLocalDataSource
          // Each CookieLocalDataSource built here shares the WebCookieManager and AppDatabase
          // singletons but has its own LocalConfigDataSource.
          return (T) new CookieLocalDataSource(component.webCookieManagerProvider.get(), component.appDatabaseProvider.get(), component.localConfigDataSourceProvider.get());
        case 26: // SessionChangeNotifier
          return (T) new SessionChangeNotifier();
        case 27: // CookieRepository
          // CookieRepository is a singleton, and the new SessionChangeNotifier it receives belongs
          // to it alone.
          return (T) new CookieRepository(component.cookieLocalDataSourceProvider.get(), component.sessionChangeNotifierProvider.get());
        case 28: // UserSessionRepository
          // The CookieRepository singleton passed here is also what case 174 returns as
          // CookiesRepository.
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindCookieRepository(component.cookieRepositoryProvider.get()));
        case 29: // StoreAditionCookies
          return (T) new StoreAditionCookies(component.userSessionRepositoryProvider.get(), component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 30: // RestClient @Named("noRetries")
          // Both RestClients (30 and 140) take the same LiveData and a StoreAditionCookies of
          // their own; only the module method differs.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideNoRetriesRestClient(component.blockNetworkCallsLiveDataProvider.get(), component.storeAditionCookiesProvider.get()));
        case 31: // OkHttpClient @Named("noRetries")
          // The first binding that needs this client creates both noRetries objects, plus
          // StoreAditionCookies and the app-config chain behind the LiveData.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideNoRetriesOkHttpClient(component.noRetriesRestClientProvider.get()));
        case 32: // FirebaseAnalytics
          return (T) Preconditions.checkNotNullFromProvides(component.trackingModule.provideFirebaseAnalytics(component.contextProvider.get()));
        case 33: // FirebaseTracker
          return (T) Preconditions.checkNotNullFromProvides(component.trackingModule.provideFirebaseTracker(component.firebaseAnalyticsProvider.get(), component.oneTrustDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.trackerAdvertisingIdSupplierProvider.get()));
        case 34: // ShopBasketDataSource
          // A new ShopBasketDataSource is built each time case 37 runs. In this class that happens
          // once, under the domain UserRepository singleton.
          return (T) new ShopBasketDataSource(component.noRetriesOkHttpClientProvider.get(), component.firebaseTrackerProvider.get(), component.contextProvider.get());
        case 35: // WishlistLocalDataSource
          return (T) new WishlistLocalDataSource(component.contextProvider.get(), component.appDatabaseProvider.get());
        case 36: // UserInfoDataSource
          return (T) new UserInfoDataSource();
        case 37: // UserRepository
          // ShopBasketDataSource, WishlistLocalDataSource and LocalConfigDataSource are new here.
          // UserInfoDataSource and UserSessionRepository are shared singletons.
          return (T) new de.telrelin.mobile.data.repository.UserRepository(component.shopBasketDataSourceProvider.get(), component.wishlistLocalDataSourceProvider.get(), component.userInfoDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.userSessionRepositoryProvider.get());
        case 38: // UserRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindUserRepository(component.userRepositoryProvider.get()));
        case 39: // Timer
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideTimer());
        case 40: // DefaultExecutor
          return (T) new DefaultExecutor();
        case 41: // ExecutorProvider
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindBackgroundExecutor(component.defaultExecutorProvider.get()));
        case 42: // StringSupplier
          return (T) Preconditions.checkNotNullFromProvides(component.contextModule.pushAdvertisingIdSupplier(component.contextProvider.get()));
        case 43: // UAirship
          return (T) Preconditions.checkNotNullFromProvides(component.airshipModule.createUAirship(component.contextProvider.get()));
        case 44: // Accengage
          return (T) Preconditions.checkNotNullFromProvides(component.airshipModule.createAccengage());
        case 45: // MessageCenter
          return (T) Preconditions.checkNotNullFromProvides(component.airshipModule.messageCenter());
        case 46: // PushLibraryDataSource
          // Nine inputs. As a singleton, this is the one consumer of UAirship, Accengage and
          // MessageCenter here, and StringSupplier (42) is built new for it.
          return (T) Preconditions.checkNotNullFromProvides(component.airshipModule.pushDatasource(component.contextProvider.get(), component.oneTrustDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.firebaseTrackerProvider.get(), component.executorProviderProvider.get(), component.stringSupplierProvider.get(), component.uAirshipProvider.get(), component.accengageProvider.get(), component.messageCenterProvider.get()));
        case 47: // PushRepositoryImpl
          return (T) new PushRepositoryImpl(component.pushLibraryDataSourceProvider.get());
        case 48: // PushNotificationRepository
          return (T) Preconditions.checkNotNullFromProvides(component.airshipModule.pushRepository(component.pushRepositoryImplProvider.get()));
        case 49: // Webtrekk
          return (T) Preconditions.checkNotNullFromProvides(component.webtrekkModule.createWebtrekk());
        case 50: // WebtrekkTracker
          return (T) Preconditions.checkNotNullFromProvides(component.webtrekkModule.createTrackingDataSource(component.contextProvider.get(), component.webtrekkProvider.get(), component.oneTrustDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.cookieLocalDataSourceProvider.get(), component.loggerProvider.get()));
        case 51: // AdjustInstance
          return (T) Preconditions.checkNotNullFromProvides(component.adjustModule.createAdjustInstance());
        case 52: // AdjustTracker
          return (T) Preconditions.checkNotNullFromProvides(component.adjustModule.provideAdjustTracker(component.contextProvider.get(), component.adjustInstanceProvider.get(), component.oneTrustDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.cookieLocalDataSourceProvider.get(), component.executorProviderProvider.get(), component.preferenceStoreProvider.get(), component.loggerProvider.get()));
        case 53: // BatchEventsSender
          return (T) new BatchEventsSender(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get());
        case 54: // BatchEventStore
          return (T) new BatchEventStore(component.appDatabaseProvider.get(), component.jsonParserProvider.get());
        case 55: // AditionCookiesInteractor
          return (T) new AditionCookiesInteractor(component.appConfigRepositoryProvider.get(), component.userSessionRepositoryProvider.get(), component.contextProvider.get());
        case 56: // RestClientFactory
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideRestClient(component.blockNetworkCallsLiveDataProvider.get(), component.aditionCookiesInteractorProvider.get()));
        case 57: // OkHttpClient @Named("adition")
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideAditionOkHttpClient(component.restClientFactoryProvider.get()));
        case 58: // AditionTracker
          return (T) new AditionTracker(component.firebaseTrackerProvider.get(), component.oneTrustDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.aditionOkHttpClientProvider.get());
        case 59: // TrackingRepositoryImpl
          // Combines every tracker. WebtrekkTracker, AdjustTracker, FirebaseTracker,
          // CrashlyticsTracker and OneTrustDataSource are shared singletons; BatchEventsSender,
          // BatchEventStore, AditionTracker and LocalConfigDataSource are built for it alone.
          return (T) new TrackingRepositoryImpl(component.webtrekkTrackerProvider.get(), component.adjustTrackerProvider.get(), component.localConfigDataSourceProvider.get(), component.batchEventsSenderProvider.get(), component.batchEventStoreProvider.get(), component.firebaseTrackerProvider.get(), component.crashlyticsTrackerProvider.get(), component.aditionTrackerProvider.get(), component.oneTrustDataSourceProvider.get());
        case 60: // TrackingRepository
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindProductRepository(component.trackingRepositoryImplProvider.get()));
        case 61: // UserTrackingUseCase
          // The TrackingRepository singleton is passed in two argument positions, so both refer to
          // the same object.
          return (T) new UserTrackingUseCase(component.contextProvider.get(), component.trackingRepositoryProvider.get(), component.appConfigRepositoryProvider.get(), component.trackingRepositoryProvider.get(), component.domainUserRepositoryProvider.get());
        case 62: // UserActivityTrackingInteractor
          return (T) new UserActivityTrackingInteractor(component.appConfigRepositoryProvider.get(), component.domainUserRepositoryProvider.get(), component.pushNotificationRepositoryProvider.get(), component.trackingRepositoryProvider.get(), component.userTrackingUseCaseProvider.get(), component.contextProvider.get());
        case 63: // ProductRemoteDataSource
          return (T) new ProductRemoteDataSource(component.noRetriesOkHttpClientProvider.get(), component.firebaseTrackerProvider.get());
        case 64: // ProductsOverviewCache
          return (T) Preconditions.checkNotNullFromProvides(component.dataModule.provideProductsOverviewCache());
        case 65: // ProductsOverviewDataSourceFactory
          return (T) Preconditions.checkNotNullFromProvides(component.dataModule.createProductsOverviewDataSource(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get(), component.executorProviderProvider.get()));
        case 66: // CarouselProductsDataSourceFactory
          return (T) Preconditions.checkNotNullFromProvides(component.dataModule.provideCarouselProductsDataSourceFactory(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get(), component.executorProviderProvider.get()));
        case 67: // ProductsRepositoryImpl
          // The carousel factory is passed as a Provider, not an instance. Because it is unscoped,
          // every get() the repository makes on it calls
          // dataModule.provideCarouselProductsDataSourceFactory again.
          return (T) new ProductsRepositoryImpl(component.productRemoteDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.productsOverviewCacheProvider.get(), component.productsOverviewDataSourceFactoryProvider.get(), component.carouselProductsDataSourceFactoryProvider);
        case 68: // ProductsOverviewRepository
          // DoubleCheck.lazy wraps the unscoped impl provider, so ProductsRepositoryImpl is
          // created on the Lazy's first get() and then reused by that Lazy. Since case 68 is
          // unscoped, each request makes a new Lazy and, once that Lazy is used, a new impl.
          return (T) Preconditions.checkNotNullFromProvides(component.dataModule.bindProductsOverviewRepository(DoubleCheck.lazy(component.productsRepositoryImplProvider)));
        case 69: // FilterState
          return (T) Preconditions.checkNotNullFromProvides(component.dataModule.provideFilterState());
        case 70: // FilterRepositoryImpl
          return (T) new FilterRepositoryImpl(component.productRemoteDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.filterStateProvider.get());
        case 71: // FilterRepository
          // The same lazy pattern as case 68. A FilterRepositoryImpl, with its own FilterState and
          // ProductRemoteDataSource, exists only after its Lazy is first read.
          return (T) Preconditions.checkNotNullFromProvides(component.dataModule.provideFilterRepository(DoubleCheck.lazy(component.filterRepositoryImplProvider)));
        case 72: // CategoryApplierImpl
          // CategoryApplierImpl, FilterLoadTask and FilterSelectionInteractor each request their
          // own domain ProductsOverviewRepository and FilterRepository, so they do not share
          // lazily created impls.
          return (T) new CategoryApplierImpl(component.productsOverviewRepositoryProvider.get(), component.filterRepositoryProvider.get());
        case 73: // CategoryApplier
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindOfferUseCase(component.categoryApplierImplProvider.get()));
        case 74: // ProductDetailsLoaderImpl
          return (T) new ProductDetailsLoaderImpl(component.contextProvider.get(), component.productsOverviewRepositoryProvider.get());
        case 75: // ProductDetailsLoader
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindSearchUseCase(component.productDetailsLoaderImplProvider.get()));
        case 76: // RatingsRemoteDataSource
          return (T) new RatingsRemoteDataSource(component.noRetriesOkHttpClientProvider.get(), component.firebaseTrackerProvider.get());
        case 77: // RatingsCache
          return (T) new RatingsCache();
        case 78: // RatingsRepositoryImpl
          return (T) new RatingsRepositoryImpl(component.ratingsRemoteDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.ratingsCacheProvider.get());
        case 79: // RatingsRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindRatingsRepository(component.ratingsRepositoryImplProvider.get()));
        case 80: // FilterLoadTask
          return (T) new FilterLoadTask(component.contextProvider.get(), component.filterRepositoryProvider.get(), component.productsOverviewRepositoryProvider.get());
        case 81: // ProductFilterInteractor
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindStartupUseCase(component.filterLoadTaskProvider.get()));
        case 82: // OneTrustConsentRepository
          return (T) new OneTrustConsentRepository(component.localConfigDataSourceProvider.get(), component.oneTrustDataSourceProvider.get());
        case 83: // ConsentRepository
          return (T) Preconditions.checkNotNullFromProvides(component.consentModule.bindConsentRepository(component.oneTrustConsentRepositoryProvider.get()));
        case 84: // ConsentVisibilityInteractor
          return (T) new ConsentVisibilityInteractor(component.consentRepositoryProvider.get(), component.contextProvider.get());
        case 85: // OptInBannerTracker
          return (T) new OptInBannerTracker(component.trackingRepositoryProvider.get(), component.consentVisibilityInteractorProvider.get(), component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 86: // Resettable
          // A Resettable singleton over one OptInBannerTracker. Case 109 wraps a second, separate
          // tracker.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindClickTrackingUseCase(component.optInBannerTrackerProvider.get()));
        case 87: // ConsentSyncInteractor
          // Ties consent state to the Resettable and PushNotificationRepository singletons.
          return (T) new ConsentSyncInteractor(component.consentRepositoryProvider.get(), component.resettableProvider.get(), component.pushNotificationRepositoryProvider.get(), component.contextProvider.get());
        case 88: // ObserveAppConfigUseCase
          return (T) new ObserveAppConfigUseCase(component.appConfigRepositoryProvider.get(), component.trackingRepositoryProvider.get(), component.consentSyncInteractorProvider.get(), component.contextProvider.get());
        case 89: // AppConfigSaver
          return (T) new AppConfigSaver(component.contextProvider.get(), component.appConfigRepositoryProvider.get());
        case 90: // AppConfigReceiver
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindCategoryUseCase(component.appConfigSaverProvider.get()));
        case 91: // WishlistDataSource
          return (T) new WishlistDataSource(component.noRetriesOkHttpClientProvider.get(), component.firebaseTrackerProvider.get(), component.contextProvider.get());
        case 92: // WishlistStore
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideInMemoryDatasource());
        case 93: // WishlistRepositoryImpl
          return (T) new WishlistRepositoryImpl(component.localConfigDataSourceProvider.get(), component.wishlistDataSourceProvider.get(), component.wishlistStoreProvider.get());
        case 94: // WishlistRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindWishlistRepository(component.wishlistRepositoryImplProvider.get()));
        case 95: // WishlistSyncInteractor
          return (T) new WishlistSyncInteractor(component.domainUserRepositoryProvider.get(), component.wishlistRepositoryProvider.get(), component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 96: // StoreRepository
          // An alias to the TrackingRepositoryImpl singleton rather than a module binding, so
          // StoreRepository and TrackingRepositoryImpl are one object.
          return (T) component.trackingRepositoryImplProvider.get();
        case 97: // ObserveAppBlockedUseCase
          return (T) new ObserveAppBlockedUseCase(component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 98: // MainThreadExecutor
          return (T) new de.telrelin.mobile.presentation.executor.MainThreadExecutor();
        case 99: // MainThreadExecutor
          // An alias to the MainThreadExecutor singleton of case 98.
          return (T) component.mainThreadExecutorProvider.get();
        case 100: // WishlistsInteractor
          return (T) new WishlistsInteractor(component.wishlistRepositoryProvider.get(), component.domainUserRepositoryProvider.get(), component.trackingRepositoryProvider.get(), component.contextProvider.get());
        case 101: // MigrateAnonymousWishlistsInteractor
          return (T) new MigrateAnonymousWishlistsInteractor(component.userSessionRepositoryProvider.get(), component.domainUserRepositoryProvider.get(), component.wishlistRepositoryProvider.get(), component.trackingRepositoryProvider.get(), component.contextProvider.get());
        case 102: // AppConfigInteractorImpl
          return (T) new AppConfigInteractorImpl(component.appConfigRepositoryProvider.get());
        case 103: // AppConfigInteractor
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindProductUseCase(component.appConfigInteractorImplProvider.get()));
        case 104: // TrackingUseCase
          return (T) new TrackingUseCase(component.trackingRepositoryProvider.get(), component.contextProvider.get());
        case 105: // IsFirstAppStartInteractor
          return (T) new IsFirstAppStartInteractor(component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 106: // WorkManager
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideWorkManager(component.contextProvider.get()));
        case 107: // Handler @Named("main")
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideMainHandler());
        case 108: // TrackingDispatchInteractor
          return (T) new TrackingDispatchInteractor(component.trackingRepositoryProvider.get(), component.workManagerProvider.get(), component.mainHandlerProvider.get(), component.contextProvider.get());
        case 109: // TrackingInteractor @Named("webtrekk_adjust")
          // Built from a fresh OptInBannerTracker and then cached as the webtrekk_adjust
          // singleton.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideWebtrekkAnalyticsUseCase(component.optInBannerTrackerProvider.get()));
        case 110: // AditionTrackingInteractor
          return (T) new AditionTrackingInteractor(component.contextProvider.get(), component.trackingRepositoryProvider.get());
        case 111: // TrackingInteractor @Named("adition")
          // Wraps a new AditionTrackingInteractor once; later gets return the cached wrapper.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideAditionAnalyticsUseCase(component.aditionTrackingInteractorProvider.get()));
        case 112: // ConsentRefreshInteractor
          return (T) new ConsentRefreshInteractor(component.consentRepositoryProvider.get(), component.contextProvider.get());
        case 113: // PushRegistrationResetUseCase
          return (T) new PushRegistrationResetUseCase(component.contextProvider.get(), component.pushNotificationRepositoryProvider.get());
        case 114: // SponsorProductDataSource
          return (T) new SponsorProductDataSource(component.noRetriesOkHttpClientProvider.get(), component.firebaseTrackerProvider.get());
        case 115: // RecommendationRepositoryImpl
          return (T) new RecommendationRepositoryImpl(component.localConfigDataSourceProvider.get(), component.appConfigRepositoryProvider.get(), component.domainUserRepositoryProvider.get(), component.sponsorProductDataSourceProvider.get());
        case 116: // RecommendationRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindRecommendationRepository(component.recommendationRepositoryImplProvider.get()));
        case 117: // PersonalAreaDataSource
          return (T) new PersonalAreaDataSource(component.appDatabaseProvider.get());
        case 118: // CarouselRepository
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindConfigDatasource(component.personalAreaDataSourceProvider.get()));
        case 119: // PersonalAreaRepositoryImpl
          return (T) new PersonalAreaRepositoryImpl(component.carouselRepositoryProvider.get());
        case 120: // ProductsOverviewRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindProductsOverviewRepository(component.personalAreaRepositoryImplProvider.get()));
        case 121: // SearchTermLocalDataSource
          return (T) new SearchTermLocalDataSource(component.appDatabaseProvider.get());
        case 122: // SearchHistoryDataSource
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindWishlistDatasource(component.searchTermLocalDataSourceProvider.get()));
        case 123: // SuggestionsDataSource
          return (T) new SuggestionsDataSource(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get());
        case 124: // SearchTermDataSource
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindCategoryDatasource(component.suggestionsDataSourceProvider.get()));
        case 125: // SearchRepositoryImpl
          return (T) new SearchRepositoryImpl(component.searchHistoryDataSourceProvider.get(), component.searchTermDataSourceProvider.get(), component.contextProvider.get());
        case 126: // SearchHistoryRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindSearchHistoryRepository(component.searchRepositoryImplProvider.get()));
        case 127: // BabynameDataSourceFactory
          return (T) new BabynameDataSourceFactory(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get(), component.executorProviderProvider.get());
        case 128: // SimilarNamesDataSourceFactory
          return (T) new SimilarNamesDataSourceFactory(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get(), component.executorProviderProvider.get());
        case 129: // RoomBabynameDataSource
          return (T) new RoomBabynameDataSource(component.appDatabaseProvider.get());
        case 130: // BabynameDataSource
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindProductDatasource(component.roomBabynameDataSourceProvider.get()));
        case 131: // BabynameRepositoryImpl
          return (T) new BabynameRepositoryImpl(component.babynameDataSourceFactoryProvider.get(), component.similarNamesDataSourceFactoryProvider.get(), component.babynameDataSourceProvider.get(), component.localConfigDataSourceProvider.get(), component.contextProvider.get());
        case 132: // BabynameRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindDataRepository(component.babynameRepositoryImplProvider.get()));
        case 133: // SchedulerProvider
          // Built through bindUiExecutor over the MainThreadExecutor singleton.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindUiExecutor(component.mainThreadExecutorProvider.get()));
        case 134: // ThreadPoolTaskExecutor
          return (T) new ThreadPoolTaskExecutor();
        case 135: // ThreadExecutor
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindIoExecutor(component.threadPoolTaskExecutorProvider.get()));
        case 136: // SessionWatchInteractor
          return (T) new SessionWatchInteractor(component.userSessionRepositoryProvider.get(), component.contextProvider.get());
        case 137: // TrackingErrorLogger
          return (T) new TrackingErrorLogger(component.trackingRepositoryProvider.get(), component.contextProvider.get());
        case 138: // AppPreferencesImpl
          return (T) new AppPreferencesImpl(component.appConfigRepositoryProvider.get(), component.userSessionRepositoryProvider.get());
        case 139: // AppPreferences
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindSettingsUseCase(component.appPreferencesImplProvider.get()));
        case 140: // RestClient @Named("threeRetries")
          // Gets its own StoreAditionCookies but the same blockNetworkCalls LiveData as the
          // noRetries client.
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideThreeRetriesRestClient(component.blockNetworkCallsLiveDataProvider.get(), component.storeAditionCookiesProvider.get()));
        case 141: // OkHttpClient @Named("threeRetries")
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.provideThreeRetriesOkHttpClient(component.threeRetriesRestClientProvider.get()));
        case 142: // TeasersDataSource
          // The only consumer of the threeRetries OkHttpClient in this switch.
          return (T) new TeasersDataSource(component.threeRetriesOkHttpClientProvider.get(), component.firebaseTrackerProvider.get(), component.oneTrustDataSourceProvider.get(), component.cookieLocalDataSourceProvider.get());
        case 143: // TeasersCache
          return (T) new TeasersCache();
        case 144: // TeaserRoomDataSource
          return (T) new TeaserRoomDataSource(component.appDatabaseProvider.get());
        case 145: // TeaserDataSource
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindTeaserDatasource(component.teaserRoomDataSourceProvider.get()));
        case 146: // TeaserRepositoryImpl
          // Receives new TeasersDataSource, TeasersCache, TeaserDataSource and
          // LocalConfigDataSource instances; only UserSessionRepository is shared.
          return (T) new TeaserRepositoryImpl(component.teasersDataSourceProvider.get(), component.teasersCacheProvider.get(), component.localConfigDataSourceProvider.get(), component.teaserDataSourceProvider.get(), component.userSessionRepositoryProvider.get());
        case 147: // TeasersRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindTeasersRepository(component.teaserRepositoryImplProvider.get()));
        case 148: // QuestionsDataSourceFactory
          return (T) new QuestionsDataSourceFactory(component.firebaseTrackerProvider.get(), component.noRetriesOkHttpClientProvider.get(), component.executorProviderProvider.get());
        case 149: // QuestionsRepositoryImpl
          return (T) new QuestionsRepositoryImpl(component.questionsDataSourceFactoryProvider.get(), component.localConfigDataSourceProvider.get(), component.contextProvider.get());
        case 150: // QuestionsRepository
          return (T) Preconditions.checkNotNullFromProvides(component.repositoryBindingModule.bindQuestionsRepository(component.questionsRepositoryImplProvider.get()));
        case 151: // EnvironmentSelectorImpl
          return (T) new EnvironmentSelectorImpl(component.appConfigRepositoryProvider.get());
        case 152: // EnvironmentSelector
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindArticleUseCase(component.environmentSelectorImplProvider.get()));
        case 153: // FilterSelectionInteractor
          return (T) new FilterSelectionInteractor(component.filterRepositoryProvider.get(), component.productsOverviewRepositoryProvider.get(), component.contextProvider.get());
        case 154: // FilterSelectionContract
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindAppConfigUseCase(component.filterSelectionInteractorProvider.get()));
        case 155: // ProductsPageInteractor
          return (T) new ProductsPageInteractor(component.productsOverviewRepositoryProvider.get(), component.productFilterInteractorProvider.get(), component.categoryApplierProvider.get(), component.contextProvider.get());
        case 156: // ProductsOverviewDataInteractor
          return (T) new ProductsOverviewDataInteractor(component.productsOverviewRepositoryProvider.get(), component.contextProvider.get());
        case 157: // UserInfoInteractor
          return (T) new UserInfoInteractor(component.domainUserRepositoryProvider.get(), component.contextProvider.get());
        case 158: // PushEventInteractor
          // Builds a fresh UserInfoInteractor as one of its inputs.
          return (T) new PushEventInteractor(component.contextProvider.get(), component.userInfoInteractorProvider.get(), component.pushNotificationRepositoryProvider.get());
        case 159: // GoodiesController
          return (T) new GoodiesController();
        case 160: // GoodieSetterImpl
          return (T) new GoodieSetterImpl(component.appConfigRepositoryProvider.get());
        case 161: // GoodieSetter
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindSessionUseCase(component.goodieSetterImplProvider.get()));
        case 162: // SessionDataInteractorImpl
          return (T) new SessionDataInteractorImpl(component.domainUserRepositoryProvider.get());
        case 163: // SessionDataInteractor
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindSessionDataUseCase(component.sessionDataInteractorImplProvider.get()));
        case 164: // KombiShoppingConfigUpdater
          return (T) new KombiShoppingConfigUpdater(component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 165: // KombiShoppingConfigListener
          return (T) Preconditions.checkNotNullFromProvides(component.appModule.bindProductListUseCase(component.kombiShoppingConfigUpdaterProvider.get()));
        case 166: // MenuConfigInteractor
          return (T) new MenuConfigInteractor(component.appConfigRepositoryProvider.get(), component.contextProvider.get());
        case 167: // OptinBannerTrackingInteractor
          // Shares the webtrekk_adjust TrackingInteractor singleton with the presenter.
          return (T) new OptinBannerTrackingInteractor(component.consentRepositoryProvider.get(), component.trackingRepositoryProvider.get(), component.webtrekkadjustTrackingInteractorProvider.get(), component.contextProvider.get());
        case 168: // CookieConsentInteractor
          return (T) new CookieConsentInteractor(component.appConfigRepositoryProvider.get(), component.userSessionRepositoryProvider.get(), component.contextProvider.get());
        case 169: // WishlistCountInteractor
          return (T) new WishlistCountInteractor(component.wishlistRepositoryProvider.get(), component.contextProvider.get());
        case 170: // NewUserWishlistInteractor
          return (T) new NewUserWishlistInteractor(component.wishlistRepositoryProvider.get(), component.domainUserRepositoryProvider.get(), component.contextProvider.get());
        case 171: // UpdateMediaCodeUseCase
          // Receives the SessionDataInteractor singleton (163), the same one injected into the
          // presenter.
          return (T) new UpdateMediaCodeUseCase(component.appConfigRepositoryProvider.get(), component.domainUserRepositoryProvider.get(), component.sessionDataInteractorProvider.get(), component.contextProvider.get());
        case 172: // OptinBannerEventInteractor
          // Uses the Resettable singleton, the same one handed to the presenter and to
          // ConsentSyncInteractor.
          return (T) new OptinBannerEventInteractor(component.appConfigRepositoryProvider.get(), component.resettableProvider.get(), component.consentRepositoryProvider.get(), component.userSessionRepositoryProvider.get(), component.contextProvider.get());
        case 173: // MsValuesUpdateInteractor
          return (T) new MsValuesUpdateInteractor(component.appConfigRepositoryProvider.get(), component.userSessionRepositoryProvider.get(), component.contextProvider.get());
        case 174: // CookiesRepository
          // An alias that returns the CookieRepository singleton of case 27, typed as
          // CookiesRepository.
          return (T) component.cookieRepositoryProvider.get();
        case 175: // TrackingUrlInteractor
          // Reads both the TrackingRepository singleton and the CookiesRepository alias.
          return (T) new TrackingUrlInteractor(component.trackingRepositoryProvider.get(), component.cookiesRepositoryProvider.get(), component.contextProvider.get());
        case 176: // ConsentUrlInteractor
          return (T) new ConsentUrlInteractor(component.consentRepositoryProvider.get(), component.contextProvider.get());
        case 177: // UserNewnessInteractor
          return (T) new UserNewnessInteractor(component.domainUserRepositoryProvider.get(), component.contextProvider.get());
        default:
          // Reached only when a SwitchingProvider is created with an id outside 0 to 177. The
          // error carries that id.
          throw new AssertionError(id);
      }
    }
  }

  // Collects modules before building. A setter may be called again to replace a module, and
  // modules left unset are filled in at build time.
  public static final class Builder {
    public AppModule appModule;
    public RepositoryBindingModule repositoryBindingModule;
    public TrackingModule trackingModule;
    public ConsentModule consentModule;
    public AirshipModule airshipModule;
    public ContextModule contextModule;
    public WebtrekkModule webtrekkModule;
    public AdjustModule adjustModule;
    public SessionIdModule sessionIdModule;
    public DataModule dataModule;

    public Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once with NullPointerException, and the other setters follow the same
      // rule. To get a default, leave the setter uncalled instead of passing null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder repositoryBindingModule(RepositoryBindingModule repositoryBindingModule) {
      this.repositoryBindingModule = Preconditions.checkNotNull(repositoryBindingModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder consentModule(ConsentModule consentModule) {
      this.consentModule = Preconditions.checkNotNull(consentModule);
      return this;
    }

    public Builder airshipModule(AirshipModule airshipModule) {
      this.airshipModule = Preconditions.checkNotNull(airshipModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder webtrekkModule(WebtrekkModule webtrekkModule) {
      this.webtrekkModule = Preconditions.checkNotNull(webtrekkModule);
      return this;
    }

    public Builder adjustModule(AdjustModule adjustModule) {
      this.adjustModule = Preconditions.checkNotNull(adjustModule);
      return this;
    }

    public Builder sessionIdModule(SessionIdModule sessionIdModule) {
      this.sessionIdModule = Preconditions.checkNotNull(sessionIdModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * AppModule is required (it holds the Application); every other module has a default.
     */
    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set. This check runs before any
      // default is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Defaults are stored back into the Builder's own fields, so a Builder reused after build
      // hands the same default module objects to the next component.
      if (repositoryBindingModule == null) {
        repositoryBindingModule = new RepositoryBindingModule();
      }
      if (trackingModule == null) {
        trackingModule = new TrackingModule();
      }
      if (consentModule == null) {
        consentModule = new ConsentModule();
      }
      if (airshipModule == null) {
        airshipModule = new AirshipModule();
      }
      if (contextModule == null) {
        contextModule = new ContextModule();
      }
      if (webtrekkModule == null) {
        webtrekkModule = new WebtrekkModule();
      }
      if (adjustModule == null) {
        adjustModule = new AdjustModule();
      }
      if (sessionIdModule == null) {
        sessionIdModule = new SessionIdModule();
      }
      if (dataModule == null) {
        // Unlike the other defaults, DataModule is built with DataModule.APP_SCOPE.
        dataModule = new DataModule(DataModule.APP_SCOPE);
      }
      // Each build returns a new component with its own DoubleCheck caches, so singletons are per
      // component.
      return new DaggerAppComponent(appModule, repositoryBindingModule, trackingModule, consentModule, airshipModule, contextModule, webtrekkModule, adjustModule, sessionIdModule, dataModule);
    }
  }
}
