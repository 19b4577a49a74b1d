/*
 * Builds the view model factory that GiftListFragment receives, wiring a WishlistViewModel from an
 * AppComponent, a DataModule and a SessionIdModule. initialize runs from the constructor and
 * assembles the graph bottom-up. Adapter providers read single objects from AppComponent,
 * DataModule-backed factories add the products cache and the data source factories, and
 * ProductsRepositoryFactory joins them into a repository. A series of use-case factories then
 * combine repositories with the Context provider. WishlistViewModelFactory takes sixteen
 * providers, and inject hands the result to the fragment inside a one-entry map wrapped by
 * MapViewModelFactory; since each step reads fields set by earlier steps, the order of assignments
 * in initialize matters.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.modules.SessionIdModule;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.SessionIdInteractorProvider;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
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
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsDataSourceProvider;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.interactor.AddProductsToBasketUseCase;
import de.telrelin.mobile.domain.interactor.AddToWishlistInteractor;
import de.telrelin.mobile.domain.interactor.DeleteProductFromWishlistInteractor;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.AppStateProvider;
import de.telrelin.mobile.domain.interactor.BasketMergeInteractorFactory;
import de.telrelin.mobile.domain.interactor.BasketSyncFactory;
import de.telrelin.mobile.domain.interactor.CartProviderFactory;
import de.telrelin.mobile.domain.interactor.CheckoutFactory;
import de.telrelin.mobile.domain.interactor.GetWishlistUseCase;
import de.telrelin.mobile.domain.interactor.AddWishlistProductInteractor;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.domain.interactor.ProductSearchProvider;
import de.telrelin.mobile.domain.interactor.WishlistPagedProductsUseCase;
import de.telrelin.mobile.domain.interactor.AppRepositoryContextFactory;
import de.telrelin.mobile.domain.interactor.RepositoriesConsentContextFactory;
import de.telrelin.mobile.domain.interactor.DeleteProductFromWishlistInteractorFactory;
import de.telrelin.mobile.domain.interactor.ReposContextFactoryAlt;
import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;
import de.telrelin.mobile.domain.interactor.ShareWishlistInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.WishlistAddUseCase;
import de.telrelin.mobile.domain.interactor.WishlistUpdateInteractor;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;
import de.telrelin.mobile.presentation.view.GiftListFragment;
import de.telrelin.mobile.presentation.view.SearchViewInjector;
import de.telrelin.mobile.presentation.viewmodel.WishlistViewModelFactory;
import de.telrelin.mobile.presentation.viewmodel.WishlistViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Exposes only inject(GiftListFragment) through the interface that build() returns. The public
 * fields and helper methods are reachable only through the concrete type.
 */
public final class DaggerViewModelComponent implements GiftListFragmentInjector {
  /**
   * okHttpClientProvider, trackingProvider, persistenceProvider, jsonParserProvider and
   * contextProvider get their values inside the argument lists of the first two initialize
   * statements, not in statements of their own.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<FirebaseTracker> trackingProvider;

  public Provider<ProductRemoteDataSource> getProductsDataSourceProvider;

  public Provider<PreferenceStore> persistenceProvider;

  public Provider<JsonParser> jsonParserProvider;

  public Provider<Context> contextProvider;

  public Provider<LocalConfigDataSource> repositoryDataSourceProvider;

  public Provider<ProductsOverviewCache> getProductsOverviewCacheProvider;

  /**
   * Uses the fully qualified domain ExecutorProvider because the nested class of the same simple
   * name shadows it inside this class.
   */
  public Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> executorProvider;

  public Provider<ProductsOverviewDataSourceFactory>
      getProductsOverviewNetworkDataSourceFactoryProvider;

  public Provider<CarouselProductsDataSourceFactory> getCarouselProductsDataSourceFactoryProvider;

  /**
   * Concrete repository. getProductsOverviewRepositoryProvider exposes it through the
   * ProductsOverviewRepository type via the DataModule.
   */
  public Provider<ProductsRepositoryImpl> getProductsRepositoryImpl;

  public Provider<ProductsOverviewRepository> getProductsOverviewRepositoryProvider;

  /**
   * UserRepository read from getPreferencesRepository().
   */
  public Provider<UserRepository> repositoryHolderProvider;

  /**
   * WishlistRepository read from getUserRepository().
   */
  public Provider<WishlistRepository> repositoryFactoryProvider;

  public Provider<WishlistPagedProductsUseCase> productsOverviewInteractorProvider;

  public Provider<WishlistUpdateInteractor> wishlistUpdateInteractorProvider;

  public Provider<GetWishlistUseCase> getWishlistUseCaseProvider;

  public Provider<AddToWishlistInteractor> addToWishlistInteractorProvider;

  public Provider<WishlistAddUseCase> wishlistAddUseCaseProvider;

  public Provider<DeleteProductFromWishlistInteractor> deleteProductFromWishlistInteractorProvider;

  public Provider<AddProductsToBasketUseCase> addProductsToBasketUseCaseProvider;

  /**
   * AppConfigRepository read from getAccountRepository(). It is used by the share, session id and
   * checkout factories.
   */
  public Provider<AppConfigRepository> repositoryProvider;

  public Provider<ShareWishlistInteractor> shareWishlistInteractorProvider;

  /**
   * Implementation provider that sessionIdInteractorProvider exposes as SessionIdInteractor
   * through the SessionIdModule.
   */
  public Provider<SessionIdInteractorImpl> sessionIdInteractorImplProvider;

  public Provider<SessionIdInteractor> sessionIdInteractorProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<AppConfigInteractor> profileInteractorProvider;

  public Provider<ProductDetailsLoader> productDetailsLoaderProvider;

  public Provider<TrackingInteractor> trackingInteractorProvider;

  public Provider<AddWishlistProductInteractor>
      presenterAccessViewModelSessionInteractorProvider;

  public Provider<TrackingUseCase> trackingUseCaseProvider;

  public Provider<Logger> getLoggerProvider;

  /**
   * The only provider placed in the view model map; every other field exists to build it.
   */
  public Provider<WishlistViewModel> wishlistViewModelProvider;

  /**
   * Does not null-check its arguments. The builder enforces that networkModuleParam and
   * appComponentParam are set and supplies a default appModuleParam.
   */
  public DaggerViewModelComponent(SessionIdModule appModuleParam, DataModule networkModuleParam, AppComponent appComponentParam) {
    initialize(appModuleParam, networkModuleParam, appComponentParam);
  }

  public static DaggerViewModelComponentBuilder builder() {
    return new DaggerViewModelComponentBuilder();
  }

  /**
   * Each call creates a new map and a new MapViewModelFactory for the fragment.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void inject(GiftListFragment fragment) {
    injectViewModelFactory(fragment);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final SessionIdModule appModuleParam, final DataModule networkModuleParam,
      final AppComponent appComponentParam) {
    // okHttpClientProvider and trackingProvider are assigned inside this call. The two network
    // data source factories below reuse them, so this statement must stay ahead of them.
    this.getProductsDataSourceProvider = ProductsDataSourceProvider.of(okHttpClientProvider = new OkHttpClientProvider(appComponentParam), trackingProvider = new TrackingProvider(appComponentParam));
    // Assigns contextProvider as a side effect. Every use-case factory further down reads that
    // field, so moving this statement later would hand them null.
    this.repositoryDataSourceProvider = PersistenceDataSourceFactory.create(persistenceProvider = new PersistenceProvider(appComponentParam), jsonParserProvider = new JsonParserProvider(appComponentParam), contextProvider = new ContextProvider(appComponentParam));
    // The cache comes from networkModuleParam, the DataModule, not from AppComponent. The same
    // module also supplies both data source factories and the repository binding.
    this.getProductsOverviewCacheProvider = ProductsOverviewCacheFactory.create(networkModuleParam);
    // Adapter over AppComponent.getUiExecutor(), needed by both data source factories in the next
    // two statements.
    this.executorProvider = new ExecutorProvider(appComponentParam);
    this.getProductsOverviewNetworkDataSourceFactoryProvider = TrackingDataSourceProvider.create(networkModuleParam, trackingProvider, okHttpClientProvider, executorProvider);
    this.getCarouselProductsDataSourceFactoryProvider = CarouselDataSourceFactoryProvider.create(networkModuleParam, trackingProvider, okHttpClientProvider, executorProvider);
    // Joins the remote data source, the local config data source, the cache and both data source
    // factories into ProductsRepositoryImpl. All five fields are set by the statements above.
    this.getProductsRepositoryImpl = ProductsRepositoryFactory.create(getProductsDataSourceProvider, repositoryDataSourceProvider, getProductsOverviewCacheProvider, getProductsOverviewNetworkDataSourceFactoryProvider, getCarouselProductsDataSourceFactoryProvider);
    // The DataModule binds the concrete repository to the ProductsOverviewRepository type.
    this.getProductsOverviewRepositoryProvider = RepositoryBindingProvider.create(networkModuleParam, getProductsRepositoryImpl);
    this.repositoryHolderProvider = new RepositoryHolderProvider(appComponentParam);
    this.repositoryFactoryProvider = new RepositoryFactoryProvider(appComponentParam);
    // The lambda reads getProductsOverviewRepositoryProvider on each get() and casts the result to
    // ProductRepository at that moment. A bound object that is not a ProductRepository therefore
    // fails with ClassCastException only when get() runs, not during initialize.
    this.productsOverviewInteractorProvider = AppRepositoryContextFactory.create(() -> (de.telrelin.mobile.domain.repository.ProductRepository) getProductsOverviewRepositoryProvider.get(), repositoryHolderProvider, repositoryFactoryProvider, contextProvider);
    // This factory and the next two take the user repository, the wishlist repository and the
    // context, in that order.
    this.wishlistUpdateInteractorProvider = BasketSyncFactory.create(repositoryHolderProvider, repositoryFactoryProvider, contextProvider);
    this.getWishlistUseCaseProvider = BasketMergeInteractorFactory.create(repositoryHolderProvider, repositoryFactoryProvider, contextProvider);
    this.addToWishlistInteractorProvider = AppStateProvider.create(repositoryHolderProvider, repositoryFactoryProvider, contextProvider);
    // Here and in the next statement the wishlist repository provider comes first and the user
    // repository provider second.
    this.wishlistAddUseCaseProvider = ReposContextFactoryAlt.create(repositoryFactoryProvider, repositoryHolderProvider, contextProvider);
    this.deleteProductFromWishlistInteractorProvider = DeleteProductFromWishlistInteractorFactory.create(repositoryFactoryProvider, repositoryHolderProvider, contextProvider);
    // Takes no wishlist repository, only the user repository and the context.
    this.addProductsToBasketUseCaseProvider = ProductSearchProvider.create(repositoryHolderProvider, contextProvider);
    this.repositoryProvider = new RepositoryProvider(appComponentParam);
    // Adds the AppConfigRepository provider to the user repository, wishlist repository and
    // context inputs.
    this.shareWishlistInteractorProvider = RepositoriesConsentContextFactory.create(repositoryHolderProvider, repositoryFactoryProvider, repositoryProvider, contextProvider);
    // Builds SessionIdInteractorImpl from the AppConfigRepository provider alone.
    this.sessionIdInteractorImplProvider = CartProviderFactory.create(repositoryProvider);
    // sessionIdInteractorProvider is derived from appModuleParam, which build() defaults to a new
    // SessionIdModule when none is set.
    this.sessionIdInteractorProvider = SessionIdInteractorProvider.create(appModuleParam, sessionIdInteractorImplProvider);
    // The next four adapters read interactors and loaders directly from AppComponent instead of
    // building them here.
    this.appPreferencesProvider = new UserInteractorProvider(appComponentParam);
    this.profileInteractorProvider = new ProfileInteractorProvider(appComponentParam);
    this.productDetailsLoaderProvider = new ViewModelProvider(appComponentParam);
    this.trackingInteractorProvider = new ViewModelFactoryProvider(appComponentParam);
    // Takes the same four inputs as the share factory, but with the wishlist repository first.
    this.presenterAccessViewModelSessionInteractorProvider = CheckoutFactory.create(repositoryFactoryProvider, repositoryHolderProvider, repositoryProvider, contextProvider);
    this.trackingUseCaseProvider = new TrackingUseCaseProvider(appComponentParam);
    this.getLoggerProvider = new LoggerProvider(appComponentParam);
    // Passes sixteen providers positionally, so any change to the parameter list of
    // WishlistViewModelFactory.create must be mirrored here. Every field passed is assigned above.
    this.wishlistViewModelProvider = WishlistViewModelFactory.create(productsOverviewInteractorProvider, wishlistUpdateInteractorProvider, getWishlistUseCaseProvider, addToWishlistInteractorProvider, wishlistAddUseCaseProvider, deleteProductFromWishlistInteractorProvider, addProductsToBasketUseCaseProvider, shareWishlistInteractorProvider, sessionIdInteractorProvider, appPreferencesProvider, profileInteractorProvider, productDetailsLoaderProvider, trackingInteractorProvider, presenterAccessViewModelSessionInteractorProvider, trackingUseCaseProvider, getLoggerProvider);
  }

  /**
   * Returns the given fragment after SearchViewInjector has set its factory.
   */
  public final GiftListFragment injectViewModelFactory(GiftListFragment instance) {
    SearchViewInjector.injectViewModelFactory(instance, createViewModelFactory());
    return instance;
  }

  /**
   * Holds one entry, so the factory can create only WishlistViewModel. The raw cast lets
   * Provider<WishlistViewModel> stand as Provider<ViewModel> without a compile-time element check.
   */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(WishlistViewModel.class, (Provider) wishlistViewModelProvider);
  }

  /**
   * Only the map and the wrapper are new on each call; the view model provider inside is the
   * shared field.
   */
  public final MapViewModelFactory createViewModelFactory() {
    return new MapViewModelFactory(viewModelMap());
  }

  /**
   * Collects the three inputs; only networkModule and appDependencies are required.
   */
  public static final class DaggerViewModelComponentBuilder {
    public SessionIdModule appModule;

    public DataModule networkModule;

    public AppComponent appDependencies;

    public DaggerViewModelComponentBuilder() {
    }

    /**
     * Each setter throws NullPointerException on null right away, so leaving a value out means not
     * calling its setter.
     */
    public DaggerViewModelComponentBuilder appModule(SessionIdModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public DaggerViewModelComponentBuilder networkModule(DataModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      this.networkModule = networkModule;
      return this;
    }

    public DaggerViewModelComponentBuilder appDependencies(AppComponent appDependencies) {
      Preconditions.checkNotNull(appDependencies);
      this.appDependencies = appDependencies;
      return this;
    }

    public GiftListFragmentInjector build() {
      if (appModule == null) {
        this.appModule = new SessionIdModule();
      }
      // Throws IllegalStateException naming DataModule if networkModule was never set. The
      // AppComponent check runs second, so a builder missing both reports DataModule first.
      Preconditions.checkBuilderRequirement(networkModule, DataModule.class);
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new DaggerViewModelComponent(appModule, networkModule, appDependencies);
    }
  }

  /**
   * Each adapter below asks the AppComponent again on every get() and keeps no cached instance. A
   * null result becomes a NullPointerException through checkNotNullFromComponent.
   */
  public static class OkHttpClientProvider implements Provider<OkHttpClient> {
    public final AppComponent appComponent;

    public OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Uses the AppComponent's no-retries client, which the products data source and both data
      // source factories all receive.
      OkHttpClient instance = appComponent.getNoRetriesClient();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class TrackingProvider implements Provider<FirebaseTracker> {
    public final AppComponent appComponent;

    public TrackingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseTracker get() {
      // The same tracker also goes into the products data source and both data source factories.
      FirebaseTracker instance = appComponent.getTrackingDataSource();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class PersistenceProvider implements Provider<PreferenceStore> {
    public final AppComponent appComponent;

    public PersistenceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      PreferenceStore instance = appComponent.getPersistenceStore();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class JsonParserProvider implements Provider<JsonParser> {
    public final AppComponent appComponent;

    public JsonParserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JsonParser get() {
      JsonParser instance = appComponent.getJsonParser();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context instance = appComponent.getContext();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class ExecutorProvider implements Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> {
    public final AppComponent appComponent;

    public ExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public de.telrelin.mobile.domain.executors.ExecutorProvider get() {
      // Reads getUiExecutor() and returns it as the domain ExecutorProvider.
      de.telrelin.mobile.domain.executors.ExecutorProvider instance = appComponent.getUiExecutor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class RepositoryHolderProvider implements Provider<UserRepository> {
    public final AppComponent appComponent;

    public RepositoryHolderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      // Reads getPreferencesRepository() and returns it as the UserRepository.
      UserRepository instance = appComponent.getPreferencesRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class RepositoryFactoryProvider implements Provider<WishlistRepository> {
    public final AppComponent appComponent;

    public RepositoryFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WishlistRepository get() {
      // Reads getUserRepository() and returns it as the WishlistRepository.
      WishlistRepository instance = appComponent.getUserRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class RepositoryProvider implements Provider<AppConfigRepository> {
    public final AppComponent appComponent;

    public RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigRepository get() {
      // Reads getAccountRepository() and returns it as the AppConfigRepository.
      AppConfigRepository instance = appComponent.getAccountRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class UserInteractorProvider implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public UserInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      // Reads getLocaleInteractor() and returns it as AppPreferences.
      AppPreferences instance = appComponent.getLocaleInteractor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class ProfileInteractorProvider implements Provider<AppConfigInteractor> {
    public final AppComponent appComponent;

    public ProfileInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigInteractor get() {
      // Reads getSessionInteractor() and returns it as the AppConfigInteractor given to the view
      // model.
      AppConfigInteractor instance = appComponent.getSessionInteractor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class ViewModelProvider implements Provider<ProductDetailsLoader> {
    public final AppComponent appComponent;

    public ViewModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProductDetailsLoader get() {
      // Reads getTrackingInteractor() and returns it as the ProductDetailsLoader.
      ProductDetailsLoader instance = appComponent.getTrackingInteractor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class ViewModelFactoryProvider implements Provider<TrackingInteractor> {
    public final AppComponent appComponent;

    public ViewModelFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingInteractor get() {
      // Reads the AppComponent's tracker getter and returns it as the TrackingInteractor.
      TrackingInteractor instance = appComponent.getWebtrekkAdjustTracker();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class TrackingUseCaseProvider implements Provider<TrackingUseCase> {
    public final AppComponent appComponent;

    public TrackingUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingUseCase get() {
      TrackingUseCase instance = appComponent.getTrackingUseCase();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class LoggerProvider implements Provider<Logger> {
    public final AppComponent appComponent;

    public LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      // Reads getLogger(); it is the last of the sixteen view model inputs.
      Logger instance = appComponent.getLogger();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }
}
