/*
 * Wires the product detail screen's dependencies. The builder collects a domain binding module, a
 * data module and the parent AppComponent. The constructor stores the parent and calls initialize,
 * which assigns every Provider field in dependency order, either by wrapping a parent getter in a
 * nested provider class or by passing earlier fields into a static create method. Injecting a
 * ProductDetailFragment fetches the logger from the parent. It then hands the fragment a
 * MapViewModelFactory whose single entry maps ProductDetailViewModel's class to
 * productDetailViewModelProvider, the root that reaches every other field.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import de.telrelin.mobile.common.DI.modules.CookieInteractorFactory;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.DelegateInteractorFactory;
import de.telrelin.mobile.common.DI.modules.DomainBindingModule;
import de.telrelin.mobile.common.DI.modules.InteractorProviderFactory;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.ScheduledInteractorFactory;
import de.telrelin.mobile.common.DI.modules.SyncInteractorFactory;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.ProductsRepositoryFactory;
import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.PersistenceDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductsDataSourceProvider;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.interactor.AddProductsToBasketUseCase;
import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractorFactory;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor;
import de.telrelin.mobile.domain.interactor.CartProviderFactory;
import de.telrelin.mobile.domain.interactor.CartRepositoryProvider;
import de.telrelin.mobile.domain.interactor.CheckoutFactory;
import de.telrelin.mobile.domain.interactor.Command;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.FourDepsInteractorFactory;
import de.telrelin.mobile.domain.interactor.GiftListStoreProvider;
import de.telrelin.mobile.domain.interactor.MultiRepoContextFactory;
import de.telrelin.mobile.domain.interactor.PairRepositoryContextFactory;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.ProductInteractorFactory;
import de.telrelin.mobile.domain.interactor.ProductSearchProvider;
import de.telrelin.mobile.domain.interactor.ProductViewTrackingInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractorFactory;
import de.telrelin.mobile.domain.interactor.RatingsInteractorImpl;
import de.telrelin.mobile.domain.interactor.RecommendationProductsUseCase;
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase;
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting;
import de.telrelin.mobile.domain.interactor.SessionContextFactory;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;
import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;
import de.telrelin.mobile.domain.interactor.SessionResetInteractor;
import de.telrelin.mobile.domain.interactor.SessionResetInteractorFactory;
import de.telrelin.mobile.domain.interactor.ShopContextFactory;
import de.telrelin.mobile.domain.interactor.SortingFactory;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUrlInteractor;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.UserProviderFactory;
import de.telrelin.mobile.domain.interactor.UserTrackingUseCase;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.repository.RatingsRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.presentation.presenter.ListingPresenterFactory;
import de.telrelin.mobile.presentation.presenter.ProductDetailViewModel;
import de.telrelin.mobile.presentation.view.ProductDetailFragment;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger-style component for the product detail screen. Every binding is built once in initialize
 * as a Provider graph; nothing is resolved until a Provider's get is called, so construction never
 * touches the parent AppComponent's objects.
 */
public final class ProductDetailComponent implements PageViewInjector {

    /**
     * These Provider fields are public and non-final; they are assigned only in initialize, so
     * reading one before the constructor returns sees null.
     */
    public Provider<RecommendationProductsUseCase> recommendationProductsUseCaseProvider;
    /**
     * Seventeenth view model factory argument; it is built from the shared
     * userTrackingUseCaseProvider instead of a provider of its own.
     */
    public Provider<BeaconTrackingInteractor> beaconTrackingInteractorProvider;
    /**
     * Built from the parent-backed productsOverviewRepositoryProvider and context; passed as the
     * eighteenth view model factory argument.
     */
    public Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider;
    /**
     * Read only by recommendationProductsUseCaseProvider; each get goes back to the parent through
     * RecommendationRepositoryProvider.
     */
    public Provider<RecommendationRepository> recommendationRepositoryProvider;
    /**
     * Fully qualified because the domain package has a type with the same simple name, held in
     * domainProductsOverviewRepositoryProvider; the two fields hold different types and cannot be
     * swapped.
     */
    public Provider<de.telrelin.mobile.data.repository.ProductsOverviewRepository> productsOverviewRepositoryProvider;
    /**
     * The only provider placed in the view model map; it is assigned last in initialize because it
     * takes nineteen providers as arguments.
     */
    public Provider<ProductDetailViewModel> productDetailViewModelProvider;
    /**
     * Read by productRemoteDataSourceProvider and by both the overview and carousel data source
     * factories.
     */
    public Provider<OkHttpClient> okHttpClient;
    /**
     * Consumed only by productsRepositoryImplProvider, as its first argument.
     */
    public Provider<ProductRemoteDataSource> productRemoteDataSourceProvider;
    /**
     * Taken straight from the parent and passed as the first view model factory argument, with no
     * factory in between.
     */
    public Provider<ProductDetailsLoader> productDetailsLoaderProvider;
    /**
     * The most widely shared parent binding here: seven factories read it, from the basket use
     * cases to both wishlist interactors, so whatever the parent returns reaches all of them.
     */
    public Provider<UserRepository> userRepositoryProvider;
    /**
     * Passed to fourteen factories; each get asks the parent again, so a consumer receives
     * whatever Context the parent returns at that moment.
     */
    public Provider<Context> context;
    /**
     * Created through ProductSearchProvider.create from the user repository and context; second
     * view model factory argument.
     */
    public Provider<AddProductsToBasketUseCase> addProductsToBasketUseCaseProvider;
    /**
     * Never passed to the view model directly; it reaches it only through
     * addToBasketContractProvider.
     */
    public Provider<AddToBasketInteractor> addToBasketInteractorProvider;
    /**
     * Third view model factory argument, the contract-typed binding of
     * addToBasketInteractorProvider.
     */
    public Provider<AddToBasketContract> addToBasketContractProvider;
    /**
     * Holds the FirebaseTracker provider; read by productRemoteDataSourceProvider and by both data
     * source factories.
     */
    public Provider<FirebaseTracker> trackingDataSource;
    /**
     * Read only by localConfigDataSourceProvider.
     */
    public Provider<PreferenceStore> persistenceDataSource;
    /**
     * Also read only by localConfigDataSourceProvider, together with persistenceDataSource and
     * context.
     */
    public Provider<JsonParser> jsonParser;
    public Provider<LocalConfigDataSource> localConfigDataSourceProvider;
    /**
     * The one data source binding made from the data module alone, with no call to the parent.
     */
    public Provider<ProductsOverviewCache> productsOverviewCacheProvider;
    /**
     * Holds the parent's getUiExecutor binding; shared by the overview and carousel data source
     * factories.
     */
    public Provider<ExecutorProvider> executorService;
    public Provider<ProductsOverviewDataSourceFactory> productsOverviewDataSourceFactoryProvider;
    /**
     * Fifth and last argument of productsRepositoryImplProvider.
     */
    public Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceFactoryProvider;
    /**
     * Concrete repository; the rest of the graph sees it only as the domain
     * ProductsOverviewRepository through domainProductsOverviewRepositoryProvider.
     */
    public Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;
    /**
     * Read only by sessionResetInteractorProvider, so the locally built repository reaches the
     * view model solely through commandProvider.
     */
    public Provider<de.telrelin.mobile.domain.repository.ProductsOverviewRepository> domainProductsOverviewRepositoryProvider;
    /**
     * Shared by sessionResetInteractorProvider and ratingsInteractorImplProvider.
     */
    public Provider<RatingsRepository> ratingsRepositoryProvider;
    public Provider<SessionResetInteractor> sessionResetInteractorProvider;
    /**
     * Fourth view model factory argument; it wraps the session reset interactor through
     * SyncInteractorFactory and the domain module.
     */
    public Provider<Command> commandProvider;
    /**
     * Read by seven factories, starting with sessionIdInteractorImplProvider, so it has to be
     * assigned before that one.
     */
    public Provider<AppConfigRepository> appConfigRepositoryProvider;
    public Provider<SessionIdInteractorImpl> sessionIdInteractorImplProvider;
    /**
     * Fifth view model factory argument; the impl provider in the field above is only its input.
     */
    public Provider<SessionIdInteractor> sessionIdInteractorProvider;
    public Provider<RatingsInteractorImpl> ratingsInteractorImplProvider;
    /**
     * Sixth view model factory argument; ratingsInteractorImplProvider feeds only this binding.
     */
    public Provider<RatingsInteractor> ratingsInteractorProvider;
    /**
     * Seventh view model factory argument, taken directly from the parent.
     */
    public Provider<TrackingInteractor> trackingInteractorProvider;
    /**
     * Read by five factories; userTrackingUseCaseProvider receives it in two parameter slots.
     */
    public Provider<TrackingRepository> trackingRepositoryProvider;
    /**
     * Never passed to a factory directly; a lambda in initialize reads it and casts the result to
     * CookiesRepository on each get, so a returned object of another type throws
     * ClassCastException there.
     */
    public Provider<UserSessionRepository> userSessionRepositoryProvider;
    /**
     * Read only by productViewTrackingInteractorProvider.
     */
    public Provider<TrackingUrlInteractor> trackingUrlInteractorProvider;
    /**
     * Shared by productViewTrackingInteractorProvider and beaconTrackingInteractorProvider.
     */
    public Provider<UserTrackingUseCase> userTrackingUseCaseProvider;
    /**
     * Eighth view model factory argument.
     */
    public Provider<ProductViewTrackingInteractor> productViewTrackingInteractorProvider;
    /**
     * Ninth view model factory argument, built by CartRepositoryProvider.create from the user
     * repository and context.
     */
    public Provider<UserInfoInteractor> userInfoInteractorProvider;
    /**
     * Tenth view model factory argument, taken from the parent.
     */
    public Provider<AppConfigInteractor> appConfigInteractorProvider;
    public Provider<SessionDataInteractorImpl> sessionDataInteractorImplProvider;
    /**
     * Eleventh view model factory argument; sessionDataInteractorImplProvider exists only to build
     * it.
     */
    public Provider<SessionDataInteractor> sessionDataInteractorProvider;
    /**
     * Twelfth view model factory argument, taken from the parent.
     */
    public Provider<AppPreferences> appPreferencesProvider;
    /**
     * Thirteenth view model factory argument, taken from the parent.
     */
    public Provider<WishlistsInteractor> wishlistsInteractorProvider;
    /**
     * Shared by the two wishlist interactor factories.
     */
    public Provider<WishlistRepository> wishlistRepositoryProvider;
    /**
     * Fourteenth view model factory argument.
     */
    public Provider<AddWishlistProductInteractor> addWishlistProductInteractorProvider;
    /**
     * Fifteenth view model factory argument.
     */
    public Provider<CreateWishlistInteractor> createWishlistInteractorProvider;
    /**
     * Nineteenth and last view model factory argument.
     */
    public Provider<ObserveBooleanSetting> observeBooleanSettingProvider;
    /**
     * Parent component; every binding not built here is fetched from it on each get call, so
     * scoping of those objects is whatever the parent gives.
     */
    public final AppComponent dependencies;

    /**
     * The parent must be stored before initialize runs, because injectProductDetailFragment later
     * reads it through this field rather than the parameter.
     */
    public ProductDetailComponent(DomainBindingModule domainModule, DataModule dataModuleParam,
                         AppComponent appComponentParam) {
        this.dependencies = appComponentParam;
        // Because initialize is public, a later call replaces every provider field, while
        // providers built earlier keep the references they captured; the old and new graphs would
        // then exist side by side.
        initialize(domainModule, dataModuleParam, appComponentParam);
    }

    /**
     * Entry point for callers; the builder checks that the data module and the parent component
     * are set before this constructor is reached.
     */
    public static AppComponentBuilder builder() {
        // Each call returns an independent builder with all three fields null.
        return new AppComponentBuilder();
    }

    /**
     * Satisfies PageViewInjector; the fragment returned by injectProductDetailFragment is
     * discarded here.
     */
    @Override
    public void inject(ProductDetailFragment messagesFragment) {
        injectProductDetailFragment(messagesFragment);
    }

    /**
     * Order matters: each factory receives Provider fields that must already be assigned, since a
     * field still null here would be captured as null and fail only at get time. Keep a line after
     * every line whose field it uses.
     */
    public final void initialize(final DomainBindingModule domainModule, DataModule dataModuleParam,
                                 final AppComponent appComponentParam) {
        // The wrappers below adapt parent component getters to Provider; their names follow the
        // bound type, not the getter they call.
        this.productDetailsLoaderProvider = new ProductDetailsLoaderProvider(appComponentParam);
        // Same wrapper pattern as the line above: the parent is only stored, not called, so a null
        // parent surfaces as a NullPointerException at the first get.
        this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
        this.context = new ContextProvider(appComponentParam);
        // Built from the user repository and context providers, so those two must be assigned
        // first.
        this.addProductsToBasketUseCaseProvider = ProductSearchProvider.create(userRepositoryProvider, context);
        // Argument order is context then user repository, the reverse of the previous line; follow
        // each factory's own parameter order.
        this.addToBasketInteractorProvider = AddToBasketInteractorFactory.create(context, userRepositoryProvider);
        // Binds the interactor to its contract type through the domain module; it must follow the
        // interactor provider above.
        this.addToBasketContractProvider =   InteractorProviderFactory.create(domainModule, addToBasketInteractorProvider);
        // Assigned here because its first consumer is the remote data source a few statements
        // below.
        this.okHttpClient = new OkHttpClientProvider(appComponentParam);
        this.trackingDataSource =
                new FirebaseTrackerProvider(appComponentParam);
        // Needs both the HTTP client and tracker providers, which is why those two are assigned
        // just above.
        this.productRemoteDataSourceProvider = ProductsDataSourceProvider
                .of(okHttpClient, trackingDataSource);
        this.persistenceDataSource =
                new PersistenceDataSourceProvider(appComponentParam);
        this.jsonParser = new JsonParserProvider(appComponentParam);
        // Depends on three providers built earlier: persistence store, JSON parser and context.
        this.localConfigDataSourceProvider = PersistenceDataSourceFactory
                .create(persistenceDataSource, jsonParser, context);
        // The cache needs nothing from the parent, so it only has to precede
        // productsRepositoryImplProvider.
        this.productsOverviewCacheProvider =
                ProductsOverviewCacheFactory.create(dataModuleParam);
        // Must precede both data source factories below, which take it as their last argument.
        this.executorService = new ExecutorsProvider(appComponentParam);
        // The overview and carousel data source factories share the same tracker, client and
        // executor providers, so all three must exist before either.
        this.productsOverviewDataSourceFactoryProvider =
                TrackingDataSourceProvider.create(dataModuleParam, trackingDataSource, okHttpClient, executorService);
        // Same four inputs in the same order as the overview factory above; only the factory
        // called differs.
        this.carouselProductsDataSourceFactoryProvider =
                CarouselDataSourceFactoryProvider.create(
                        dataModuleParam, trackingDataSource, okHttpClient, executorService);
        // The repository takes five data-source providers; all must be assigned above or it
        // captures nulls.
        this.productsRepositoryImplProvider = ProductsRepositoryFactory.create(productRemoteDataSourceProvider, localConfigDataSourceProvider, productsOverviewCacheProvider, productsOverviewDataSourceFactoryProvider, carouselProductsDataSourceFactoryProvider);
        // The data module binds the concrete repository to its domain interface type.
        this.domainProductsOverviewRepositoryProvider =
                RepositoryBindingProvider.create(dataModuleParam, productsRepositoryImplProvider);
        this.ratingsRepositoryProvider =
                new RatingsRepositoryProvider(appComponentParam);
        // Session reset needs both the overview repository binding and the ratings repository, so
        // it comes after both.
        this.sessionResetInteractorProvider =
                SessionResetInteractorFactory.create(
                        domainProductsOverviewRepositoryProvider, ratingsRepositoryProvider);
        // Through the domain module, turns the session reset interactor into the Command passed to
        // the view model.
        this.commandProvider =
                SyncInteractorFactory.create(domainModule, sessionResetInteractorProvider);
        // Must precede sessionIdInteractorImplProvider, the first of its seven readers.
        this.appConfigRepositoryProvider = new AppConfigRepositoryProvider(appComponentParam);
        // Uses the app config repository provider from the line above.
        this.sessionIdInteractorImplProvider =
                CartProviderFactory.create(appConfigRepositoryProvider);
        // The domain module exposes the impl as SessionIdInteractor; the view model receives only
        // this binding.
        this.sessionIdInteractorProvider =
                CookieInteractorFactory.create(domainModule, sessionIdInteractorImplProvider);
        // Reuses context and ratingsRepositoryProvider, both assigned earlier.
        this.ratingsInteractorImplProvider =
                RatingsInteractorFactory.create(context, ratingsRepositoryProvider);
        // Same wrap-through-the-domain-module step as the session id binding, here for ratings.
        this.ratingsInteractorProvider =
                DelegateInteractorFactory.create(domainModule, ratingsInteractorImplProvider);
        // These three parent bindings must precede the tracking URL and user tracking factories,
        // which read them.
        this.trackingInteractorProvider = new TrackingInteractorProvider(appComponentParam);
        this.trackingRepositoryProvider = new TrackingRepositoryProvider(appComponentParam);
        this.userSessionRepositoryProvider = new UserSessionRepositoryProvider(appComponentParam);
        // The tracking URL interactor must precede the product view tracking provider, which takes
        // it as a dependency.
        this.trackingUrlInteractorProvider = ShopContextFactory.create(trackingRepositoryProvider, () -> (de.telrelin.mobile.domain.repository.CookiesRepository) userSessionRepositoryProvider.get(), context);
        // trackingRepositoryProvider is passed twice; the factory's two parameters receive the
        // same instance.
        this.userTrackingUseCaseProvider = MultiRepoContextFactory.create(context, trackingRepositoryProvider, appConfigRepositoryProvider, trackingRepositoryProvider, userRepositoryProvider);
        // Depends on trackingUrlInteractorProvider and userTrackingUseCaseProvider, so both lines
        // above must stay before this one.
        this.productViewTrackingInteractorProvider = GiftListStoreProvider.create(appConfigRepositoryProvider, trackingUrlInteractorProvider, trackingRepositoryProvider, userTrackingUseCaseProvider, context);
        // Independent of the tracking chain; it needs only the user repository and context, so it
        // may sit anywhere after those.
        this.userInfoInteractorProvider = CartRepositoryProvider.create(userRepositoryProvider, context);
        this.appConfigInteractorProvider = new AppConfigInteractorProvider(appComponentParam);
        // The impl provider comes first because the domain module wraps it on the next line.
        this.sessionDataInteractorImplProvider = UserProviderFactory.create(userRepositoryProvider);
        this.sessionDataInteractorProvider = ScheduledInteractorFactory.create(domainModule, sessionDataInteractorImplProvider);
        this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
        this.wishlistsInteractorProvider = new WishlistsInteractorProvider(appComponentParam);
        // Must precede the two wishlist interactor factories that follow.
        this.wishlistRepositoryProvider = new WishlistRepositoryProvider(appComponentParam);
        // Inputs are wishlist repository, user repository, app config and context, in that order.
        this.addWishlistProductInteractorProvider = CheckoutFactory.create(wishlistRepositoryProvider, userRepositoryProvider, appConfigRepositoryProvider, context);
        // Takes the user repository before the wishlist repository, the opposite order from the
        // factory above.
        this.createWishlistInteractorProvider = PairRepositoryContextFactory.create(userRepositoryProvider, wishlistRepositoryProvider, context);
        this.recommendationRepositoryProvider = new RecommendationRepositoryProvider(appComponentParam);
        // Reads the recommendation repository assigned just above, plus app config, tracking and
        // context.
        this.recommendationProductsUseCaseProvider = SessionContextFactory.create(recommendationRepositoryProvider, appConfigRepositoryProvider, trackingRepositoryProvider, context);
        // Reuses userTrackingUseCaseProvider, so it must follow that assignment.
        this.beaconTrackingInteractorProvider = FourDepsInteractorFactory.create(userTrackingUseCaseProvider, appConfigRepositoryProvider, trackingRepositoryProvider, context);
        // Parent binding that must precede saveCarouselProductUseCaseProvider, its only reader.
        this.productsOverviewRepositoryProvider = new ProductsOverviewRepositoryProvider(appComponentParam);
        // Uses productsOverviewRepositoryProvider from the parent, a different type from
        // domainProductsOverviewRepositoryProvider built from this component's data sources.
        this.saveCarouselProductUseCaseProvider = ProductInteractorFactory.create(productsOverviewRepositoryProvider, context);

        // Last input before the view model; it reads only app config and context.
        this.observeBooleanSettingProvider = SortingFactory.create(appConfigRepositoryProvider, context);

        // Last step: the view model provider takes seventeen providers, so it must stay after
        // every one of them. Argument order must match the factory's parameters exactly, since
        // several share nothing but position.
        this.productDetailViewModelProvider = ListingPresenterFactory.create(
                productDetailsLoaderProvider, addProductsToBasketUseCaseProvider, addToBasketContractProvider,
                commandProvider, sessionIdInteractorProvider, ratingsInteractorProvider,

                trackingInteractorProvider,
                productViewTrackingInteractorProvider,
                userInfoInteractorProvider,
                appConfigInteractorProvider,
                sessionDataInteractorProvider,
                appPreferencesProvider,
                wishlistsInteractorProvider,
                addWishlistProductInteractorProvider,
                createWishlistInteractorProvider,
                recommendationProductsUseCaseProvider,
                beaconTrackingInteractorProvider,
                saveCarouselProductUseCaseProvider,
                observeBooleanSettingProvider
                );
    }

    /**
     * Injects the logger and view model factory into the fragment and returns the same instance. A
     * null logger from the parent is turned into a NullPointerException before any field is set,
     * so the fragment is never half injected by this method.
     */
    public final ProductDetailFragment injectProductDetailFragment(ProductDetailFragment messagesFragment) {
        // The logger is requested from the parent on every injection; the component keeps no copy.
        Logger logger = this.dependencies.getLogger();
        if(logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // The logger is set before the view model factory; both static helpers change the given
        // fragment in place.
        de.telrelin.mobile.presentation.view.PageViewInjector.injectLogger(messagesFragment, logger);
        // A new factory and map are built on each call, so each injected fragment gets its own
        // factory.
        de.telrelin.mobile.presentation.view.PageViewInjector.injectViewModelFactory(
                messagesFragment, viewModelFactory());
        // Returns the same instance that was passed in.
        return messagesFragment;
    }

    /**
     * The unchecked raw cast lets the typed view model provider sit in a map of Provider of
     * ViewModel; safe only while the key class matches the provider's product.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // Only ProductDetailViewModel is registered; requesting any other view model class from
        // the resulting factory finds no entry. The map is immutable.
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                ProductDetailViewModel.class, (Provider) this.productDetailViewModelProvider);
    }

    /**
     * Each call builds a new map and factory, but the map's only value is the shared
     * productDetailViewModelProvider field, so separate factories still draw from one provider.
     */
    public final MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModelProviders());
    }

    /**
     * Setters reject null at once; build supplies a default domain module but requires both the
     * data module and the parent component.
     */
    public static final class AppComponentBuilder {
        /**
         * Builder fields are public, so assigning them directly skips the setters' null checks;
         * build still catches a null data module or parent.
         */
        public DomainBindingModule domainModule;
        public DataModule dataModule;
        public AppComponent appComponent;

        /**
         * Setters may be called in any order; only build checks that the required parts are
         * present.
         */
        public AppComponentBuilder appComponent(AppComponent builderParam) {
            // requireNonNull throws NullPointerException at once for null, so a null parent is
            // reported here rather than in build.
            this.appComponent = Objects.requireNonNull(builderParam);
            return this;
        }

        /**
         * May be called more than once, and each call yields a new component; once defaulted, the
         * domain module stays in the builder, so later builds reuse that same instance.
         */
        public PageViewInjector build() {
            // A missing domain module is replaced by a fresh default instance instead of failing.
            if(this.domainModule == null) {
                this.domainModule = new DomainBindingModule();
            }
            // The data module is checked before the parent component, so when both are missing the
            // error names the data module.
            if(this.dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            } else if(this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                // Passes the fields in constructor order: domain module, data module, parent.
                return new ProductDetailComponent(this.domainModule, this.dataModule, this.appComponent);
            }
        }

        public AppComponentBuilder domainModule(DomainBindingModule domainModuleParam) {
            // A null argument throws here, so a domain module can never be set to null through
            // this setter.
            this.domainModule = Objects.requireNonNull(domainModuleParam);
            return this;
        }

        public AppComponentBuilder dataModule(DataModule dataModuleParam) {
            // As with the other setters, null is rejected immediately instead of reaching build.
            this.dataModule = Objects.requireNonNull(dataModuleParam);
            return this;
        }
    }

    /**
     * Each nested provider wraps one parent getter and calls it on every get, never caching; a
     * null from the parent becomes a NullPointerException at use time, not at build time.
     */
    public static class ProductsOverviewRepositoryProvider implements Provider<de.telrelin.mobile.data.repository.ProductsOverviewRepository> {

        /**
         * The parent is stored without a null check; a null parent throws NullPointerException on
         * the first get, when the getter is called.
         */
        public final AppComponent appComponent;

        public ProductsOverviewRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        /**
         * Called on each request; in this component the only reader is
         * saveCarouselProductUseCaseProvider.
         */
        @Override
        public de.telrelin.mobile.data.repository.ProductsOverviewRepository get() {
            // The bound type comes from getImageRepository; the getter name and bound type differ,
            // so keep the mapping as is.
            de.telrelin.mobile.data.repository.ProductsOverviewRepository provided = appComponent.getImageRepository();
            // The null check enforces the parent getter's non-nullable contract; the same check
            // and message recur in every wrapper below.
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies RecommendationRepository from the parent's getSettingsRepository; read only by
     * recommendationProductsUseCaseProvider.
     */
    public static class RecommendationRepositoryProvider implements Provider<RecommendationRepository> {

        public final AppComponent appComponent;

        public RecommendationRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public RecommendationRepository get() {
            RecommendationRepository provided = appComponent.getSettingsRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies WishlistRepository from the parent's getUserRepository; read by the add and create
     * wishlist interactor factories.
     */
    public static class WishlistRepositoryProvider implements Provider<WishlistRepository> {

        public final AppComponent appComponent;

        public WishlistRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public WishlistRepository get() {
            WishlistRepository provided = appComponent.getUserRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies WishlistsInteractor from the parent's getSplashInteractor; passed directly as the
     * thirteenth view model factory argument.
     */
    public static class WishlistsInteractorProvider implements Provider<WishlistsInteractor> {

        public final AppComponent appComponent;

        public WishlistsInteractorProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public WishlistsInteractor get() {
            WishlistsInteractor provided = appComponent.getSplashInteractor();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies AppPreferences from the parent's getLocaleInteractor; passed directly as the
     * twelfth view model factory argument.
     */
    public static class AppPreferencesProvider implements Provider<AppPreferences> {

        public final AppComponent appComponent;

        public AppPreferencesProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public AppPreferences get() {
            AppPreferences provided = appComponent.getLocaleInteractor();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies AppConfigInteractor from the parent's getSessionInteractor; passed directly as the
     * tenth view model factory argument.
     */
    public static class AppConfigInteractorProvider implements Provider<AppConfigInteractor> {

        public final AppComponent appComponent;

        public AppConfigInteractorProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public AppConfigInteractor get() {
            AppConfigInteractor provided = appComponent.getSessionInteractor();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies UserSessionRepository from the parent's getBasketRepository; read only inside the
     * casting lambda used for the tracking URL interactor.
     */
    public static class UserSessionRepositoryProvider implements Provider<UserSessionRepository> {

        public final AppComponent appComponent;

        public UserSessionRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public UserSessionRepository get() {
            UserSessionRepository provided = appComponent.getBasketRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies TrackingRepository from the parent's getStoreRepository; it has five factory
     * readers, more than any other tracking binding.
     */
    public static class TrackingRepositoryProvider implements Provider<TrackingRepository> {

        public final AppComponent appComponent;

        public TrackingRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public TrackingRepository get() {
            TrackingRepository provided = appComponent.getStoreRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies TrackingInteractor by calling its parent getter on every get; passed directly as
     * the seventh view model factory argument.
     */
    public static class TrackingInteractorProvider implements Provider<TrackingInteractor> {

        public final AppComponent appComponent;

        public TrackingInteractorProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public TrackingInteractor get() {
            TrackingInteractor provided = appComponent.getWebtrekkAdjustTracker();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies AppConfigRepository from the parent's getAccountRepository; seven factories read
     * it.
     */
    public static class AppConfigRepositoryProvider implements Provider<AppConfigRepository> {

        public final AppComponent appComponent;

        public AppConfigRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public AppConfigRepository get() {
            AppConfigRepository provided = appComponent.getAccountRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies RatingsRepository from the parent's getProductRepository; read by the session reset
     * and ratings interactor factories.
     */
    public static class RatingsRepositoryProvider implements Provider<RatingsRepository> {

        public final AppComponent appComponent;

        public RatingsRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public RatingsRepository get() {
            RatingsRepository provided = appComponent.getProductRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies ExecutorProvider from the parent's getUiExecutor; read by both data source
     * factories.
     */
    public static class ExecutorsProvider implements Provider<ExecutorProvider> {

        public final AppComponent appComponent;

        public ExecutorsProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ExecutorProvider get() {
            ExecutorProvider provided = appComponent.getUiExecutor();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies JsonParser from the parent; read only by localConfigDataSourceProvider.
     */
    public static class JsonParserProvider implements Provider<JsonParser> {

        public final AppComponent appComponent;

        public JsonParserProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public JsonParser get() {
            JsonParser provided = appComponent.getJsonParser();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies PreferenceStore from the parent's getPersistenceStore; read only by
     * localConfigDataSourceProvider.
     */
    public static class PersistenceDataSourceProvider implements Provider<PreferenceStore> {

        public final AppComponent appComponent;

        public PersistenceDataSourceProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public PreferenceStore get() {
            PreferenceStore provided = appComponent.getPersistenceStore();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies FirebaseTracker from the parent's getTrackingDataSource; read by the remote data
     * source and both data source factories.
     */
    public static class FirebaseTrackerProvider implements Provider<FirebaseTracker> {

        public final AppComponent appComponent;

        public FirebaseTrackerProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public FirebaseTracker get() {
            FirebaseTracker provided = appComponent.getTrackingDataSource();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies the OkHttpClient used by the remote data source and both data source factories.
     */
    public static class OkHttpClientProvider implements Provider<OkHttpClient> {

        public final AppComponent appComponent;

        public OkHttpClientProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public OkHttpClient get() {
            // Binds the parent's getNoRetriesClient; every consumer of okHttpClient in this
            // component shares that client.
            OkHttpClient provided = appComponent.getNoRetriesClient();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies Context from the parent; fourteen factories in initialize read it.
     */
    public static class ContextProvider implements Provider<Context> {

        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public Context get() {
            Context provided = appComponent.getContext();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies UserRepository from the parent's getPreferencesRepository; seven factories read it.
     */
    public static class UserRepositoryProvider implements Provider<UserRepository> {

        public final AppComponent appComponent;

        public UserRepositoryProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public UserRepository get() {
            UserRepository provided = appComponent.getPreferencesRepository();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }

    /**
     * Supplies ProductDetailsLoader from the parent; passed directly as the first view model
     * factory argument.
     */
    public static class ProductDetailsLoaderProvider implements Provider<ProductDetailsLoader> {

        public final AppComponent appComponent;

        public ProductDetailsLoaderProvider(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ProductDetailsLoader get() {
            // ProductDetailsLoader is taken from getTrackingInteractor; ProductMediaComponent reads the
            // same getter for its presenter.
            ProductDetailsLoader provided = appComponent.getTrackingInteractor();
            if(provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            } else {
                return provided;
            }
        }
    }
}
