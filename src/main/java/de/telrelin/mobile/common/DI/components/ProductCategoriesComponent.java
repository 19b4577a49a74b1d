/*
 * Wires a ProductCategoriesFragment with a ShopFilterPresenter, using a provider graph that
 * initialize builds once in the constructor from AppComponent adapters and data-module factories.
 * Each injection runs injectView, createPresenter and createViewModel, which pairs the app
 * component's account interactor with a FilterSelectionContract. That contract comes from
 * createRepositoryInteractor, which draws one filter repository and one products overview
 * repository from the stored providers through fresh DoubleCheck wrappers. The provider fields
 * hold the state shared across injections and are filled before any create method can run. A
 * nested builder defaults PresenterBindings and requires the data module and app component.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.PresenterBindings;
import de.telrelin.mobile.common.DI.modules.AppConfigUseCaseFactory;
import de.telrelin.mobile.common.DI.modules.ShopFilterPresenterFactory;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
import de.telrelin.mobile.common.DI.modules.FilterStateProvider;
import de.telrelin.mobile.common.DI.modules.LazyRepositoryProvider;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.FilterRepositoryFactory;
import de.telrelin.mobile.data.repository.FilterRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsRepositoryFactory;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.PersistenceDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsDataSourceProvider;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractorFactory;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenter;
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenterImpl;
import de.telrelin.mobile.presentation.view.FilterViewInjector;
import de.telrelin.mobile.presentation.view.ProductCategoriesFragment;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Screen-level Dagger component for the product categories fragment. It has the same provider
 * graph as the price filter component, but its presenter and bindings are different.
 */
public final class ProductCategoriesComponent implements PageInjector {
  /**
   * Read by createRepository; combines the product, persistence and filter-state providers.
   */
  public Provider<FilterRepositoryImpl> sessionRepositoryProvider;

  /**
   * One instance used by both the filter repository and the aggregate repository.
   */
  public Provider<ProductRemoteDataSource> productDataSourceProvider;

  /**
   * Wrapped lazily by createStorageRepository on each call.
   */
  public Provider<ProductsRepositoryImpl> aggregateRepositoryProvider;

  /**
   * Holds the nested OkHttpClientProvider; the product, overview and carousel factories receive
   * this same instance.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The nested TrackingProvider, passed to the same three data-source factories as the client.
   */
  public Provider<FirebaseTracker> trackingProvider;

  public Provider<PreferenceStore> persistenceStoreProvider;

  public Provider<JsonParser> jsonParserProvider;

  /**
   * Used only by the persistence data source; the create methods fetch the context from
   * appComponent directly.
   */
  public Provider<Context> contextProvider;

  public Provider<LocalConfigDataSource> persistenceDataSourceProvider;

  public Provider<FilterState> filterStateDataSourceProvider;

  public Provider<ProductsOverviewCache> productsOverviewStateDataSourceProvider;

  /**
   * Typed with the fully qualified domain interface because the nested ExecutorProvider class
   * reuses its simple name.
   */
  public Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> executorProvider;

  public Provider<ProductsOverviewDataSourceFactory> productsOverviewDataSourceProvider;

  public Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceProvider;

  /**
   * Passed to AppConfigUseCaseFactory and ShopFilterPresenterFactory when wrapping the contract
   * and the presenter.
   */
  public final PresenterBindings screenModule;

  public final AppComponent appComponent;

  /**
   * Given to both repository bindings and to the filter-state, cache, overview and carousel
   * factories.
   */
  public final DataModule dataModule;

  /**
   * Fields are set before initialize because the factory methods read them and not its parameters.
   */
  public ProductCategoriesComponent(
      PresenterBindings searchModule, DataModule dataModule, AppComponent appComponent) {
    this.screenModule = searchModule;
    this.appComponent = appComponent;
    this.dataModule = dataModule;
    initialize(searchModule, dataModule, appComponent);
  }

  public static ProductCategoriesComponentBuilder builder() {
    return new ProductCategoriesComponentBuilder();
  }

  @Override
  public void inject(ProductCategoriesFragment fragment) {
    // Discards the returned fragment; injection works through the fragment's changed state.
    injectView(fragment);
  }

  /**
   * Wraps the interactor through the screen module's binding so that callers see only the
   * FilterSelectionContract type.
   */
  public final FilterSelectionContract createInteractor() {
    return AppConfigUseCaseFactory.provideAppConfigUseCase(screenModule, createRepositoryInteractor());
  }

  /**
   * Repositories are created anew on every call. This method is reached once per presenter built.
   */
  public final FilterSelectionInteractor createRepositoryInteractor() {
    FilterRepository filterRepository = createRepository();
    ProductsOverviewRepository productsOverviewRepository = createStorageRepository();
    // The context check comes after both repository handles have been made, so a null context
    // throws with them already built.
    return FilterSelectionInteractorFactory.newInstance(
        filterRepository, productsOverviewRepository, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  public static class OkHttpClientProvider implements Provider<OkHttpClient> {
    public final AppComponent appComponent;

    public OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Uses the app component's no-retries client for every data source in this graph.
      return Preconditions.checkNotNullFromComponent(appComponent.getNoRetriesClient());
    }
  }

  public static class TrackingProvider implements Provider<FirebaseTracker> {
    public final AppComponent appComponent;

    public TrackingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseTracker get() {
      // A null tracker from the app component throws here rather than inside a data source.
      return Preconditions.checkNotNullFromComponent(appComponent.getTrackingDataSource());
    }
  }

  public static class PersistenceStoreProvider implements Provider<PreferenceStore> {
    public final AppComponent appComponent;

    public PersistenceStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      // Each call forwards to getPersistenceStore; nothing here keeps the store between calls.
      return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceStore());
    }
  }

  public static class JsonParserProvider implements Provider<JsonParser> {
    public final AppComponent appComponent;

    public JsonParserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JsonParser get() {
      // Parser for the persistence data source, checked again for null on every call.
      return Preconditions.checkNotNullFromComponent(appComponent.getJsonParser());
    }
  }

  public static class ExecutorProvider implements Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> {
    public final AppComponent appComponent;

    public ExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public de.telrelin.mobile.domain.executors.ExecutorProvider get() {
      // Asks getUiExecutor afresh each time; a null result throws.
      return Preconditions.checkNotNullFromComponent(appComponent.getUiExecutor());
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Called only through contextProvider; the component's own create methods read
      // appComponent.getContext directly.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  // Builds the provider graph once; the same provider instances are shared by all factories.
  public final void initialize(
      final PresenterBindings scr,
      final DataModule dm,
      final AppComponent cm) {
    // Assigning inside the call arguments sets okHttpClientProvider and trackingProvider before
    // the later data-source factories read those fields, so moving these lines breaks that wiring.
    this.productDataSourceProvider = ProductsDataSourceProvider.of(
            this.okHttpClientProvider = new OkHttpClientProvider(cm),
            this.trackingProvider = new TrackingProvider(cm));
    // The three adapters for store, parser and context are created here and kept in their fields.
    this.persistenceDataSourceProvider = PersistenceDataSourceFactory.create(
            this.persistenceStoreProvider = new PersistenceStoreProvider(cm),
            this.jsonParserProvider = new JsonParserProvider(cm),
            this.contextProvider = new ContextProvider(cm));
    // Filter state and the overview cache below are both drawn from the data module rather than
    // the app component.
    this.filterStateDataSourceProvider = FilterStateProvider.create(dm);
    // Reads the provider fields set in the three statements above, so it must stay after them or
    // it receives nulls.
    this.sessionRepositoryProvider = FilterRepositoryFactory.create(productDataSourceProvider,
            persistenceDataSourceProvider, filterStateDataSourceProvider);
    this.productsOverviewStateDataSourceProvider = ProductsOverviewCacheFactory.create(dm);
    // Set before the overview and carousel factories, which read this field.
    this.executorProvider = new ExecutorProvider(cm);
    // Overview and carousel sources share one set of client, tracking and UI executor providers.
    this.productsOverviewDataSourceProvider = TrackingDataSourceProvider.create(dm,
            trackingProvider, okHttpClientProvider, executorProvider);
    this.carouselProductsDataSourceProvider = CarouselDataSourceFactoryProvider.create(dm,
            trackingProvider, okHttpClientProvider, executorProvider);
    // Shares the product and persistence providers with the filter repository, keeping one
    // provider instance per dependency.
    this.aggregateRepositoryProvider = ProductsRepositoryFactory.create(productDataSourceProvider,
            persistenceDataSourceProvider,
            productsOverviewStateDataSourceProvider,
            productsOverviewDataSourceProvider,
            carouselProductsDataSourceProvider);
  }

  /**
   * Returns the same fragment after setting its presenter, which lets the call be chained.
   */
  public final ProductCategoriesFragment injectView(ProductCategoriesFragment view) {
    // Building the presenter first means a null account interactor or context throws before the
    // fragment is changed.
    FilterViewInjector.injectPresenter(view, createPresenter());
    return view;
  }

  public final ShopFilterPresenter createPresenter() {
    // The module binding exposes ShopFilterPresenter, so the fragment never receives the Impl
    // type.
    return ShopFilterPresenterFactory.provideSearchPresenter(screenModule, createViewModel());
  }

  /**
   * Arguments run left to right, so the account interactor is checked before createInteractor
   * builds anything. One call makes one createRepository call and one createStorageRepository
   * call, so one injection yields a single lazy filter repository, against two on the price filter
   * screen.
   */
  public final ShopFilterPresenterImpl createViewModel() {
    // The account interactor comes from the app component, and a null value throws here.
    return new ShopFilterPresenterImpl(Preconditions.checkNotNullFromComponent(appComponent.getAccountInteractor()),
            createInteractor());
  }

  /**
   * The DoubleCheck wrapper is new on every call, so memoisation lasts only for the repository
   * handed out by this call.
   */
  public final FilterRepository createRepository() {
    return LazyRepositoryProvider.provideFilterRepository(dataModule, DoubleCheck.lazy(sessionRepositoryProvider));
  }

  /**
   * Gives each call a new DoubleCheck around the aggregate repository provider, so separate calls
   * get separate repositories.
   */
  public final ProductsOverviewRepository createStorageRepository() {
    return RepositoryBindingProvider.provideProductsOverviewRepository(dataModule, DoubleCheck.lazy(aggregateRepositoryProvider));
  }

  public static final class ProductCategoriesComponentBuilder {
    /**
     * Stays null until set; build then supplies a default.
     */
    public PresenterBindings screenModule;

    public DataModule dataModule;

    public AppComponent appComponent;

    public ProductCategoriesComponentBuilder() {}

    /**
     * The screen module is made by default when it is unset. DataModule and AppComponent must be
     * set, or build throws.
     */
    public PageInjector build() {
      if (screenModule == null) {
        // The default is kept in the builder, so repeated build calls on it share one
        // PresenterBindings.
        screenModule = new PresenterBindings();
      }
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The constructor then builds the whole provider graph, so each build call produces a
      // separate graph.
      return new ProductCategoriesComponent(screenModule, dataModule, appComponent);
    }

    public ProductCategoriesComponentBuilder setScreenModule(PresenterBindings screenModule) {
      // A null module is rejected here, at set time.
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    public ProductCategoriesComponentBuilder setDataModule(DataModule dataModule) {
      // Rejects null immediately; a module never set is caught later, in build.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public ProductCategoriesComponentBuilder setAppComponent(AppComponent appComponent) {
      // Same immediate null check as the other setters.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
