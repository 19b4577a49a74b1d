/*
 * Supplies the application-wide object graph. It maps interfaces used by the domain and
 * presentation layers to their data-layer, executor or presentation implementations, and it builds
 * the objects that need construction logic: network clients, the Room database, Firebase and
 * Android system services. The Application passed to the constructor is the only state, and it is
 * used to reach the application Context, resources and the database file. Network setup forms a
 * chain: AppConfigRepository.observeLoading feeds the blockNetworkCalls LiveData, every RestClient
 * and the RestClientFactory receive that LiveData, and each named OkHttpClient is taken from the
 * RestClient or factory that carries the same qualifier. Methods marked @Singleton are reused for
 * the container's lifetime, while the others hand out whatever instance the container supplies on
 * each request.
 */
package de.telrelin.mobile.common.DI.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.R;
import de.telrelin.mobile.data.executor.DefaultExecutor;
import de.telrelin.mobile.data.executor.ThreadPoolTaskExecutor;
import de.telrelin.mobile.data.model.JacksonJsonParser;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.TrackingRepositoryImpl;
import de.telrelin.mobile.data.repository.datasource.AppConfigStore;
import de.telrelin.mobile.data.repository.datasource.BabynameDataSource;
import de.telrelin.mobile.data.repository.datasource.CarouselRepository;
import de.telrelin.mobile.data.repository.datasource.PersonalAreaDataSource;
import de.telrelin.mobile.data.repository.datasource.RoomBabynameDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchHistoryDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchTermDataSource;
import de.telrelin.mobile.data.repository.datasource.SearchTermLocalDataSource;
import de.telrelin.mobile.data.repository.datasource.SuggestionsDataSource;
import de.telrelin.mobile.data.repository.datasource.WishlistStore;
import de.telrelin.mobile.data.repository.datasource.cookies.WebCookieManager;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.persistence.SharedPreferencesStorage;
import de.telrelin.mobile.data.repository.datasource.tracking.CrashlyticsTracker;
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.TeaserRoomDataSource;
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase;
import de.telrelin.mobile.data.restclient.RestClient;
import de.telrelin.mobile.data.restclient.RestClientFactory;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.common.Logging.TimberLogger;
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
import de.telrelin.mobile.domain.interactor.EnvironmentSelector;
import de.telrelin.mobile.domain.interactor.EnvironmentSelectorImpl;
import de.telrelin.mobile.domain.interactor.FilterLoadTask;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.GoodieSetter;
import de.telrelin.mobile.domain.interactor.GoodieSetterImpl;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigListener;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUpdater;
import de.telrelin.mobile.domain.interactor.OptInBannerTracker;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoaderImpl;
import de.telrelin.mobile.domain.interactor.ProductFilterInteractor;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.Resettable;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.cookies.AditionCookiesInteractor;
import de.telrelin.mobile.domain.interactor.cookies.StoreAditionCookies;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.presentation.executor.MainThreadExecutor;
import de.telrelin.mobile.presentation.executor.UiTaskRunner;

import java.util.Timer;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

public class AppModule {
  /**
   * Set once in the constructor and read by provideAppDatabase, provideContext and
   * provideFirebaseDatabase.
   */
  public final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  @Singleton
  public JsonParser provideJsonParser(JacksonJsonParser jsonParser) {
    return jsonParser;
  }

  @Singleton
  @Named("noRetries")
  public RestClient provideNoRetriesRestClient(
      @Named("blockNetworkCalls") LiveData<Boolean> isLoading, StoreAditionCookies aditionCookiesUseCase) {
    // Shares the blockNetworkCalls LiveData and the StoreAditionCookies use case with the
    // threeRetries client; only the first constructor argument differs, 1 here against 3 there.
    return new RestClient(1, isLoading, aditionCookiesUseCase);
  }

  @Singleton
  @Named("noRetries")
  public OkHttpClient provideNoRetriesOkHttpClient(@Named("noRetries") RestClient restClient) {
    // The client is the one this RestClient already built, so its configuration comes entirely
    // from the noRetries RestClient; the qualifier on the parameter keeps it from picking up the
    // threeRetries instance.
    return restClient.getClient();
  }

  /**
   * Unscoped bindings like this one return whatever PersonalAreaDataSource instance the container
   * supplies for each request, so two consumers share an instance only if the implementation
   * itself is scoped.
   */
  public CarouselRepository bindConfigDatasource(PersonalAreaDataSource repositoryImpl) {
    return repositoryImpl;
  }

  @Singleton
  public TaskRunner bindMainExecutor(UiTaskRunner taskRunner) {
    return taskRunner;
  }

  @Singleton
  public SchedulerProvider bindUiExecutor(MainThreadExecutor executor) {
    return executor;
  }

  @Singleton
  public ThreadExecutor bindIoExecutor(ThreadPoolTaskExecutor executor) {
    return executor;
  }

  public SearchHistoryDataSource bindWishlistDatasource(SearchTermLocalDataSource repositoryImpl) {
    return repositoryImpl;
  }

  @Singleton
  public AppConfigReceiver bindCategoryUseCase(AppConfigSaver categoryInteractorImpl) {
    return categoryInteractorImpl;
  }

  public CategoryApplier bindOfferUseCase(CategoryApplierImpl offersInteractor) {
    return offersInteractor;
  }

  @Singleton
  public GoodieSetter bindSessionUseCase(GoodieSetterImpl sessionInteractorImpl) {
    return sessionInteractorImpl;
  }

  public KombiShoppingConfigListener bindProductListUseCase(KombiShoppingConfigUpdater productListInteractor) {
    return productListInteractor;
  }

  public SearchTermDataSource bindCategoryDatasource(SuggestionsDataSource summoningInfoRepository) {
    return summoningInfoRepository;
  }

  public TeaserDataSource bindTeaserDatasource(TeaserRoomDataSource teaserRoomDataSource) {
    return teaserRoomDataSource;
  }

  @Singleton
  public ExecutorProvider bindBackgroundExecutor(DefaultExecutor executor) {
    return executor;
  }

  @Singleton
  public TrackingRepository bindProductRepository(TrackingRepositoryImpl productRepositoryImpl) {
    return productRepositoryImpl;
  }

  @Singleton
  public Resettable bindClickTrackingUseCase(OptInBannerTracker optInBannerTracker) {
    return optInBannerTracker;
  }

  @Singleton
  public SessionDataInteractor bindSessionDataUseCase(SessionDataInteractorImpl sessionDataInteractor) {
    return sessionDataInteractor;
  }

  @Singleton
  @Named("blockNetworkCalls")
  public LiveData<Boolean> provideBlockNetworkCalls(AppConfigRepository appConfigDatasource) {
    return appConfigDatasource.observeLoading();
  }

  public ProductFilterInteractor bindStartupUseCase(FilterLoadTask appStartupInteractor) {
    return appStartupInteractor;
  }

  @Singleton
  @Named("adition")
  public TrackingInteractor provideAditionAnalyticsUseCase(AditionTrackingInteractor aditionTrackingInteractor) {
    return aditionTrackingInteractor;
  }

  @Singleton
  public AppDatabase provideAppDatabase() {
    // The third argument names the SQLite file, so changing it makes Room open a different, empty
    // database rather than the existing one.
    androidx.room.RoomDatabase.Builder databaseBuilder = androidx.room.Room.databaseBuilder(application, AppDatabase.class, "mytoys-group-database");
    // The migrations form an unbroken chain from version 1 to 11, one step each, and Room runs
    // consecutive steps; for example a database at version 8 runs 8_9, 9_10 and 10_11 in order. No
    // destructive fallback is set on this builder, so a gap in the chain makes Room throw when an
    // older database is opened, and each new schema version needs its migration appended here.
    databaseBuilder.addMigrations(AppDatabase.Companion.getMIGRATION_1_2(), AppDatabase.Companion.getMIGRATION_2_3(), AppDatabase.Companion.getMIGRATION_3_4(), AppDatabase.Companion.getMIGRATION_4_5(), AppDatabase.Companion.getMIGRATION_5_6(), AppDatabase.Companion.getMIGRATION_6_7(), AppDatabase.Companion.getMIGRATION_7_8(), AppDatabase.Companion.getMIGRATION_8_9(), AppDatabase.Companion.getMIGRATION_9_10(), AppDatabase.Companion.getMIGRATION_10_11());
    // The builder is used without a type argument, so build() yields a plain RoomDatabase and the
    // cast restores the AppDatabase type.
    return (AppDatabase) databaseBuilder.build();
  }

  @Singleton
  public AppConfigStore provideExecutorDatasource(final TaskRunner taskRunner) {
    // Built directly with the TaskRunner, which resolves to UiTaskRunner through bindMainExecutor;
    // @Singleton gives the whole graph one store.
    return new AppConfigStore(taskRunner);
  }

  @Singleton
  public Context provideContext() {
    // Returns the application context rather than an Activity context, and the SharedPreferences
    // and WorkManager providers below derive from it.
    return application.getApplicationContext();
  }

  /**
   * Unscoped, so each request calls getInstance again; the database URL comes from the app's
   * string resources.
   */
  public com.google.firebase.database.FirebaseDatabase provideFirebaseDatabase(
      final Context context) {
    final Context applicationContext = application.getApplicationContext();

    String databaseUrl = applicationContext.getString(R.string.database_url);
    // FirebaseDatabase.getInstance throws IllegalStateException while the default FirebaseApp is
    // not initialized. The catch initializes it and retries once, and if the retry throws too,
    // that exception reaches the caller.
    try {
      return com.google.firebase.database.FirebaseDatabase.getInstance(databaseUrl);
    } catch (IllegalStateException exception) {
      // set up Firebase with the given context, then ask again
      com.google.firebase.FirebaseApp.initializeApp(context);
      return com.google.firebase.database.FirebaseDatabase.getInstance(databaseUrl);
    }
  }

  @Singleton
  public PreferenceStore bindPersistenceDatasource(SharedPreferencesStorage sharedPreferencesStorage) {
    return sharedPreferencesStorage;
  }

  @Singleton
  public Logger provideAppLogger(CrashlyticsTracker crashlyticsTracker) {
    // Every Logger consumer gets one shared TimberLogger built around the CrashlyticsTracker.
    return new TimberLogger(crashlyticsTracker);
  }

  @Named("main")
  public Handler provideMainHandler() {
    // Unscoped, so each injection creates a new Handler; all of them are bound to the main Looper,
    // so the work they post runs on the main thread.
    return new Handler(Looper.getMainLooper());
  }

  @Singleton
  public EnvironmentSelector bindArticleUseCase(EnvironmentSelectorImpl environmentSelector) {
    return environmentSelector;
  }

  @Singleton
  public SharedPreferences provideSharedPreferences(Context context) {
    // Reads the default SharedPreferences of the injected application context, and @Singleton
    // caches the handle.
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public Timer provideTimer() {
    // Unscoped, so each injection gets its own Timer; the true argument runs its thread as a
    // daemon thread.
    return new Timer(true);
  }

  @Singleton
  @Named("webtrekk_adjust")
  public TrackingInteractor provideWebtrekkAnalyticsUseCase(OptInBannerTracker optInBannerTracker) {
    return optInBannerTracker;
  }

  @Singleton
  public WishlistStore provideInMemoryDatasource() {
    // @Singleton means every consumer shares this one WishlistStore instance, created with no
    // dependencies.
    return new WishlistStore();
  }

  @Singleton
  public androidx.work.WorkManager provideWorkManager(
      final Context context) {
    // WorkManager.getInstance returns the process-wide WorkManager for the given context.
    return androidx.work.WorkManager.getInstance(context);
  }

  @Singleton
  @Named("adition")
  public OkHttpClient provideAditionOkHttpClient(RestClientFactory restClientFactory) {
    // The adition client comes from the RestClientFactory, which receives
    // AditionCookiesInteractor, while the two numbered RestClients receive StoreAditionCookies.
    return restClientFactory.getClient();
  }

  @Singleton
  public RestClientFactory provideRestClient(
      @Named("blockNetworkCalls") LiveData<Boolean> isLoading, AditionCookiesInteractor aditionCookiesInteractor) {
    return new RestClientFactory(isLoading, aditionCookiesInteractor);
  }

  @Singleton
  public AppPreferences bindSettingsUseCase(AppPreferencesImpl settingsInteractorImpl) {
    return settingsInteractorImpl;
  }

  public BabynameDataSource bindProductDatasource(RoomBabynameDataSource roomWishlistDataSource) {
    return roomWishlistDataSource;
  }

  /**
   * PresenterBindings.bindFilterSelection and BindingModule.bindAppConfigInteractor also map
   * FilterSelectionInteractor to FilterSelectionContract.
   */
  public FilterSelectionContract bindAppConfigUseCase(FilterSelectionInteractor applicationModuleInteractorImpl) {
    return applicationModuleInteractorImpl;
  }

  @Singleton
  public WebCookieManager provideCookiesDatasource() {
    return new WebCookieManager();
  }

  @Singleton
  @Named("threeRetries")
  public RestClient provideThreeRetriesRestClient(
      @Named("blockNetworkCalls") LiveData<Boolean> isLoading, StoreAditionCookies aditionCookiesUseCase) {
    // Takes the same inputs as the noRetries client but passes 3 as the first argument; the two
    // clients are separate singletons under distinct qualifiers.
    return new RestClient(3, isLoading, aditionCookiesUseCase);
  }

  @Singleton
  public AppConfigInteractor bindProductUseCase(AppConfigInteractorImpl productInteractor) {
    return productInteractor;
  }

  @Singleton
  public ProductDetailsLoader bindSearchUseCase(ProductDetailsLoaderImpl viewProductInteractor) {
    return viewProductInteractor;
  }

  @Singleton
  @Named("threeRetries")
  public OkHttpClient provideThreeRetriesOkHttpClient(@Named("threeRetries") RestClient restClient) {
    // ThreeRetriesOkHttpClientFactory delegates to this method, so the client it returns is
    // whichever one the passed RestClient built.
    return restClient.getClient();
  }
}
