/*
 * Builds the objects a ProductFiltersFragment needs and injects its presenter, following the same
 * pattern as PageComponent with BindingModule in place of InteractorBindingModule. The constructor
 * stores the modules and the parent AppComponent, then initProviders chains providers from
 * AppComponent-backed objects through data sources into the filter and products repository
 * providers. Each injectScreen call sets a new FilterPresenter, built from a product list loader
 * and a filter selection interactor, and BindingModule turns each of these into its interface
 * type. Builder requires a DataModule and an AppComponent and creates a BindingModule if none is
 * given.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import de.telrelin.mobile.common.DI.modules.BindingModule;
import de.telrelin.mobile.common.DI.modules.BoundAppConfigUseCaseFactory;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.LazyRepositoryProvider;
import de.telrelin.mobile.common.DI.modules.FilterDialogPresenterBindingFactory;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.FilterStateProvider;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
import de.telrelin.mobile.common.DI.modules.UseCaseBindingFactory;
import de.telrelin.mobile.data.model.JsonParser;
import de.telrelin.mobile.data.repository.FilterRepositoryFactory;
import de.telrelin.mobile.data.repository.FilterRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsRepositoryFactory;
import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.PersistenceDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsDataSourceProvider;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractorFactory;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.presentation.presenter.FilterDialogPresenter;
import de.telrelin.mobile.presentation.presenter.FilterPresenter;
import de.telrelin.mobile.presentation.view.ListingViewInjector;
import de.telrelin.mobile.presentation.view.ProductFiltersFragment;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ScreenComponent implements ProductFiltersFragmentInjector {
  /**
   * The stored fields are read later by the provide and create methods; initProviders itself uses
   * only the parameters.
   */
  public ScreenComponent(BindingModule appModuleParam, DataModule configModuleParam, AppComponent appComponentParam) {
    this.appModule = appModuleParam;
    this.appComponent = appComponentParam;
    this.configModule = configModuleParam;

    initProviders(appModuleParam, configModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call goes through injectView, so the fragment receives a newly built presenter every
   * time.
   */
  @Override
  public void injectScreen(ProductFiltersFragment screen) {
    injectView(screen);
  }

  /**
   * BindingModule receives the concrete interactor and returns it as FilterSelectionContract;
   * nothing is cached between calls.
   */
  public final FilterSelectionContract provideInteractor() {
    return BoundAppConfigUseCaseFactory.provideBoundAppConfigUseCase(appModule, createInteractorFactory());
  }

  /**
   * Repositories are obtained before the Context; a null Context from the AppComponent throws
   * NullPointerException here.
   */
  public final FilterSelectionInteractor createInteractorFactory() {
    FilterRepository userRepository = provideUserRepository();
    ProductsOverviewRepository dataRepository = provideDataRepository();
    Context context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNullFromComponent(context);
    return FilterSelectionInteractorFactory.newInstance(userRepository, dataRepository, context);
  }

  /**
   * BindingModule turns the concrete loader into the ProductListLoader interface.
   */
  public final ProductListLoader provideUseCase() {
    return UseCaseBindingFactory.bindUseCase(appModule, createUseCase());
  }

  /**
   * Needs the Context and the filter repository only; this is a second, independent
   * provideUserRepository call when building a presenter.
   */
  public final ProductListLoaderImpl createUseCase() {
    Context context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNullFromComponent(context);
    return new ProductListLoaderImpl(context, provideUserRepository());
  }

  /**
   * Lines must stay in dependency order: a factory gets the current field values, so moving a line
   * above the assignment of a provider it uses would pass null. Nested providers defer every
   * AppComponent lookup until get is called.
   */
  public final void initProviders(BindingModule appModuleParam, DataModule configModuleParam, AppComponent appComponentParam) {
    this.okHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.trackingDataSourceProvider = new TrackingProvider(appComponentParam);
    this.remoteDataSourceProvider = ProductsDataSourceProvider.of(okHttpClientProvider, trackingDataSourceProvider);
    this.persistenceProvider = new PersistenceProvider(appComponentParam);
    this.jsonParserProvider = new JsonParserProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    // The preference store, JSON parser and Context providers created above are combined into the
    // local config source.
    this.cacheDataSourceProvider = PersistenceDataSourceFactory.create(persistenceProvider, jsonParserProvider, contextProvider);
    this.settingsDataSourceProvider = FilterStateProvider.create(configModuleParam);
    // The filter repository depends on the remote and local sources plus the filter state from the
    // DataModule.
    this.accountRepositoryProvider = FilterRepositoryFactory.create(remoteDataSourceProvider, cacheDataSourceProvider, settingsDataSourceProvider);
    this.networkDataSourceProvider = ProductsOverviewCacheFactory.create(configModuleParam);
    this.executorsProvider = new ExecutorsProvider(appComponentParam);
    this.userDataSourceProvider = TrackingDataSourceProvider.create(configModuleParam, trackingDataSourceProvider, okHttpClientProvider, executorsProvider);
    this.productDataSourceProvider = CarouselDataSourceFactoryProvider.create(configModuleParam, trackingDataSourceProvider, okHttpClientProvider, executorsProvider);
    // The products repository comes last since it consumes five earlier providers.
    this.dataRepositoryProvider = ProductsRepositoryFactory.create(remoteDataSourceProvider, cacheDataSourceProvider, networkDataSourceProvider, userDataSourceProvider, productDataSourceProvider);
  }

  /**
   * Uses ListingViewInjector to set the presenter and returns the fragment unchanged otherwise.
   */
  public final ProductFiltersFragment injectView(ProductFiltersFragment instance) {
    ListingViewInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * The concrete FilterPresenter is passed through BindingModule and exposed as
   * FilterDialogPresenter.
   */
  public final FilterDialogPresenter providePresenter() {
    return FilterDialogPresenterBindingFactory.bindPresenter(appModule, createPresenter());
  }

  /**
   * The loader argument is evaluated first, then the interactor, and each builds its own
   * repository wrappers.
   */
  public final FilterPresenter createPresenter() {
    return new FilterPresenter(provideUseCase(), provideInteractor());
  }

  /**
   * A new DoubleCheck lazy is created per call, so the caching applies only within the Lazy given
   * to configModule in this call.
   */
  public final FilterRepository provideUserRepository() {
    return LazyRepositoryProvider.provideFilterRepository(configModule, dagger.internal.DoubleCheck.lazy(accountRepositoryProvider));
  }

  /**
   * Same per-call lazy wrapping, for the products overview repository.
   */
  public final ProductsOverviewRepository provideDataRepository() {
    return RepositoryBindingProvider.provideProductsOverviewRepository(configModule, dagger.internal.DoubleCheck.lazy(dataRepositoryProvider));
  }

  public static final class Builder {
    public BindingModule appModule;

    public DataModule configModule;

    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * Throws NullPointerException on null; optional, since build falls back to a new
     * BindingModule.
     */
    public Builder appModule(BindingModule appModule) {
      dagger.internal.Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Throws NullPointerException on null; required by build.
     */
    public Builder configModule(DataModule configModule) {
      dagger.internal.Preconditions.checkNotNull(configModule);
      this.configModule = configModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Returns ProductFiltersFragmentInjector. checkBuilderRequirement throws IllegalStateException
     * if configModule or appComponent was never set.
     */
    public ProductFiltersFragmentInjector build() {
      if (appModule == null) {
        this.appModule = new BindingModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(configModule, DataModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ScreenComponent(appModule, configModule, appComponent);
    }
  }

  /**
   * Fetches the client from getNoRetriesClient on each get, throwing NullPointerException on a
   * null result.
   */
  public static class OkHttpClientProvider implements Provider<OkHttpClient> {
    public final AppComponent appComponent;

    public OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      OkHttpClient client = appComponent.getNoRetriesClient();
      dagger.internal.Preconditions.checkNotNullFromComponent(client);
      return client;
    }
  }

  /**
   * Fetches the tracker from getTrackingDataSource on each get.
   */
  public static class TrackingProvider implements Provider<FirebaseTracker> {
    public final AppComponent appComponent;

    public TrackingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseTracker get() {
      FirebaseTracker tracker = appComponent.getTrackingDataSource();
      dagger.internal.Preconditions.checkNotNullFromComponent(tracker);
      return tracker;
    }
  }

  /**
   * Fetches the preference store for the local config source.
   */
  public static class PersistenceProvider implements Provider<PreferenceStore> {
    public final AppComponent appComponent;

    public PersistenceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      PreferenceStore store = appComponent.getPersistenceStore();
      dagger.internal.Preconditions.checkNotNullFromComponent(store);
      return store;
    }
  }

  /**
   * Fetches the JSON parser for the local config source.
   */
  public static class JsonParserProvider implements Provider<JsonParser> {
    public final AppComponent appComponent;

    public JsonParserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JsonParser get() {
      JsonParser parser = appComponent.getJsonParser();
      dagger.internal.Preconditions.checkNotNullFromComponent(parser);
      return parser;
    }
  }

  /**
   * Fetches the Context for the local config source.
   */
  public static class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context context = appComponent.getContext();
      dagger.internal.Preconditions.checkNotNullFromComponent(context);
      return context;
    }
  }

  /**
   * Fetches the executor from getUiExecutor for both data source factories.
   */
  public static class ExecutorsProvider implements Provider<ExecutorProvider> {
    public final AppComponent appComponent;

    public ExecutorsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExecutorProvider get() {
      ExecutorProvider executor = appComponent.getUiExecutor();
      dagger.internal.Preconditions.checkNotNullFromComponent(executor);
      return executor;
    }
  }

  public final AppComponent appComponent;

  public final BindingModule appModule;

  public final DataModule configModule;

  /**
   * Assigned once in initProviders; only the two repository providers are read after construction.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<FirebaseTracker> trackingDataSourceProvider;

  public Provider<ProductRemoteDataSource> remoteDataSourceProvider;

  public Provider<PreferenceStore> persistenceProvider;

  public Provider<JsonParser> jsonParserProvider;

  public Provider<Context> contextProvider;

  public Provider<LocalConfigDataSource> cacheDataSourceProvider;

  public Provider<FilterState> settingsDataSourceProvider;

  public Provider<FilterRepositoryImpl> accountRepositoryProvider;

  public Provider<ProductsOverviewCache> networkDataSourceProvider;

  public Provider<ExecutorProvider> executorsProvider;

  public Provider<ProductsOverviewDataSourceFactory> userDataSourceProvider;

  public Provider<CarouselProductsDataSourceFactory> productDataSourceProvider;

  public Provider<ProductsRepositoryImpl> dataRepositoryProvider;
}
