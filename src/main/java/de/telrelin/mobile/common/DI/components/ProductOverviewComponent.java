/*
 * Assembles, for ProductOverviewFragment, a graph whose only outputs are one view-model provider
 * and a logger. Construction runs initialize once: AppComponent accessors are wrapped in small
 * adapter classes, data sources are combined into filter and products repositories through
 * DataModule, interactors are built over those repositories and bound to contract types through
 * TeaserInteractorModule, and 23 providers feed TeaserPresenterFactory. inject then places that
 * provider in a single-entry map inside a MapViewModelFactory and sets it, plus the AppComponent
 * logger, on the fragment. Instances come from Builder, which requires DataModule and
 * AppComponent.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.HomeInteractorFactory;
import de.telrelin.mobile.common.DI.modules.InteractorBindingFactory;
import de.telrelin.mobile.common.DI.modules.LazyRepositoryProvider;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.TeaserSessionDataInteractorProvider;
import de.telrelin.mobile.common.DI.modules.StoryInteractorFactory;
import de.telrelin.mobile.common.DI.modules.FilterStateProvider;
import de.telrelin.mobile.common.DI.modules.TeaserSectionsInteractorProvider;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
import de.telrelin.mobile.common.DI.modules.TeaserInteractorModule;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.data.repository.FilterRepositoryFactory;
import de.telrelin.mobile.data.repository.FilterRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsOverviewRepository;
import de.telrelin.mobile.data.repository.ProductsRepositoryFactory;
import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.PersistenceDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsDataSourceProvider;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractorFactory;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.CheckoutFactory;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractorFactory;
import de.telrelin.mobile.domain.interactor.SetCarouselProductsInteractor;
import de.telrelin.mobile.domain.interactor.CategoryStoreProvider;
import de.telrelin.mobile.domain.interactor.PairRepositoryContextFactory;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.ProductFilterInteractor;
import de.telrelin.mobile.domain.interactor.SearchContextFactory;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.ProductRepoContextFactory;
import de.telrelin.mobile.domain.interactor.TeaserSectionsInteractor;
import de.telrelin.mobile.domain.interactor.ProductsPageInteractor;
import de.telrelin.mobile.domain.interactor.ShopRepositoryProvider;
import de.telrelin.mobile.domain.interactor.CategoryApplier;
import de.telrelin.mobile.domain.interactor.FilterLoaderProvider;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.ProductsOverviewDataInteractor;
import de.telrelin.mobile.domain.interactor.CartRepositoryProvider;
import de.telrelin.mobile.domain.interactor.TrackingRepositoryProvider;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;
import de.telrelin.mobile.domain.interactor.UserProviderFactory;
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase;
import de.telrelin.mobile.domain.interactor.ProductInteractorFactory;
import de.telrelin.mobile.domain.interactor.ObserveBooleanSetting;
import de.telrelin.mobile.domain.interactor.SavePopItemInteractor;
import de.telrelin.mobile.domain.interactor.SortingFactory;
import de.telrelin.mobile.domain.interactor.ProductSearchFactory;
import de.telrelin.mobile.domain.interactor.CriteoProductsInteractor;
import de.telrelin.mobile.domain.interactor.BeaconTrackingInteractor;
import de.telrelin.mobile.domain.interactor.ResultMessageCallback;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.interactor.StoryByIdUseCase;
import de.telrelin.mobile.domain.interactor.FourDepsInteractorFactory;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.UserTrackingUseCase;
import de.telrelin.mobile.domain.interactor.MultiRepoContextFactory;
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.interactor.CarouselProductsInteractorFactory;
import de.telrelin.mobile.domain.model.teaser.Story;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.TeasersRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;
import de.telrelin.mobile.presentation.presenter.PopViewModel;
import de.telrelin.mobile.presentation.presenter.TeaserPresenterFactory;
import de.telrelin.mobile.presentation.view.ListViewInjector;
import de.telrelin.mobile.presentation.view.ProductOverviewFragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Wires the object graph behind ProductOverviewFragment. Every dependency is held as a Provider
 * field, and all of them are assigned once, in the constructor through initialize. Values taken
 * from AppComponent are looked up again on every get() call. The component keeps no instance cache
 * of its own; any scoping lives in the factories or in AppComponent.
 */
public final class ProductOverviewComponent implements ProductOverviewFragmentInjector {
  /**
   * Built from context and userRepository. Its only consumer is the addToBasketContract binding;
   * it is never passed to the view-model factory directly.
   */
  public Provider<AddToBasketInteractor> addToBasketInteractor;

  /**
   * Sixth argument to TeaserPresenterFactory.create.
   */
  public Provider<AddToBasketContract> addToBasketContract;

  /**
   * Built from userRepository alone, without context. It reaches the view model only wrapped as
   * sessionDataInteractor.
   */
  public Provider<SessionDataInteractorImpl> sessionDataInteractorImpl;

  /**
   * Seventh argument to TeaserPresenterFactory.create.
   */
  public Provider<SessionDataInteractor> sessionDataInteractor;

  /**
   * Built from productsRepository and context; eighth argument to the view-model factory.
   */
  public Provider<CarouselProductsInteractor> carouselProductsInteractor;

  /**
   * Taken from AppComponent unchanged; ninth argument to the view-model factory.
   */
  public Provider<TrackingUseCase> trackingUseCase;

  /**
   * Tenth argument to the view-model factory, with no local inputs.
   */
  public Provider<AppConfigInteractor> appConfigInteractor;

  /**
   * Built from teaserRepository and context; used only as the input of storyCallback.
   */
  public Provider<StoryByIdUseCase> storyByIdUseCase;

  /**
   * Eleventh argument to the view-model factory.
   */
  public Provider<ResultMessageCallback<Story>> storyCallback;

  /**
   * Comes straight from AppComponent. Its only consumer is productsPageInteractor; it is not
   * itself an argument of the view-model factory.
   */
  public Provider<ProductFilterInteractor> productFilterInteractor;

  /**
   * Twelfth argument to the view-model factory.
   */
  public Provider<ProductsPageInteractor> productsPageInteractor;

  /**
   * Built from productsRepository and context; thirteenth argument to the view-model factory.
   */
  public Provider<ProductsOverviewDataInteractor> productsOverviewDataInteractor;

  /**
   * Built from userRepository and context; fourteenth argument to the view-model factory.
   */
  public Provider<UserInfoInteractor> userInfoInteractor;

  /**
   * Holds a SetCarouselProductsInteractor built from productsRepository and context; fifteenth
   * argument to the view-model factory.
   */
  public Provider<SetCarouselProductsInteractor> loadProductsInteractor;

  /**
   * AppComponent lookup that feeds pairRepositoryInteractor and searchContextInteractor.
   */
  public Provider<WishlistRepository> wishlistRepository;

  /**
   * Holds a CreateWishlistInteractor built from the user and wishlist repositories plus context;
   * sixteenth argument to the view-model factory.
   */
  public Provider<CreateWishlistInteractor> pairRepositoryInteractor;

  /**
   * Taken whole from AppComponent; seventeenth argument to the view-model factory.
   */
  public Provider<WishlistsInteractor> wishlistsInteractor;

  /**
   * Typed AppConfigRepository. It is the most shared AppComponent input here, used by
   * searchContextInteractor, criteoProductsInteractor, userTrackingUseCase,
   * beaconTrackingInteractor and observeBooleanSetting.
   */
  public Provider<AppConfigRepository> accountRepository;

  /**
   * Holds an AddWishlistProductInteractor; eighteenth argument to the view-model factory.
   */
  public Provider<AddWishlistProductInteractor> searchContextInteractor;

  /**
   * Its only consumer is criteoProductsInteractor.
   */
  public Provider<RecommendationRepository> criteoRepository;

  /**
   * Typed TrackingRepository though filled from getShopRepository. It feeds
   * criteoProductsInteractor, userTrackingUseCase and beaconTrackingInteractor.
   */
  public Provider<TrackingRepository> shopRepository;

  /**
   * Nineteenth argument to the view-model factory.
   */
  public Provider<CriteoProductsInteractor> criteoProductsInteractor;

  /**
   * The data-package ProductsOverviewRepository from AppComponent, a different type from the
   * domain-package one held by productsRepository. It feeds savePopItemInteractor and
   * saveCarouselProductUseCase.
   */
  public Provider<ProductsOverviewRepository> productsOverviewRepository;

  /**
   * Twentieth argument to the view-model factory.
   */
  public Provider<SavePopItemInteractor> savePopItemInteractor;

  /**
   * Twenty-first argument to the view-model factory.
   */
  public Provider<SaveCarouselProductUseCase> saveCarouselProductUseCase;

  /**
   * Its only consumer is beaconTrackingInteractor, so it never reaches the view-model factory
   * directly.
   */
  public Provider<UserTrackingUseCase> userTrackingUseCase;

  /**
   * Twenty-second argument to the view-model factory.
   */
  public Provider<BeaconTrackingInteractor> beaconTrackingInteractor;

  /**
   * One provider shared by remoteDataSource and both tracking data source factories.
   */
  public Provider<OkHttpClient> okHttpClient;

  /**
   * Built from accountRepository and context; the twenty-third and last argument to the view-model
   * factory.
   */
  public Provider<ObserveBooleanSetting> observeBooleanSetting;

  /**
   * Feeds remoteDataSource and both tracking data source factories, next to okHttpClient.
   */
  public Provider<FirebaseTracker> trackingDataSource;

  /**
   * The single value the fragment can reach through the view-model map; every other field in this
   * class exists to feed it.
   */
  public Provider<PopViewModel> viewModelProvider;

  /**
   * Shared by filterRepositoryImpl and productsRepositoryImpl, so both repositories sit on the
   * same remote source provider.
   */
  public Provider<ProductRemoteDataSource> remoteDataSource;

  /**
   * Used only as an input of localDataSource.
   */
  public Provider<PreferenceStore> persistenceDataSource;

  /**
   * Used only as an input of localDataSource.
   */
  public Provider<JsonParser> jsonParser;

  /**
   * The most widely shared input: localDataSource and most interactor factories below capture this
   * same provider.
   */
  public Provider<Context> context;

  /**
   * Shared by the filter and products repository implementations.
   */
  public Provider<LocalConfigDataSource> localDataSource;

  /**
   * Typed FilterState and built from DataModule alone; its only consumer is filterRepositoryImpl.
   */
  public Provider<FilterState> networkDataSource;

  /**
   * Its only consumer is the DataModule binding stored in filterRepository.
   */
  public Provider<FilterRepositoryImpl> filterRepositoryImpl;

  /**
   * The filter repository as consumers see it; its only consumer in this class is
   * filterSelectionInteractor.
   */
  public Provider<FilterRepository> filterRepository;

  /**
   * Built from DataModule alone; one of the five inputs of productsRepositoryImpl.
   */
  public Provider<ProductsOverviewCache> productsCacheDataSource;

  /**
   * Passed to both tracking data source factories and nowhere else.
   */
  public Provider<ExecutorProvider> threadExecutor;

  /**
   * One of the five inputs of productsRepositoryImpl.
   */
  public Provider<ProductsOverviewDataSourceFactory> productsOverviewDataSourceFactory;

  /**
   * One of the five inputs of productsRepositoryImpl, built from the same tracker, client and
   * executor as productsOverviewDataSourceFactory.
   */
  public Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceFactory;

  /**
   * Its only consumer is the DataModule binding stored in productsRepository.
   */
  public Provider<ProductsRepositoryImpl> productsRepositoryImpl;

  /**
   * Written fully qualified because the simple name ProductsOverviewRepository already refers to
   * the imported data-package type. Five interactors capture it: filter selection, carousel,
   * products page, overview data and loadProductsInteractor.
   */
  public Provider<de.telrelin.mobile.domain.repository.ProductsOverviewRepository> productsRepository;

  /**
   * Reaches the view model only through filterSelectionContract.
   */
  public Provider<FilterSelectionInteractor> filterSelectionInteractor;

  /**
   * First argument to the view-model factory.
   */
  public Provider<FilterSelectionContract> filterSelectionContract;

  /**
   * Used twice: as the second argument to the view-model factory and as an input of
   * productsPageInteractor.
   */
  public Provider<CategoryApplier> categoryApplier;

  /**
   * Third argument to the view-model factory; it must not trade places with aditionTracker.
   */
  public Provider<TrackingInteractor> webtrekkAdjustTracker;

  /**
   * Fourth argument to the view-model factory.
   */
  public Provider<TrackingInteractor> aditionTracker;

  /**
   * Feeds teaserSectionsInteractor and storyByIdUseCase.
   */
  public Provider<TeasersRepository> teaserRepository;

  /**
   * Reaches the view model only through teaserSectionsProvider.
   */
  public Provider<TeaserSectionsInteractor> teaserSectionsInteractor;

  /**
   * Fifth argument to the view-model factory.
   */
  public Provider<TeasersScreenCallback<List<TeaserSection>>> teaserSectionsProvider;

  /**
   * Filled from getPreferencesRepository. It feeds six consumers: addToBasketInteractor,
   * sessionDataInteractorImpl, userInfoInteractor, pairRepositoryInteractor,
   * searchContextInteractor and userTrackingUseCase.
   */
  public Provider<UserRepository> userRepository;

  /**
   * Used only for the logger lookup at injection time; each adapter class keeps its own reference
   * to the same object.
   */
  public final AppComponent appComponent;

  /**
   * The AppComponent is stored before initialize runs. injectProductOverviewFragment later reads
   * the logger from this field, not from a provider.
   */
  public ProductOverviewComponent(TeaserInteractorModule teaserInteractorModule, DataModule dataModule,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    // An exception from any create call here leaves the constructor, so a caller never receives a
    // partly wired component.
    initialize(teaserInteractorModule, dataModule, appComponent);
  }

  /**
   * Returns a fresh Builder; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ProductOverviewFragment fragment) {
    // The fragment returned by injectProductOverviewFragment is dropped because the interface
    // method returns void.
    injectProductOverviewFragment(fragment);
  }

  /**
   * Order matters here. Each create call or provider constructor captures the Provider fields it
   * is given at that moment. If you move a line above the line that assigns one of its inputs, a
   * null Provider gets baked into the graph. That only fails later, on the first get(). Add new
   * bindings after all of their inputs.
   */
  public final void initialize(TeaserInteractorModule teaserInteractorModule, DataModule dataModule,
      AppComponent appComponent) {
    // One client instance feeds the remote config source and both product tracking sources. It
    // comes from getNoRetriesClient, so requests made through these sources are not retried by
    // this client.
    this.okHttpClient = new HttpClientProvider(appComponent);
    // Only an adapter object is created here. AppComponent is not called until something first
    // calls get() on this provider.
    this.trackingDataSource = new FirebaseTrackerProvider(appComponent);
    // The remote source depends on both the HTTP client and the Firebase tracker, so those two
    // must already be assigned.
    this.remoteDataSource = ProductsDataSourceProvider.of(okHttpClient, trackingDataSource);
    // These three adapters do not depend on each other, so their relative order is free; they only
    // have to come before localDataSource.
    this.persistenceDataSource = new PersistenceDataSourceProvider(appComponent);
    this.jsonParser = new JsonParserProvider(appComponent);
    this.context = new ContextProvider(appComponent);
    // The local config source needs the preference store, the JSON parser and the Context. All
    // three come from AppComponent.
    this.localDataSource = PersistenceDataSourceFactory.create(persistenceDataSource, jsonParser, context);
    // Needs nothing but the module, so no field above it has to exist yet; it only has to come
    // before filterRepositoryImpl.
    this.networkDataSource = FilterStateProvider.create(dataModule);
    // Its three sources are the fields assigned just above, and all must be non-null Providers at
    // this point.
    this.filterRepositoryImpl = FilterRepositoryFactory.create(remoteDataSource, localDataSource, networkDataSource);
    // Consumers get the repository through the DataModule binding, not the concrete
    // FilterRepositoryImpl. Inject filterRepository, not filterRepositoryImpl, to keep that
    // binding in effect.
    this.filterRepository = LazyRepositoryProvider.create(dataModule, filterRepositoryImpl);
    // Built from DataModule alone, so its position matters only relative to
    // productsRepositoryImpl.
    this.productsCacheDataSource = ProductsOverviewCacheFactory.create(dataModule);
    // Must come before the two tracking source factories on the next lines, which capture it.
    this.threadExecutor = new ThreadExecutorProvider(appComponent);
    // Both tracking sources take the same tracker, client and executor. The executor comes from
    // AppComponent.getUiExecutor.
    this.productsOverviewDataSourceFactory = TrackingDataSourceProvider.create(dataModule, trackingDataSource, okHttpClient, threadExecutor);
    this.carouselProductsDataSourceFactory = CarouselDataSourceFactoryProvider.create(dataModule, trackingDataSource, okHttpClient, threadExecutor);
    // The products repository combines five sources: remote, local, cache and the two tracking
    // sources. All five must be assigned above this line.
    this.productsRepositoryImpl = ProductsRepositoryFactory.create(remoteDataSource, localDataSource, productsCacheDataSource, productsOverviewDataSourceFactory, carouselProductsDataSourceFactory);
    // As with filters, interactors below receive productsRepository, the DataModule binding, not
    // the Impl provider.
    this.productsRepository = RepositoryBindingProvider.create(dataModule, productsRepositoryImpl);
    // Takes the bound filterRepository and productsRepository, so both DataModule bindings must
    // already be assigned.
    this.filterSelectionInteractor = FilterSelectionInteractorFactory.create(filterRepository, productsRepository, context);
    // The filter interactor reaches the view model only through this TeaserInteractorModule
    // binding as FilterSelectionContract.
    this.filterSelectionContract = InteractorBindingFactory.create(teaserInteractorModule, filterSelectionInteractor);
    // From here on, AppComponent adapters and interactor factories interleave; each factory only
    // needs its own inputs assigned above it.
    this.categoryApplier = new CategoryApplierProvider(appComponent);
    // webtrekkAdjustTracker and aditionTracker share the type TrackingInteractor. They are told
    // apart only by field and provider class. Swapping them compiles but changes which tracker
    // each argument slot receives.
    this.webtrekkAdjustTracker = new WebtrekkAdjustTrackerProvider(appComponent);
    this.aditionTracker = new AditionTrackerProvider(appComponent);
    // Must come before teaserSectionsInteractor and storyByIdUseCase, which both capture it.
    this.teaserRepository = new TeaserRepositoryProvider(appComponent);
    // Built from teaserRepository and context; its only consumer is the module binding two lines
    // down.
    this.teaserSectionsInteractor = ShopRepositoryProvider.create(teaserRepository, context);
    // Teaser sections reach the view model as a TeasersScreenCallback over a list of
    // TeaserSection, bound through TeaserInteractorModule.
    this.teaserSectionsProvider = TeaserSectionsInteractorProvider.create(teaserInteractorModule, teaserSectionsInteractor);
    // Must stay above its first consumer, addToBasketInteractor, and the five others further down.
    this.userRepository = new UserRepositoryProvider(appComponent);
    // Arguments are context first, then userRepository.
    this.addToBasketInteractor = AddToBasketInteractorFactory.create(context, userRepository);
    // The add-to-basket and session-data interactors are both bound to their contract types
    // through TeaserInteractorModule before use.
    this.addToBasketContract = HomeInteractorFactory.create(teaserInteractorModule, addToBasketInteractor);
    // Unlike most interactors here, it takes no context.
    this.sessionDataInteractorImpl = UserProviderFactory.create(userRepository);
    this.sessionDataInteractor = TeaserSessionDataInteractorProvider.create(teaserInteractorModule, sessionDataInteractorImpl);
    // Like productsOverviewDataInteractor and loadProductsInteractor below, built from
    // productsRepository and context alone.
    this.carouselProductsInteractor = CarouselProductsInteractorFactory.create(productsRepository, context);
    this.trackingUseCase = new TrackingUseCaseProvider(appComponent);
    this.appConfigInteractor = new AppConfigInteractorProvider(appComponent);
    this.storyByIdUseCase = ProductRepoContextFactory.create(teaserRepository, context);
    // Story lookup is exposed as a ResultMessageCallback of Story, built from StoryByIdUseCase.
    this.storyCallback = StoryInteractorFactory.create(teaserInteractorModule, storyByIdUseCase);
    // Must come before productsPageInteractor, the only consumer of this provider.
    this.productFilterInteractor = new ProductFilterInteractorProvider(appComponent);
    // The products page interactor needs productFilterInteractor and categoryApplier from
    // AppComponent, plus the products repository built above.
    this.productsPageInteractor = FilterLoaderProvider.create(productsRepository, productFilterInteractor, categoryApplier, context);
    // Arguments are productsRepository, then context.
    this.productsOverviewDataInteractor = TrackingRepositoryProvider.create(productsRepository, context);
    this.userInfoInteractor = CartRepositoryProvider.create(userRepository, context);
    // The field is typed SetCarouselProductsInteractor, which is what the view-model factory
    // receives in its fifteenth slot.
    this.loadProductsInteractor = CategoryStoreProvider.create(productsRepository, context);
    // Must come before pairRepositoryInteractor and searchContextInteractor, which capture it.
    this.wishlistRepository = new WishlistRepositoryProvider(appComponent);
    // Arguments are userRepository, wishlistRepository, then context.
    this.pairRepositoryInteractor = PairRepositoryContextFactory.create(userRepository, wishlistRepository, context);
    // Taken whole from AppComponent, so it has no ordering constraint other than preceding the
    // view-model factory.
    this.wishlistsInteractor = new WishlistsInteractorProvider(appComponent);
    // Must stay above searchContextInteractor and every later factory that reads it.
    this.accountRepository = new AccountRepositoryProvider(appComponent);
    // Needs wishlist, user and account repositories, so it must come after all three providers are
    // assigned.
    this.searchContextInteractor = CheckoutFactory.create(wishlistRepository, userRepository, accountRepository, context);
    // Must come before criteoProductsInteractor, its only consumer.
    this.criteoRepository = new CriteoRepositoryProvider(appComponent);
    // Used by three factories below, so it has to stay above the first of them,
    // criteoProductsInteractor.
    this.shopRepository = new ShopRepositoryInstanceProvider(appComponent);
    // The Criteo interactor combines the Criteo repository with the account and shop repositories.
    this.criteoProductsInteractor = SearchContextFactory.create(criteoRepository, accountRepository, shopRepository, context);
    // Must come before the two factories that follow, which both capture it.
    this.productsOverviewRepository = new ProductsOverviewRepositoryProvider(appComponent);
    // savePopItemInteractor and saveCarouselProductUseCase take the same two inputs,
    // productsOverviewRepository and context.
    this.savePopItemInteractor = ProductSearchFactory.create(productsOverviewRepository, context);
    this.saveCarouselProductUseCase = ProductInteractorFactory.create(productsOverviewRepository, context);
    this.userTrackingUseCase = MultiRepoContextFactory.create(context, shopRepository, accountRepository, shopRepository, userRepository);
    // Depends on userTrackingUseCase from the previous line, so the two must stay in this order.
    this.beaconTrackingInteractor = FourDepsInteractorFactory.create(userTrackingUseCase, accountRepository, shopRepository, context);
    // Needs only accountRepository and context.
    this.observeBooleanSetting = SortingFactory.create(accountRepository, context);
    // The final step. It takes 23 providers positionally, and each argument's place must match the
    // factory's parameter order. Several share a type, such as the two TrackingInteractor
    // providers, so a swap is not caught at compile time. Every argument must be assigned above
    // this line.
    this.viewModelProvider = TeaserPresenterFactory.create(filterSelectionContract, categoryApplier, webtrekkAdjustTracker, aditionTracker, teaserSectionsProvider, addToBasketContract, sessionDataInteractor, carouselProductsInteractor, trackingUseCase, appConfigInteractor, storyCallback, productsPageInteractor, productsOverviewDataInteractor, userInfoInteractor, loadProductsInteractor, pairRepositoryInteractor, wishlistsInteractor, searchContextInteractor, criteoProductsInteractor, savePopItemInteractor, saveCarouselProductUseCase, beaconTrackingInteractor, observeBooleanSetting);
  }

  /**
   * Fills the fragment's view-model factory and logger. Each call builds a new
   * MapViewModelFactory, but it reuses the same Provider fields.
   */
  public final ProductOverviewFragment injectProductOverviewFragment(
      ProductOverviewFragment instance) {
    // Injection runs in two steps. If the logger check below throws, the view-model factory has
    // already been set on the fragment.
    ListViewInjector.injectViewModelFactory(instance, getMapViewModelFactory());
    // The logger is read straight from AppComponent at injection time, not through a stored
    // provider.
    Logger logger = appComponent.getLogger();
    // Throws NullPointerException if AppComponent returns null, before the fragment's logger is
    // set.
    Preconditions.checkNotNullFromComponent(logger);
    ListViewInjector.injectLogger(instance, logger);
    return instance;
  }

  /**
   * The map has exactly one entry, PopViewModel. A request for any other ViewModel class
   * finds no provider in it. The raw Provider cast is needed because Provider of PopViewModel
   * is not a Provider of ViewModel under Java generics.
   */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    // Collections.singletonMap is immutable, so the factory cannot add entries to it.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(PopViewModel.class, (Provider) viewModelProvider);
  }

  /**
   * The fragment receives this factory, never the raw map.
   */
  public final MapViewModelFactory getMapViewModelFactory() {
    // Builds a new factory over a new single-entry map on every call.
    return new MapViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Collects the modules and the parent component before construction. The setters return this, so
   * calls can be chained.
   */
  public static final class Builder {
    /**
     * Stays null unless a caller sets it; build then substitutes a default module.
     */
    public TeaserInteractorModule teaserInteractorModule;

    /**
     * Holds the DataModule despite its name; build throws if it is still null.
     */
    public DataModule networkModule;

    /**
     * Required by build; setAppComponent rejects null right away.
     */
    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so an explicit null fails here rather than
     * in build.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * TeaserInteractorModule is optional and gets a default instance. DataModule and AppComponent
     * are required: checkBuilderRequirement throws IllegalStateException naming the missing class
     * if either was never set.
     */
    public ProductOverviewFragmentInjector build() {
      // The default applies only when no module was set; a module that was set is kept.
      if (teaserInteractorModule == null) {
        this.teaserInteractorModule = new TeaserInteractorModule();
      }
      Preconditions.checkBuilderRequirement(networkModule, DataModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Arguments follow the constructor's order: teaser module, DataModule, AppComponent.
      return new ProductOverviewComponent(teaserInteractorModule, networkModule, appComponent);
    }

    /**
     * Despite its name, this sets the TeaserInteractorModule. The DataModule is set through
     * setNetworkModule.
     */
    public Builder setDataModule(TeaserInteractorModule teaserModule) {
      Preconditions.checkNotNull(teaserModule);
      this.teaserInteractorModule = teaserModule;
      return this;
    }

    /**
     * Supplies the DataModule that build requires. It is stored in the field named networkModule.
     */
    public Builder setNetworkModule(DataModule module) {
      Preconditions.checkNotNull(module);
      this.networkModule = module;
      return this;
    }
  }

  /**
   * The adapters below each forward get() to one AppComponent accessor. They run the lookup on
   * every call, so what they return depends on how AppComponent scopes that accessor.
   */
  public static class ProductsOverviewRepositoryProvider implements Provider<ProductsOverviewRepository> {
    public final AppComponent appComponent;

    public ProductsOverviewRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProductsOverviewRepository get() {
      ProductsOverviewRepository repository = appComponent.getProductsOverviewRepository();
      // A null from AppComponent becomes a NullPointerException here, so consumers of this adapter
      // never receive null; every adapter below repeats this check.
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Supplies shopRepository from getShopRepository, typed as TrackingRepository.
   */
  public static class ShopRepositoryInstanceProvider implements Provider<TrackingRepository> {
    public final AppComponent appComponent;

    public ShopRepositoryInstanceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingRepository get() {
      TrackingRepository repository = appComponent.getShopRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Supplies criteoRepository from getCriteoRepository.
   */
  public static class CriteoRepositoryProvider implements Provider<RecommendationRepository> {
    public final AppComponent appComponent;

    public CriteoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecommendationRepository get() {
      RecommendationRepository repository = appComponent.getCriteoRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Supplies accountRepository, typed AppConfigRepository, from getAccountRepository.
   */
  public static class AccountRepositoryProvider implements Provider<AppConfigRepository> {
    public final AppComponent appComponent;

    public AccountRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigRepository get() {
      AppConfigRepository repository = appComponent.getAccountRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Supplies the wishlists interactor that goes to the view-model factory unchanged.
   */
  public static class WishlistsInteractorProvider implements Provider<WishlistsInteractor> {
    public final AppComponent appComponent;

    public WishlistsInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WishlistsInteractor get() {
      WishlistsInteractor interactor = appComponent.getWishlistsInteractor();
      Preconditions.checkNotNullFromComponent(interactor);
      return interactor;
    }
  }

  /**
   * Supplies wishlistRepository from getWishlistRepository.
   */
  public static class WishlistRepositoryProvider implements Provider<WishlistRepository> {
    public final AppComponent appComponent;

    public WishlistRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WishlistRepository get() {
      WishlistRepository repository = appComponent.getWishlistRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Supplies the filter interactor that only productsPageInteractor consumes.
   */
  public static class ProductFilterInteractorProvider implements Provider<ProductFilterInteractor> {
    public final AppComponent appComponent;

    public ProductFilterInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProductFilterInteractor get() {
      ProductFilterInteractor interactor = appComponent.getProductFilterInteractor();
      Preconditions.checkNotNullFromComponent(interactor);
      return interactor;
    }
  }

  /**
   * The AppConfigInteractor is taken from AppComponent.getSessionInteractor.
   */
  public static class AppConfigInteractorProvider implements Provider<AppConfigInteractor> {
    public final AppComponent appComponent;

    public AppConfigInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigInteractor get() {
      AppConfigInteractor interactor = appComponent.getSessionInteractor();
      Preconditions.checkNotNullFromComponent(interactor);
      return interactor;
    }
  }

  /**
   * Supplies trackingUseCase from getTrackingUseCase.
   */
  public static class TrackingUseCaseProvider implements Provider<TrackingUseCase> {
    public final AppComponent appComponent;

    public TrackingUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingUseCase get() {
      TrackingUseCase useCase = appComponent.getTrackingUseCase();
      Preconditions.checkNotNullFromComponent(useCase);
      return useCase;
    }
  }

  /**
   * Supplies userRepository, filled from getPreferencesRepository.
   */
  public static class UserRepositoryProvider implements Provider<UserRepository> {
    public final AppComponent appComponent;

    public UserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      UserRepository repository = appComponent.getPreferencesRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Supplies teaserRepository from getTeaserRepository.
   */
  public static class TeaserRepositoryProvider implements Provider<TeasersRepository> {
    public final AppComponent appComponent;

    public TeaserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TeasersRepository get() {
      TeasersRepository repository = appComponent.getTeaserRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

  /**
   * Has the same type as WebtrekkAdjustTrackerProvider but calls getAditionTracker; only the
   * accessor differs.
   */
  public static class AditionTrackerProvider implements Provider<TrackingInteractor> {
    public final AppComponent appComponent;

    public AditionTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingInteractor get() {
      TrackingInteractor tracker = appComponent.getAditionTracker();
      Preconditions.checkNotNullFromComponent(tracker);
      return tracker;
    }
  }

  /**
   * Has the same type as AditionTrackerProvider but calls getWebtrekkAdjustTracker.
   */
  public static class WebtrekkAdjustTrackerProvider implements Provider<TrackingInteractor> {
    public final AppComponent appComponent;

    public WebtrekkAdjustTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingInteractor get() {
      TrackingInteractor tracker = appComponent.getWebtrekkAdjustTracker();
      Preconditions.checkNotNullFromComponent(tracker);
      return tracker;
    }
  }

  /**
   * The CategoryApplier is taken from AppComponent.getOrderInteractor.
   */
  public static class CategoryApplierProvider implements Provider<CategoryApplier> {
    public final AppComponent appComponent;

    public CategoryApplierProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CategoryApplier get() {
      CategoryApplier applier = appComponent.getOrderInteractor();
      Preconditions.checkNotNullFromComponent(applier);
      return applier;
    }
  }

  /**
   * The ExecutorProvider handed to the tracking sources is AppComponent's UI executor.
   */
  public static class ThreadExecutorProvider implements Provider<ExecutorProvider> {
    public final AppComponent appComponent;

    public ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExecutorProvider get() {
      ExecutorProvider executor = appComponent.getUiExecutor();
      Preconditions.checkNotNullFromComponent(executor);
      return executor;
    }
  }

  /**
   * Supplies the Context that localDataSource and most interactor factories capture.
   */
  public static class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context context = appComponent.getContext();
      Preconditions.checkNotNullFromComponent(context);
      return context;
    }
  }

  /**
   * Supplies jsonParser, which only localDataSource uses.
   */
  public static class JsonParserProvider implements Provider<JsonParser> {
    public final AppComponent appComponent;

    public JsonParserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JsonParser get() {
      JsonParser parser = appComponent.getJsonParser();
      Preconditions.checkNotNullFromComponent(parser);
      return parser;
    }
  }

  /**
   * Supplies the PreferenceStore from getPersistenceStore; only localDataSource uses it.
   */
  public static class PersistenceDataSourceProvider implements Provider<PreferenceStore> {
    public final AppComponent appComponent;

    public PersistenceDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      PreferenceStore store = appComponent.getPersistenceStore();
      Preconditions.checkNotNullFromComponent(store);
      return store;
    }
  }

  /**
   * Supplies trackingDataSource from getTrackingDataSource.
   */
  public static class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
    public final AppComponent appComponent;

    public FirebaseTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseTracker get() {
      FirebaseTracker tracker = appComponent.getTrackingDataSource();
      Preconditions.checkNotNullFromComponent(tracker);
      return tracker;
    }
  }

  /**
   * Supplies AppComponent's no-retries client. Every consumer in this component shares whichever
   * instance that accessor returns.
   */
  public static class HttpClientProvider implements Provider<OkHttpClient> {
    public final AppComponent appComponent;

    public HttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      OkHttpClient client = appComponent.getNoRetriesClient();
      Preconditions.checkNotNullFromComponent(client);
      return client;
    }
  }
}
