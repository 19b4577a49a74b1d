/*
 * Builds the objects a GenderFilterFragment needs and injects its presenter. The constructor
 * stores the two modules and the parent AppComponent. initProviders then wires a chain of Provider
 * objects: some pull shared objects (HTTP client, tracker, preference store, JSON parser, Context,
 * UI executor) from the AppComponent, and these feed the data sources and two repository
 * providers. Each inject call hands the fragment a new ListingFilterPresenterImpl, built from a
 * product list loader and a filter selection interactor, and both reach the repositories through
 * lazy wrappers. Instances come from Builder, which supplies a default InteractorBindingModule
 * when none is set.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.ProductListLoaderBindingFactory;
import de.telrelin.mobile.common.DI.modules.InteractorBindingModule;
import de.telrelin.mobile.common.DI.modules.FilterSelectionContractFactory;
import de.telrelin.mobile.common.DI.modules.LazyRepositoryProvider;
import de.telrelin.mobile.common.DI.modules.PresenterProviderFactory;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.FilterStateProvider;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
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
import de.telrelin.mobile.presentation.presenter.ListingFilterPresenter;
import de.telrelin.mobile.presentation.presenter.ListingFilterPresenterImpl;
import de.telrelin.mobile.presentation.view.GenderFilterFragment;
import de.telrelin.mobile.presentation.view.TabViewInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PageComponent implements GenderFilterFragmentInjector {
  /**
   * initProviders works only from its parameters, so the order of these assignments does not
   * affect it; the provide and create methods read the stored fields later, so all three must be
   * set before any injection happens.
   */
  public PageComponent(InteractorBindingModule appModuleParam, DataModule configModuleParam, AppComponent appComponentParam) {
    this.appModule = appModuleParam;
    this.appComponent = appComponentParam;
    this.configModule = configModuleParam;

    initProviders(appModuleParam, configModuleParam, appComponentParam);
  }

  /**
   * See Builder.build for which inputs are required and which get a default.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Delegates to injectView, so every call builds and sets a new presenter rather than reusing an
   * earlier one.
   */
  @Override
  public void inject(GenderFilterFragment prioritffilterFragment) {
    injectView(prioritffilterFragment);
  }

  /**
   * The appModule binding method receives the concrete interactor and returns it as the
   * FilterSelectionContract interface; a new concrete interactor is built on every call.
   */
  public final FilterSelectionContract provideInteractor() {
    return FilterSelectionContractFactory.provideInteractor(appModule, createInteractorFactory());
  }

  /**
   * Gets both repositories first, then the app Context, which must not be null:
   * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null.
   */
  public final FilterSelectionInteractor createInteractorFactory() {
    FilterRepository userRepository = provideUserRepository();
    ProductsOverviewRepository dataRepository = provideDataRepository();
    Context context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNullFromComponent(context);
    return FilterSelectionInteractorFactory.newInstance(userRepository, dataRepository, context);
  }

  /**
   * Same binding pattern as provideInteractor: appModule receives a newly built
   * ListingFilterPresenterImpl and returns it as the ListingFilterPresenter interface.
   */
  public final ListingFilterPresenter providePresenter() {
    return PresenterProviderFactory.providePresenter(appModule, createPresenter());
  }

  /**
   * Java evaluates constructor arguments left to right, so the loader is built before the
   * interactor; both paths call provideUserRepository, so one presenter ends up with two separate
   * lazy filter repository wrappers.
   */
  public final ListingFilterPresenterImpl createPresenter() {
    return new ListingFilterPresenterImpl(provideUseCase(), provideInteractor());
  }

  /**
   * Same binding pattern, here turning the concrete ProductListLoaderImpl into the
   * ProductListLoader interface.
   */
  public final ProductListLoader provideUseCase() {
    return ProductListLoaderBindingFactory.provideUseCase(appModule, createUseCase());
  }

  /**
   * The loader takes only the Context and the filter repository, not the products repository; a
   * null Context from the AppComponent throws NullPointerException.
   */
  public final ProductListLoaderImpl createUseCase() {
    Context context = appComponent.getContext();
    dagger.internal.Preconditions.checkNotNullFromComponent(context);
    return new ProductListLoaderImpl(context, provideUserRepository());
  }

  /**
   * Order matters: each factory call receives the current value of the provider fields passed to
   * it, so a provider must be assigned before any line that hands it on, or the dependent factory
   * would get null. The nested providers only hold the AppComponent and fetch from it when get is
   * called.
   */
  public final void initProviders(InteractorBindingModule appModuleParam, DataModule configModuleParam, AppComponent appComponentParam) {
    this.okHttpClientProvider = new OkHttpClientProvider(appComponentParam);
    this.trackingDataSourceProvider = new TrackingProvider(appComponentParam);
    // The remote product source combines the HTTP client provider and the tracker provider.
    this.remoteDataSourceProvider = ProductsDataSourceProvider.of(okHttpClientProvider, trackingDataSourceProvider);
    this.persistenceProvider = new PersistenceProvider(appComponentParam);
    this.jsonParserProvider = new JsonParserProvider(appComponentParam);
    this.contextProvider = new ContextProvider(appComponentParam);
    // The local config source needs the preference store, JSON parser and Context, which is why
    // those three providers are created just above.
    this.cacheDataSourceProvider = PersistenceDataSourceFactory.create(persistenceProvider, jsonParserProvider, contextProvider);
    this.settingsDataSourceProvider = FilterStateProvider.create(configModuleParam);
    // The filter repository draws on the remote source, the local source and the filter state
    // taken from the DataModule.
    this.accountRepositoryProvider = FilterRepositoryFactory.create(remoteDataSourceProvider, cacheDataSourceProvider, settingsDataSourceProvider);
    this.networkDataSourceProvider = ProductsOverviewCacheFactory.create(configModuleParam);
    this.executorsProvider = new ExecutorsProvider(appComponentParam);
    // This line and the next take the same four inputs and differ only in the factory that
    // consumes them.
    this.userDataSourceProvider = TrackingDataSourceProvider.create(configModuleParam, trackingDataSourceProvider, okHttpClientProvider, executorsProvider);
    this.productDataSourceProvider = CarouselDataSourceFactoryProvider.create(configModuleParam, trackingDataSourceProvider, okHttpClientProvider, executorsProvider);
    // Assigned last because it depends on five providers set above.
    this.dataRepositoryProvider = ProductsRepositoryFactory.create(remoteDataSourceProvider, cacheDataSourceProvider, networkDataSourceProvider, userDataSourceProvider, productDataSourceProvider);
  }

  /**
   * Sets the presenter through TabViewInjector and returns the same fragment instance.
   */
  public final GenderFilterFragment injectView(GenderFilterFragment instance) {
    TabViewInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * Each call wraps accountRepositoryProvider in a new DoubleCheck lazy, so that Lazy's
   * single-instance caching covers only the object passed in this call; configModule decides how
   * the Lazy becomes a FilterRepository.
   */
  public final FilterRepository provideUserRepository() {
    return LazyRepositoryProvider.provideFilterRepository(configModule, dagger.internal.DoubleCheck.lazy(accountRepositoryProvider));
  }

  /**
   * Same lazy pattern as provideUserRepository, applied to the products overview repository.
   */
  public final ProductsOverviewRepository provideDataRepository() {
    return RepositoryBindingProvider.provideProductsOverviewRepository(configModule, dagger.internal.DoubleCheck.lazy(dataRepositoryProvider));
  }

  public static final class Builder {
    public InteractorBindingModule appModule;

    public DataModule configModule;

    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * Rejects null with NullPointerException; leaving it unset is allowed because build supplies a
     * default.
     */
    public Builder appModule(InteractorBindingModule appModule) {
      dagger.internal.Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    /**
     * Rejects null; unlike appModule, this must be set before build.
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
     * Returns the injector interface rather than PageComponent. A missing configModule or
     * appComponent makes checkBuilderRequirement throw IllegalStateException, while a missing
     * appModule is replaced with a new InteractorBindingModule.
     */
    public GenderFilterFragmentInjector build() {
      if (appModule == null) {
        this.appModule = new InteractorBindingModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(configModule, DataModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PageComponent(appModule, configModule, appComponent);
    }
  }

  /**
   * Each nested provider reads from the AppComponent on every get and throws NullPointerException
   * if it returns null; this one returns the client from getNoRetriesClient.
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
   * Returns the tracker from getTrackingDataSource; both remote and tracking-based data sources
   * use it.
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
   * Supplies the preference store used by the local config source.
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
   * Supplies the JSON parser used by the local config source.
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
   * Supplies the Context used by the local config source; the create methods above read the
   * Context directly instead.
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
   * Returns the executor from getUiExecutor, shared by both data source factories.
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

  /**
   * Parent component read by createInteractorFactory, createUseCase and, through the nested
   * providers, by every data source.
   */
  public final AppComponent appComponent;

  public final InteractorBindingModule appModule;

  public final DataModule configModule;

  /**
   * Not final because initProviders assigns these after the constructor starts; each is set once,
   * during construction.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<FirebaseTracker> trackingDataSourceProvider;

  public Provider<ProductRemoteDataSource> remoteDataSourceProvider;

  public Provider<PreferenceStore> persistenceProvider;

  public Provider<JsonParser> jsonParserProvider;

  public Provider<Context> contextProvider;

  public Provider<LocalConfigDataSource> cacheDataSourceProvider;

  public Provider<FilterState> settingsDataSourceProvider;

  /**
   * Read again on every provideUserRepository call.
   */
  public Provider<FilterRepositoryImpl> accountRepositoryProvider;

  public Provider<ProductsOverviewCache> networkDataSourceProvider;

  public Provider<ExecutorProvider> executorsProvider;

  public Provider<ProductsOverviewDataSourceFactory> userDataSourceProvider;

  public Provider<CarouselProductsDataSourceFactory> productDataSourceProvider;

  /**
   * Read again on every provideDataRepository call.
   */
  public Provider<ProductsRepositoryImpl> dataRepositoryProvider;
}
