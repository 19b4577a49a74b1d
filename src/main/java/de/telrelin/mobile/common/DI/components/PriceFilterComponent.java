/*
 * Wires a PriceFilterFragment. The constructor runs initialize once to build a graph of providers,
 * mostly thin adapters over AppComponent getters plus factories from the data module, and each
 * injection then walks a chain of create methods. injectView asks createPresenter, which binds a
 * PriceFilterPresenterImpl built from a ProductListLoader and a FilterSelectionContract. Both
 * reach the shared sessionRepositoryProvider through createRepository, and the contract also
 * reaches aggregateRepositoryProvider through createStorageRepository. The provider fields are
 * shared state, so initialize must finish before any create method runs, which the constructor
 * ensures.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.modules.InteractorBindings;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.BoundInteractorProvider;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.BoundProductListLoaderProvider;
import de.telrelin.mobile.common.DI.modules.BoundPresenterProvider;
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
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.presentation.presenter.PriceFilterPresenter;
import de.telrelin.mobile.presentation.presenter.PriceFilterPresenterImpl;
import de.telrelin.mobile.presentation.view.PriceFilterFragment;
import de.telrelin.mobile.presentation.view.ScreenViewInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Screen-level Dagger component that wires the price filter screen. Every injection builds fresh
 * interactors and a fresh presenter; only the repositories are memoised, per call, through
 * DoubleCheck.
 */
public final class PriceFilterComponent implements ScreenInjector {
  /**
   * Source of FilterRepositoryImpl for createRepository; built from the product, persistence and
   * filter-state providers.
   */
  public Provider<FilterRepositoryImpl> sessionRepositoryProvider;

  /**
   * Shared by the filter repository and aggregate repository providers.
   */
  public Provider<ProductRemoteDataSource> productDataSourceProvider;

  /**
   * Read only by createStorageRepository, which wraps it lazily for each call.
   */
  public Provider<ProductsRepositoryImpl> aggregateRepositoryProvider;

  /**
   * Holds an OkHttpClientProvider adapter; the product, overview and carousel sources all take
   * this one instance.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Holds the TrackingProvider adapter, shared by the product, overview and carousel sources.
   */
  public Provider<FirebaseTracker> trackingProvider;

  public Provider<PreferenceStore> persistenceStoreProvider;

  public Provider<JsonParser> jsonParserProvider;

  /**
   * Feeds only the persistence data source; the interactors read the context straight from
   * appComponent instead.
   */
  public Provider<Context> contextProvider;

  public Provider<LocalConfigDataSource> persistenceDataSourceProvider;

  /**
   * Comes from the data module, not the app component.
   */
  public Provider<FilterState> filterStateDataSourceProvider;

  public Provider<ProductsOverviewCache> productsOverviewStateDataSourceProvider;

  /**
   * Holds the nested ExecutorProvider adapter; the generic type is the domain interface, written
   * fully qualified because the nested class takes the same simple name.
   */
  public Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> executorProvider;

  public Provider<ProductsOverviewDataSourceFactory> productsOverviewDataSourceProvider;

  public Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceProvider;

  /**
   * The three Bound* providers receive it when wrapping the interactors and the presenter.
   */
  public final InteractorBindings screenModule;

  public final AppComponent appComponent;

  /**
   * Passed to the repository bindings and to the factories for filter state, cache, overview and
   * carousel sources.
   */
  public final DataModule dataModule;

  /**
   * The constructor keeps the modules before calling initialize, because the factory methods read
   * these fields rather than the initialize arguments.
   */
  public PriceFilterComponent(
      InteractorBindings searchModule, DataModule dataModule, AppComponent appComponent) {
    this.screenModule = searchModule;
    this.appComponent = appComponent;
    this.dataModule = dataModule;
    initialize(searchModule, dataModule, appComponent);
  }

  public static PriceFilterComponentBuilder builder() {
    return new PriceFilterComponentBuilder();
  }

  @Override
  public void inject(PriceFilterFragment fragment) {
    // The returned fragment is dropped; callers rely only on the fragment's changed state.
    injectView(fragment);
  }

  /**
   * This wraps the interactor through the screen module's binding, so callers receive the
   * FilterSelectionContract type, not the concrete FilterSelectionInteractor.
   */
  public final FilterSelectionContract createInteractor() {
    return BoundInteractorProvider.provideFilterSelectionContract(screenModule, createRepositoryInteractor());
  }

  /**
   * Each call asks for new repository instances. The filter repository built here is not the one
   * handed to createStoreInteractor.
   */
  public final FilterSelectionInteractor createRepositoryInteractor() {
    FilterRepository filterRepository = createRepository();
    ProductsOverviewRepository productsOverviewRepository = createStorageRepository();
    // A null context from the app component fails here instead of reaching the interactor.
    return FilterSelectionInteractorFactory.newInstance(
        filterRepository, productsOverviewRepository, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Exposes the loader through the screen module, so the presenter receives the ProductListLoader
   * type rather than ProductListLoaderImpl.
   */
  public final ProductListLoader createSessionInteractor() {
    return BoundProductListLoaderProvider.provideProductListLoader(screenModule, createStoreInteractor());
  }

  /**
   * Context is read first, so a missing context throws before any repository is created.
   */
  public final ProductListLoaderImpl createStoreInteractor() {
    Context context = Preconditions.checkNotNullFromComponent(appComponent.getContext());
    FilterRepository filterRepository = createRepository();
    return new ProductListLoaderImpl(context, filterRepository);
  }

  /**
   * The adapters below forward each get() to the app component on every call. They do not cache,
   * so any caching comes from the app component.
   */
  public static class OkHttpClientProvider implements Provider<OkHttpClient> {
    public final AppComponent appComponent;

    public OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // This client comes from getNoRetriesClient, so product calls made through it do not get the
      // client's retry behaviour.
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
      // Each call asks the app component again; a null tracker throws here rather than reaching a
      // data source.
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
      // Throws inside get() if getPersistenceStore returns null; building the component never
      // calls this get directly.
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
      // Parser from the app component, used by the persistence data source factory.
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
      // Only contextProvider calls this; createRepositoryInteractor and createStoreInteractor call
      // appComponent.getContext themselves.
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  // Builds the provider graph once; the same provider instances are shared by all factories.
  public final void initialize(
      final InteractorBindings scr,
      final DataModule dm,
      final AppComponent cm) {
    // The order matters, because each factory captures the provider fields assigned before it. The
    // assignments inside the arguments fill okHttpClientProvider and trackingProvider before the
    // data sources below reuse them.
    this.productDataSourceProvider = ProductsDataSourceProvider.of(
            this.okHttpClientProvider = new OkHttpClientProvider(cm),
            this.trackingProvider = new TrackingProvider(cm));
    // The store, parser and context adapters are created and stored in their fields within this
    // one call.
    this.persistenceDataSourceProvider = PersistenceDataSourceFactory.create(
            this.persistenceStoreProvider = new PersistenceStoreProvider(cm),
            this.jsonParserProvider = new JsonParserProvider(cm),
            this.contextProvider = new ContextProvider(cm));
    // Filter state comes from the data module, so two components built with the same DataModule
    // can share it.
    this.filterStateDataSourceProvider = FilterStateProvider.create(dm);
    // Reads the three provider fields assigned above; placed any earlier, it would pass null for
    // them.
    this.sessionRepositoryProvider = FilterRepositoryFactory.create(productDataSourceProvider,
            persistenceDataSourceProvider, filterStateDataSourceProvider);
    // Comes from the data module like the filter state, and feeds only the aggregate repository.
    this.productsOverviewStateDataSourceProvider = ProductsOverviewCacheFactory.create(dm);
    // Assigned before the two factories below, which read this field.
    this.executorProvider = new ExecutorProvider(cm);
    // Overview and carousel sources share the same tracking, client and executor providers. The
    // executor is the app component's UI executor.
    this.productsOverviewDataSourceProvider = TrackingDataSourceProvider.create(dm,
            trackingProvider, okHttpClientProvider, executorProvider);
    this.carouselProductsDataSourceProvider = CarouselDataSourceFactoryProvider.create(dm,
            trackingProvider, okHttpClientProvider, executorProvider);
    // The aggregate repository reuses the product and persistence providers built for the filter
    // repository rather than making new ones.
    this.aggregateRepositoryProvider = ProductsRepositoryFactory.create(productDataSourceProvider,
            persistenceDataSourceProvider,
            productsOverviewStateDataSourceProvider,
            productsOverviewDataSourceProvider,
            carouselProductsDataSourceProvider);
  }

  /**
   * Returns the same fragment, with its presenter set, so the call can be chained.
   */
  public final PriceFilterFragment injectView(PriceFilterFragment view) {
    // The presenter is built before injection, so a null context from the app component throws
    // before the fragment is changed.
    ScreenViewInjector.injectPresenter(view, createPresenter());
    return view;
  }

  public final PriceFilterPresenter createPresenter() {
    // Binding through screenModule exposes PriceFilterPresenter, so the fragment never sees the
    // Impl type.
    return BoundPresenterProvider.bindSearchPresenter(screenModule, createViewModel());
  }

  /**
   * Java evaluates the arguments left to right, so the loader, with its context check, is built
   * before the contract. One call therefore makes two createRepository calls, one through each
   * interactor, and one createStorageRepository call: two separate lazy filter repositories and
   * one lazy overview repository.
   */
  public final PriceFilterPresenterImpl createViewModel() {
    return new PriceFilterPresenterImpl(createSessionInteractor(), createInteractor());
  }

  /**
   * DoubleCheck memoises only within the wrapper made here. A new wrapper on every call means each
   * call gets its own lazily created repository.
   */
  public final FilterRepository createRepository() {
    return LazyRepositoryProvider.provideFilterRepository(dataModule, DoubleCheck.lazy(sessionRepositoryProvider));
  }

  /**
   * Like createRepository, this makes a new DoubleCheck wrapper per call, here around the
   * aggregate repository provider.
   */
  public final ProductsOverviewRepository createStorageRepository() {
    return RepositoryBindingProvider.provideProductsOverviewRepository(dataModule, DoubleCheck.lazy(aggregateRepositoryProvider));
  }

  public static final class PriceFilterComponentBuilder {
    /**
     * Left null until set or until build supplies a default.
     */
    public InteractorBindings screenModule;

    public DataModule dataModule;

    public AppComponent appComponent;

    public PriceFilterComponentBuilder() {}

    /**
     * The screen module is optional and is made by default. DataModule and AppComponent are
     * required, and build throws if either is unset.
     */
    public ScreenInjector build() {
      if (screenModule == null) {
        // Stored in the builder, so further build calls from this builder reuse the same default
        // instance.
        screenModule = new InteractorBindings();
      }
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PriceFilterComponent(screenModule, dataModule, appComponent);
    }

    public PriceFilterComponentBuilder setScreenModule(InteractorBindings screenModule) {
      // A null argument is rejected at once, not deferred to build.
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    public PriceFilterComponentBuilder setDataModule(DataModule dataModule) {
      // Null is refused at once, whereas a module never set fails only in build.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public PriceFilterComponentBuilder setAppComponent(AppComponent appComponent) {
      // Rejects null immediately; otherwise build would throw for a missing AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
