/*
 * Builds the object graph behind the welcome screen: it turns parent-component getters into
 * Provider objects, chains them through factory and module bindings into a single WelcomePresenter
 * provider, and hands that provider to a WelcomeFragment. Control runs Builder, then the
 * constructor, then initialize, which fills every Provider field in dependency order; later,
 * injectView wraps the presenter provider in a one-entry ViewModel map and a MapViewModelFactory.
 * The state shared across calls is the set of Provider fields plus the parent AppComponent. Nested
 * provider classes at the bottom are the only points where the parent component is read, and each
 * reads it lazily on get().
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import de.telrelin.mobile.common.DI.modules.BoundAddToBasketContractProvider;
import de.telrelin.mobile.common.DI.modules.BoundTeaserInteractorProvider;
import de.telrelin.mobile.common.DI.modules.CartUseCaseFactory;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.TeaserInteractorBindings;
import de.telrelin.mobile.common.DI.modules.TeaserSectionsInteractorFactory;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractor;
import de.telrelin.mobile.domain.interactor.CartRepositoryProvider;
import de.telrelin.mobile.domain.interactor.FourDepsInteractorFactory;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigFactory;
import de.telrelin.mobile.domain.interactor.ShoppingHubConfigProvider;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUseCase;
import de.telrelin.mobile.domain.interactor.MultiRepoContextFactory;
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting;
import de.telrelin.mobile.domain.interactor.PersonalisedWelcomeInteractor;
import de.telrelin.mobile.domain.interactor.ProductRepoContextFactoryAlt;
import de.telrelin.mobile.domain.interactor.RecommendationProductsUseCase;
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractorFactory;
import de.telrelin.mobile.domain.interactor.SessionContextFactory;
import de.telrelin.mobile.domain.interactor.ShopFilterInteractorFactory;
import de.telrelin.mobile.domain.interactor.ShopFiltersFactory;
import de.telrelin.mobile.domain.interactor.SortingFactory;
import de.telrelin.mobile.domain.interactor.StoryUseCase;
import de.telrelin.mobile.domain.interactor.ShopRepositoryProvider;
import de.telrelin.mobile.domain.interactor.TeaserSectionsInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.interactor.TrackingErrorLogger;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.UserTrackingUseCase;
import de.telrelin.mobile.domain.interactor.WelcomeGoodieInteractor;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractor;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractorFactory;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractorImpl;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;
import de.telrelin.mobile.presentation.controller.LoadingTimerProvider;
import de.telrelin.mobile.presentation.view.ViewModelInjector;
import de.telrelin.mobile.presentation.view.WelcomeFragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * One instance serves one graph: every Provider field is assigned once by initialize during
 * construction, and appComponent is also kept so that injection can read the logger directly.
 */
public final class MainComponent implements ViewInjector {
    /**
     * The field type, not the field name, tells which binding a slot carries; initialize uses
     * these fields both as assignment targets and as inputs to later factories.
     */
    public Provider<AppConfigInteractor> appConfigInteractorProvider;
    public Provider<StoryUseCase> cartInteractor;
    public Provider<de.telrelin.mobile.domain.repository.TrackingRepository> catalogRepository;
    /**
     * Shares the TrackingInteractor type with webtrekkAdjustTrackerProvider, so swapping the two
     * anywhere they are passed together still compiles; only the nested class that fills each slot
     * tells them apart.
     */
    public Provider<TrackingInteractor> aditionTrackerProvider;
    public Provider<de.telrelin.mobile.domain.repository.UserRepository> userRepository;
    public Provider<TrackingInteractor> webtrekkAdjustTrackerProvider;
    public Provider<RecommendationProductsUseCase> checkoutInteractor;
    public Provider<CarouselProductsInteractor> feedInteractorProvider;
    public Provider<ObserveBooleanSetting> settingsInteractor;
    public Provider<de.telrelin.mobile.data.repository.RecommendationRepository> storeRepository;
    public Provider<de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource> cacheDataSourceProvider;
    public Provider<de.telrelin.mobile.domain.interactor.AddToBasketContract> productDetailInteractor;
    public Provider<UserTrackingUseCase> bannerInteractor;
    public Provider<de.telrelin.mobile.data.repository.push.PushNotificationRepository> pushRepositoryProvider;
    public Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> executorProvider;
    public Provider<ShoppingHubConfigProvider> loginInteractor;
    public Provider<de.telrelin.mobile.domain.interactor.push.NotificationCenterInteractor> pushInteractorProvider;
    public Provider<TrackingUseCase> userInteractorProvider;
    public Provider<de.telrelin.mobile.domain.repository.AppConfigRepository> accountRepository;
    public Provider<de.telrelin.mobile.domain.repository.ProductsOverviewRepository> mainRepository;
    public Provider<de.telrelin.mobile.domain.interactor.AddToBasketInteractor> productListInteractor;
    public Provider<WelcomeGoodieInteractor> profileInteractor;
    public Provider<TrackingErrorLogger> sessionProvider;
    public Provider<WishlistsInteractor> wishlistsInteractorProvider;
    public Provider<PersonalisedWelcomeInteractor> navigationInteractor;
    public Provider<de.telrelin.mobile.presentation.presenter.WelcomePresenter> viewModelProvider;
    public Provider<WelcomeTeasersInteractor> presenterProvider;
    public Provider<de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore> persistenceProvider;
    public Provider<de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor> favoriteInteractor;
    public Provider<Context> applicationContext;
    public Provider<de.telrelin.mobile.domain.interactor.CreateWishlistInteractor> wishlistInteractor;
    public Provider<de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource> remoteDataSourceProvider;
    public Provider<TeasersScreenCallback<List<TeaserSection>>> teaserProvider;
    public Provider<de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache> apiProvider;
    public Provider<de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory> localDataSourceProvider;
    public Provider<TeaserSectionsInteractor> priceInteractor;
    public Provider<de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor> pushInteractor;
    public Provider<UserInfoInteractor> userInfoInteractorProvider;
    public Provider<Logger> loggerProvider;
    public Provider<KombiShoppingConfigUseCase> productInteractor;
    public Provider<JsonParser> jsonParserProvider;
    public Provider<de.telrelin.mobile.domain.repository.TeasersRepository> teasersRepository;
    public Provider<de.telrelin.mobile.domain.repository.WishlistRepository> wishlistRepository;

    public Provider<WelcomeTeasersInteractorImpl> homeInteractor;
    public Provider<de.telrelin.mobile.data.repository.ProductsRepositoryImpl> productRepositoryProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory> remoteProvider;
    /**
     * Held so that injectWelcomeFragment can call getLogger without going through a Provider
     * field.
     */
    public final AppComponent appComponent;
    public Provider<de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker> trackingDataSourceProvider;

    /**
     * Collects the module instances and the parent component before build(). Each setter rejects a
     * null argument through Preconditions.checkNotNull, so a missing dependency fails at set time rather than
     * later inside the graph.
     */
    public static final class Builder {
        /**
         * Optional: build substitutes a fresh TeaserInteractorBindings when this is still null.
         */
        public TeaserInteractorBindings appModule;
        /**
         * Required: build throws if this was never set, since DataModule has no default here.
         */
        public DataModule dataModule;
        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Storing the parent is required before build; the value is passed on, not copied.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * For example, builder().setAppComponent(c).build() without setDataModule makes
         * checkBuilderRequirement throw IllegalStateException, and no MainComponent is
         * constructed.
         */
        public ViewInjector build() {
            // Defaulting happens before the checks, so the module passed to the constructor is
            // never null, whether or not setAppModule was called.
            if (this.appModule == null) {
                this.appModule = new TeaserInteractorBindings();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.dataModule, DataModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            // The result is typed as ViewInjector, so callers see only injectView and not the
            // public fields or helpers.
            return new MainComponent(this.appModule, this.dataModule, this.appComponent);
        }

        public Builder setDataModule(DataModule dataModule) {
            this.dataModule = (DataModule) dagger.internal.Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder setAppModule(TeaserInteractorBindings appModule) {
            this.appModule = (TeaserInteractorBindings) dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Each call returns a new, empty Builder; builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * appComponent is stored before initialize runs, although initialize itself reads the
     * parameter rather than the field.
     */
    public MainComponent(TeaserInteractorBindings appModule, DataModule dataModuleParam, AppComponent appComponent) {
        this.appComponent = appComponent;
        // All wiring happens here, so a fully constructed instance never has a null Provider
        // field.
        initialize(appModule, dataModuleParam, appComponent);
    }

    /**
     * Each statement reads only fields assigned by earlier statements; moving a line above the
     * line that sets one of its inputs would pass null into a factory. The nested providers
     * created here call no AppComponent getter at construction, only when get() is later invoked.
     */
    public final void initialize(TeaserInteractorBindings appModule, DataModule dataModuleParam, AppComponent appComponent) {
        // teasersRepository and applicationContext are set first because priceInteractor,
        // homeInteractor and cartInteractor all depend on them.
        this.teasersRepository = new TeasersRepositoryProvider(appComponent);
        this.applicationContext = new ContextProvider(appComponent);
        this.priceInteractor = ShopRepositoryProvider.create(this.teasersRepository, this.applicationContext);
        // The module binds the sections interactor to the callback type
        // TeasersScreenCallback<List<TeaserSection>>, which homeInteractor then consumes.
        this.teaserProvider = TeaserSectionsInteractorFactory.create(appModule, this.priceInteractor);
        this.homeInteractor = WelcomeTeasersInteractorFactory.create(this.teasersRepository, this.teaserProvider, this.applicationContext);
        // appModule exposes the concrete WelcomeTeasersInteractorImpl under the
        // WelcomeTeasersInteractor interface; this bound slot is the first argument of the
        // presenter factory.
        this.presenterProvider = CartUseCaseFactory.create(appModule, this.homeInteractor);
        this.webtrekkAdjustTrackerProvider = new WebtrekkAdjustTrackerProvider(appComponent);
        this.aditionTrackerProvider = new AditionTrackerProvider(appComponent);
        // The client and tracker providers must exist before the three data-source factories below
        // that take them.
        this.okHttpClientProvider = new OkHttpClientProvider(appComponent);
        this.trackingDataSourceProvider = new TrackingProvider(appComponent);
        // The remote product data source is composed from the HTTP client and the FirebaseTracker
        // provider.
        this.remoteDataSourceProvider = de.telrelin.mobile.data.repository.datasource.ProductsDataSourceProvider.of(this.okHttpClientProvider, this.trackingDataSourceProvider);
        this.persistenceProvider = new PersistenceProvider(appComponent);
        this.jsonParserProvider = new JsonParserProvider(appComponent);
        // The local config data source needs the preference store, the JSON parser and the
        // context, all assigned just above.
        this.cacheDataSourceProvider = de.telrelin.mobile.data.repository.datasource.PersistenceDataSourceFactory.create(this.persistenceProvider, this.jsonParserProvider, this.applicationContext);
        // dataModuleParam supplies four bindings in this method: this cache, the two data-source
        // factories below and mainRepository.
        this.apiProvider = ProductsOverviewCacheFactory.create(dataModuleParam);
        this.executorProvider = new ExecutorProvider(appComponent);
        // remoteProvider and localDataSourceProvider receive the same tracker, client and executor
        // providers, so both draw on the same parent-component instances.
        this.remoteProvider = TrackingDataSourceProvider.create(dataModuleParam, this.trackingDataSourceProvider, this.okHttpClientProvider, this.executorProvider);
        this.localDataSourceProvider = CarouselDataSourceFactoryProvider.create(dataModuleParam, this.trackingDataSourceProvider, this.okHttpClientProvider, this.executorProvider);
        // Combines all five product data-source providers; each of them must already be assigned
        // at this point.
        this.productRepositoryProvider = de.telrelin.mobile.data.repository.ProductsRepositoryFactory.create(this.remoteDataSourceProvider, this.cacheDataSourceProvider, this.apiProvider, this.remoteProvider, this.localDataSourceProvider);
        // dataModule exposes ProductsRepositoryImpl under the ProductsOverviewRepository
        // interface, which the carousel interactor consumes.
        this.mainRepository = RepositoryBindingProvider.create(dataModuleParam, this.productRepositoryProvider);
        this.feedInteractorProvider = CarouselProductsInteractorFactory.create(this.mainRepository, this.applicationContext);
        this.userRepository = new UserRepositoryProvider(appComponent);
        this.productListInteractor = de.telrelin.mobile.domain.interactor.AddToBasketInteractorFactory.create(this.applicationContext, this.userRepository);
        // appModule binds the AddToBasketInteractor to the AddToBasketContract interface passed to
        // the presenter.
        this.productDetailInteractor = BoundAddToBasketContractProvider.create(appModule, this.productListInteractor);
        this.appConfigInteractorProvider = new AppConfigInteractorProvider(appComponent);
        this.accountRepository = new AccountRepositoryProvider(appComponent);
        // KombiShoppingConfigFactory builds a ShoppingHubConfigProvider from the
        // AppConfigRepository slot; appModule then binds it as KombiShoppingConfigUseCase on the
        // next line.
        this.loginInteractor = KombiShoppingConfigFactory.create(this.accountRepository);
        this.productInteractor = BoundTeaserInteractorProvider.create(appModule, this.loginInteractor);
        this.userInteractorProvider = new UserProvider(appComponent);
        this.cartInteractor = ProductRepoContextFactoryAlt.create(this.teasersRepository, this.applicationContext);
        this.wishlistsInteractorProvider = new WishlistsInteractorProvider(appComponent);
        this.wishlistRepository = new SearchRepositoryProvider(appComponent);
        // wishlistRepository is assigned on the line above and must stay before both this factory
        // and favoriteInteractor.
        this.wishlistInteractor = de.telrelin.mobile.domain.interactor.PairRepositoryContextFactory.create(this.userRepository, this.wishlistRepository, this.applicationContext);
        this.favoriteInteractor = de.telrelin.mobile.domain.interactor.CheckoutFactory.create(this.wishlistRepository, this.userRepository, this.accountRepository, this.applicationContext);
        this.storeRepository = new StoreRepositoryProvider(appComponent);
        this.catalogRepository = new CatalogRepositoryProvider(appComponent);
        // catalogRepository and storeRepository are created just above because this factory is
        // their first consumer.
        this.checkoutInteractor = SessionContextFactory.create(this.storeRepository, this.accountRepository, this.catalogRepository, this.applicationContext);
        this.settingsInteractor = SortingFactory.create(this.accountRepository, this.applicationContext);
        // catalogRepository appears twice in this argument list, so both of those parameters
        // receive the same provider instance.
        this.bannerInteractor = MultiRepoContextFactory.create(this.applicationContext, this.catalogRepository, this.accountRepository, this.catalogRepository, this.userRepository);
        // Depends on bannerInteractor, so the previous line must run first.
        this.pushInteractor = FourDepsInteractorFactory.create(this.bannerInteractor, this.accountRepository, this.catalogRepository, this.applicationContext);
        this.sessionProvider = new SessionProvider(appComponent);
        this.loggerProvider = new LoggerProvider(appComponent);
        // userInfoInteractorProvider is built before navigationInteractor because it is one of
        // that factory's inputs.
        this.userInfoInteractorProvider = CartRepositoryProvider.create(this.userRepository, this.applicationContext);
        this.navigationInteractor = ShopFilterInteractorFactory.create(this.accountRepository, this.userInfoInteractorProvider, this.applicationContext);
        this.profileInteractor = ShopFiltersFactory.create(this.accountRepository, this.applicationContext);
        this.pushRepositoryProvider = new PushRepositoryProvider(appComponent);
        // The push interactor takes the push repository, the context and the AppConfigRepository
        // slot.
        this.pushInteractorProvider = de.telrelin.mobile.domain.interactor.push.PushInteractorFactory.create(this.applicationContext, this.pushRepositoryProvider, this.accountRepository);
        // Twenty-one arguments are passed by position; several share a type (the two
        // TrackingInteractor providers sit side by side), so reordering may compile yet wire the
        // wrong dependency. LoadingTimerProvider.getInstance() is evaluated once here, so that one
        // instance is what this factory receives.
        this.viewModelProvider = de.telrelin.mobile.presentation.presenter.CatalogPresenterFactory.create(this.presenterProvider, LoadingTimerProvider.getInstance(), this.aditionTrackerProvider, this.webtrekkAdjustTrackerProvider, this.feedInteractorProvider, this.productDetailInteractor, this.appConfigInteractorProvider, this.productInteractor, this.userInteractorProvider, this.cartInteractor, this.wishlistsInteractorProvider, this.wishlistInteractor, this.favoriteInteractor, this.checkoutInteractor, this.settingsInteractor, this.pushInteractor, this.sessionProvider, this.loggerProvider, this.navigationInteractor, this.profileInteractor, this.pushInteractorProvider);
    }

    // The presenter provider is stored under its ViewModel base type for the factory's map.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
        // The raw Provider cast is needed because Provider<WelcomePresenter> is not a
        // Provider<ViewModel> under Java's invariant generics; singletonMap yields an immutable
        // one-entry map, and a new map is built on every call.
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(de.telrelin.mobile.presentation.presenter.WelcomePresenter.class, (Provider) this.viewModelProvider);
    }

    /**
     * A new factory is created on each call, but every factory wraps the same presenter provider
     * chain from initialize.
     */
    public final MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModelMap());
    }

    /**
     * Delegates so that the typed helper can also return the fragment.
     */
    @Override
    public void injectView(WelcomeFragment welcomeFragment) {
        injectWelcomeFragment(welcomeFragment);
    }

    /**
     * Sets the ViewModel factory and the logger on the fragment. The logger is fetched straight
     * from appComponent, and a null logger makes Preconditions.checkNotNullFromComponent throw before the fragment is
     * touched further.
     */
    public final WelcomeFragment injectWelcomeFragment(WelcomeFragment welcomeFragment) {
        // The factory is installed on the fragment before the logger is fetched.
        ViewModelInjector.setViewModelFactory(welcomeFragment, viewModelFactory());
        // Reads the same getter as LoggerProvider.get, but directly rather than through the
        // loggerProvider field.
        Logger logger = this.appComponent.getLogger();
        dagger.internal.Preconditions.checkNotNullFromComponent(logger);
        ViewModelInjector.setLogging(welcomeFragment, logger);
        // Returns the same fragment instance it was given.
        return welcomeFragment;
    }

    /**
     * Each nested provider below adapts a single AppComponent getter to Provider. Its get() throws
     * through Preconditions.checkNotNullFromComponent if the getter returns null. The getter name is not always the same
     * as the provider's type. Here, AppConfigRepository comes from getAccountRepository.
     */
    public static class AccountRepositoryProvider implements Provider<de.telrelin.mobile.domain.repository.AppConfigRepository> {
        /**
         * Held by reference; the parent is read only inside get().
         */
        public final AppComponent appComponent;

        public AccountRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.domain.repository.AppConfigRepository get() {
            // The getter is called on every get(), so nothing is cached at this level; a second
            // get() calls getAccountRepository again, and checkNotNullFromComponent returns its
            // argument unchanged when it is not null.
            return (de.telrelin.mobile.domain.repository.AppConfigRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAccountRepository());
        }
    }

    /**
     * Produces the same TrackingInteractor type as AditionTrackerProvider; the two differ only in
     * which parent getter they call.
     */
    public static class WebtrekkAdjustTrackerProvider implements Provider<TrackingInteractor> {
        public final AppComponent appComponent;

        public WebtrekkAdjustTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingInteractor get() {
            // The WebTrekk/Adjust tracker getter supplies the webtrekkAdjustTrackerProvider slot.
            return (TrackingInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getWebtrekkAdjustTracker());
        }
    }

    public static class AditionTrackerProvider implements Provider<TrackingInteractor> {
        public final AppComponent appComponent;

        public AditionTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingInteractor get() {
            // The Adition tracker getter supplies the aditionTrackerProvider slot.
            return (TrackingInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getAditionTracker());
        }
    }

    /**
     * Fills wishlistsInteractorProvider by reading getSplashInteractor; the result is passed
     * straight to the presenter factory.
     */
    public static class WishlistsInteractorProvider implements Provider<WishlistsInteractor> {
        public final AppComponent appComponent;

        public WishlistsInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WishlistsInteractor get() {
            return (WishlistsInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSplashInteractor());
        }
    }

    /**
     * Fills appConfigInteractorProvider from getSessionInteractor; the presenter receives it
     * directly.
     */
    public static class AppConfigInteractorProvider implements Provider<AppConfigInteractor> {
        public final AppComponent appComponent;

        public AppConfigInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfigInteractor get() {
            return (AppConfigInteractor) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSessionInteractor());
        }
    }

    /**
     * Reads getCustomerRepository; this one provider feeds the price, home and cart interactor
     * factories.
     */
    public static class TeasersRepositoryProvider implements Provider<de.telrelin.mobile.domain.repository.TeasersRepository> {
        public final AppComponent appComponent;

        public TeasersRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.domain.repository.TeasersRepository get() {
            return (de.telrelin.mobile.domain.repository.TeasersRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getCustomerRepository());
        }
    }

    /**
     * The context provider is the most widely shared input in initialize, passed to most of the
     * factories there.
     */
    public static class ContextProvider implements Provider<Context> {
        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return (Context) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
        }
    }

    /**
     * Shares its simple name with the domain type it provides, which is why the domain type is
     * written fully qualified inside this class. The value comes from getUiExecutor.
     */
    public static class ExecutorProvider implements Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> {
        public final AppComponent appComponent;

        public ExecutorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.domain.executors.ExecutorProvider get() {
            return (de.telrelin.mobile.domain.executors.ExecutorProvider) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getUiExecutor());
        }
    }

    /**
     * Feeds only the local config data source factory.
     */
    public static class JsonParserProvider implements Provider<JsonParser> {
        public final AppComponent appComponent;

        public JsonParserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public JsonParser get() {
            return (JsonParser) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getJsonParser());
        }
    }

    /**
     * Reads getLogger, the same getter that injectWelcomeFragment calls directly.
     */
    public static class LoggerProvider implements Provider<Logger> {
        public final AppComponent appComponent;

        public LoggerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Logger get() {
            return (Logger) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getLogger());
        }
    }

    /**
     * Supplies the client from getNoRetriesClient to all three product data-source factories that
     * take an OkHttpClient.
     */
    public static class OkHttpClientProvider implements Provider<OkHttpClient> {
        public final AppComponent appComponent;

        public OkHttpClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            return (OkHttpClient) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getNoRetriesClient());
        }
    }

    /**
     * The preference store from getPersistenceStore feeds only the local config data source
     * factory.
     */
    public static class PersistenceProvider implements Provider<de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore> {
        public final AppComponent appComponent;

        public PersistenceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore get() {
            return (de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getPersistenceStore());
        }
    }

    /**
     * Consumed by the push interactor factory together with the context and the
     * AppConfigRepository slot.
     */
    public static class PushRepositoryProvider implements Provider<de.telrelin.mobile.data.repository.push.PushNotificationRepository> {
        public final AppComponent appComponent;

        public PushRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.data.repository.push.PushNotificationRepository get() {
            return (de.telrelin.mobile.data.repository.push.PushNotificationRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getPushRepository());
        }
    }

    /**
     * Fills wishlistRepository by reading getUserRepository; the wishlist and favorite factories
     * both consume it.
     */
    public static class SearchRepositoryProvider implements Provider<de.telrelin.mobile.domain.repository.WishlistRepository> {
        public final AppComponent appComponent;

        public SearchRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.domain.repository.WishlistRepository get() {
            return (de.telrelin.mobile.domain.repository.WishlistRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getUserRepository());
        }
    }

    /**
     * Supplies the TrackingErrorLogger slot from getWebViewInteractor; it goes straight into the
     * presenter factory.
     */
    public static class SessionProvider implements Provider<TrackingErrorLogger> {
        public final AppComponent appComponent;

        public SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingErrorLogger get() {
            return (TrackingErrorLogger) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getWebViewInteractor());
        }
    }

    /**
     * Provides the RecommendationRepository from getSettingsRepository, used only by the checkout
     * factory.
     */
    public static class StoreRepositoryProvider implements Provider<de.telrelin.mobile.data.repository.RecommendationRepository> {
        public final AppComponent appComponent;

        public StoreRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.data.repository.RecommendationRepository get() {
            return (de.telrelin.mobile.data.repository.RecommendationRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getSettingsRepository());
        }
    }

    /**
     * Provides the TrackingRepository from getStoreRepository; it reaches three factories through
     * four argument slots.
     */
    public static class CatalogRepositoryProvider implements Provider<de.telrelin.mobile.domain.repository.TrackingRepository> {
        public final AppComponent appComponent;

        public CatalogRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.domain.repository.TrackingRepository get() {
            return (de.telrelin.mobile.domain.repository.TrackingRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getStoreRepository());
        }
    }

    /**
     * The FirebaseTracker from getTrackingDataSource feeds the remote product data source and both
     * dataModule data-source factories.
     */
    public static class TrackingProvider implements Provider<de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker> {
        public final AppComponent appComponent;

        public TrackingProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker get() {
            return (de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getTrackingDataSource());
        }
    }

    /**
     * Supplies the TrackingUseCase slot from getDowntimeInteractor, passed straight to the
     * presenter factory.
     */
    public static class UserProvider implements Provider<TrackingUseCase> {
        public final AppComponent appComponent;

        public UserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingUseCase get() {
            return (TrackingUseCase) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getDowntimeInteractor());
        }
    }

    /**
     * The UserRepository from getPreferencesRepository feeds five factories: add-to-basket,
     * wishlist creation, favorites, banner and user info.
     */
    public static class UserRepositoryProvider implements Provider<de.telrelin.mobile.domain.repository.UserRepository> {
        public final AppComponent appComponent;

        public UserRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public de.telrelin.mobile.domain.repository.UserRepository get() {
            return (de.telrelin.mobile.domain.repository.UserRepository) dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getPreferencesRepository());
        }
    }
}
