/*
 * Builds the object graph behind an ActivityView. AppComponent getters become providers, which are
 * chained into a network data source, a persistence-backed config source, a filter repository and
 * a products repository. These lead to an interactor, a product list loader and finally a
 * CategoryFilterPresenter placed on the view. Provider chains are set up in initialize, which the
 * constructor calls, while the presenter and its collaborators are created anew on every inject.
 * The two repositories reach their consumers only through DoubleCheck.lazy holders, so
 * repositoryProvider.get() and syncRepositoryProvider.get() are deferred until a value is
 * requested. ViewComponentBuilder supplies the modules and the AppComponent.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.modules.TrackingDataSourceProvider;
import de.telrelin.mobile.common.DI.modules.RepositoryBindingProvider;
import de.telrelin.mobile.common.DI.modules.DataModule;
import de.telrelin.mobile.common.DI.modules.CarouselDataSourceFactoryProvider;
import de.telrelin.mobile.common.DI.modules.InteractorBindingsModule;
import de.telrelin.mobile.common.DI.modules.FilterSelectionContractProvider;
import de.telrelin.mobile.common.DI.modules.FilterStateProvider;
import de.telrelin.mobile.common.DI.modules.ProductListLoaderProvider;
import de.telrelin.mobile.common.DI.modules.LazyRepositoryProvider;
import de.telrelin.mobile.common.DI.modules.PresenterBindingProvider;
import de.telrelin.mobile.common.DI.modules.ProductsOverviewCacheFactory;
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
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractorFactory;
import de.telrelin.mobile.domain.interactor.ProductListLoader;
import de.telrelin.mobile.domain.interactor.ProductListLoaderImpl;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter;
import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenterImpl;
import de.telrelin.mobile.presentation.view.ActivityView;
import de.telrelin.mobile.presentation.view.WidgetViewInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ViewComponent implements ActivityViewInjector {
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<FirebaseTracker> trackingDataSourceProvider;

  public Provider<ProductRemoteDataSource> networkDataSourceProvider;

  public Provider<PreferenceStore> persistenceProvider;

  public Provider<JsonParser> jsonParserProvider;

  public Provider<Context> contextProvider;

  public Provider<LocalConfigDataSource> cacheDataSourceProvider;

  public Provider<FilterState> fileDataSourceProvider;

  public Provider<FilterRepositoryImpl> repositoryProvider;

  public Provider<ProductsOverviewCache> settingsDataSourceProvider;

  /**
   * Fully qualified because the nested ExecutorProvider class below shadows the domain type's
   * simple name inside this file.
   */
  public Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> executorProvider;

  public Provider<ProductsOverviewDataSourceFactory> userDataSourceProvider;

  public Provider<CarouselProductsDataSourceFactory> keyValueDataSourceProvider;

  public Provider<ProductsRepositoryImpl> syncRepositoryProvider;

  /**
   * The provide and create methods read these three final fields at inject time, and the
   * constructor assigns them before initialize runs.
   */
  public final InteractorBindingsModule module;

  public final AppComponent component;

  public final DataModule viewModule;

  public ViewComponent(InteractorBindingsModule module, DataModule viewModule, AppComponent component) {
    this.module = module;
    this.component = component;
    this.viewModule = viewModule;
    initialize(module, viewModule, component);
  }

  public static ViewComponentBuilder builder() {
    return new ViewComponentBuilder();
  }

  /**
   * Hands module and a newly built FilterSelectionInteractor to FilterSelectionContractProvider,
   * whose result is the contract the presenter receives.
   */
  public final FilterSelectionContract provideInteractor() {
    return FilterSelectionContractProvider.provideFilterSelectionContract(module, createInteractor());
  }

  public final FilterSelectionInteractor createInteractor() {
    // The context comes from the app component at call time; Preconditions.checkNotNullFromComponent rejects a null return
    // rather than passing it on.
    return FilterSelectionInteractorFactory.newInstance(provideFilterRepository(), provideProductsOverviewRepository(), Preconditions.checkNotNullFromComponent(component.getContext()));
  }

  /**
   * Same pattern as provideInteractor: a new ProductListLoaderImpl, built from the app Context and
   * the filter repository, goes through ProductListLoaderProvider together with module.
   */
  public final ProductListLoader provideProductListLoader() {
    return ProductListLoaderProvider.provideProductListLoader(module, createProductListLoaderImpl());
  }

  public final ProductListLoaderImpl createProductListLoaderImpl() {
    return new ProductListLoaderImpl(Preconditions.checkNotNullFromComponent(component.getContext()), provideFilterRepository());
  }

  /**
   * Lines follow dependency order, so every provider handed to a factory is assigned earlier. For
   * example, okHttpClientProvider and trackingDataSourceProvider come before
   * networkDataSourceProvider, and the network and cache providers come before either repository
   * factory. Moving a line above its inputs would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final InteractorBindingsModule module, final DataModule viewModule,
      final AppComponent component) {
    this.okHttpClientProvider = new OkHttpClientProvider(component);
    this.trackingDataSourceProvider = new TrackingProvider(component);
    // networkDataSourceProvider, built from the no-retries client and the tracker, is shared by
    // FilterRepositoryFactory and ProductsRepositoryFactory.
    this.networkDataSourceProvider = ProductsDataSourceProvider.of(okHttpClientProvider, trackingDataSourceProvider);
    this.persistenceProvider = new PersistenceProvider(component);
    this.jsonParserProvider = new JsonParserProvider(component);
    this.contextProvider = new ContextProvider(component);
    this.cacheDataSourceProvider = PersistenceDataSourceFactory.create(persistenceProvider, jsonParserProvider, contextProvider);
    // FilterState and ProductsOverviewCache come from viewModule, the DataModule passed to the
    // builder, not from AppComponent.
    this.fileDataSourceProvider = FilterStateProvider.create(viewModule);
    this.repositoryProvider = FilterRepositoryFactory.create(networkDataSourceProvider, cacheDataSourceProvider, fileDataSourceProvider);
    this.settingsDataSourceProvider = ProductsOverviewCacheFactory.create(viewModule);
    this.executorProvider = new ExecutorProvider(component);
    // The same tracker, HTTP client and UI executor providers feed both the
    // ProductsOverviewDataSourceFactory and CarouselProductsDataSourceFactory providers.
    this.userDataSourceProvider = TrackingDataSourceProvider.create(viewModule, trackingDataSourceProvider, okHttpClientProvider, executorProvider);
    this.keyValueDataSourceProvider = CarouselDataSourceFactoryProvider.create(viewModule, trackingDataSourceProvider, okHttpClientProvider, executorProvider);
    this.syncRepositoryProvider = ProductsRepositoryFactory.create(networkDataSourceProvider, cacheDataSourceProvider, settingsDataSourceProvider, userDataSourceProvider, keyValueDataSourceProvider);
  }

  @Override
  public void inject(ActivityView view) {
    injectView(view);
  }

  /**
   * Each call builds a whole new presenter chain through providePresenter and stores it on the
   * view with WidgetViewInjector, then returns the same view.
   */
  public final ActivityView injectView(ActivityView activityView) {
    WidgetViewInjector.injectPresenter(activityView, providePresenter());
    return activityView;
  }

  public final CategoryFilterPresenter providePresenter() {
    return PresenterBindingProvider.providePresenter(module, createPresenter());
  }

  /**
   * Traced for one inject: createPresenter calls provideProductListLoader and provideInteractor,
   * and each of those calls provideFilterRepository once. As a result, DoubleCheck.lazy is invoked
   * twice on repositoryProvider per presenter.
   */
  public final CategoryFilterPresenterImpl createPresenter() {
    return new CategoryFilterPresenterImpl(provideProductListLoader(), provideInteractor());
  }

  public final FilterRepository provideFilterRepository() {
    // DoubleCheck.lazy defers repositoryProvider.get() until the Lazy is asked for its value. It
    // then returns that same instance on later requests to the same Lazy.
    return LazyRepositoryProvider.provideFilterRepository(viewModule, dagger.internal.DoubleCheck.lazy(repositoryProvider));
  }

  public final ProductsOverviewRepository provideProductsOverviewRepository() {
    // Applies the same deferral to the products repository, where syncRepositoryProvider holds the
    // ProductsRepositoryImpl provider built in initialize.
    return RepositoryBindingProvider.provideProductsOverviewRepository(viewModule, dagger.internal.DoubleCheck.lazy(syncRepositoryProvider));
  }

  public static final class ViewComponentBuilder {
    public InteractorBindingsModule module;

    public DataModule viewModule;

    public AppComponent component;

    public ViewComponentBuilder() {
    }

    public ViewComponentBuilder module(InteractorBindingsModule module) {
      // These setters reject null at once with checkNotNull, so a null argument fails here rather
      // than in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ViewComponentBuilder viewModule(DataModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public ViewComponentBuilder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ActivityViewInjector build() {
      // module is optional, and a fresh InteractorBindingsModule is used when none was set.
      // viewModule and component have no default, so checkBuilderRequirement throws
      // IllegalStateException if either is missing.
      if (module == null) {
        this.module = new InteractorBindingsModule();
      }
      Preconditions.checkBuilderRequirement(viewModule, DataModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new ViewComponent(module, viewModule, component);
    }
  }

  /**
   * Like the other nested providers, it asks AppComponent on every get() rather than caching. Here
   * it returns getNoRetriesClient(), and checkNotNullFromComponent throws a NullPointerException
   * on a null result.
   */
  public static class OkHttpClientProvider implements Provider<OkHttpClient> {
    public final AppComponent component;

    public OkHttpClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(component.getNoRetriesClient());
    }
  }

  public static class ExecutorProvider implements Provider<de.telrelin.mobile.domain.executors.ExecutorProvider> {
    public final AppComponent component;

    public ExecutorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public de.telrelin.mobile.domain.executors.ExecutorProvider get() {
      return Preconditions.checkNotNullFromComponent(component.getUiExecutor());
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final AppComponent component;

    public ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  /**
   * The tracker supplied here is shared by the network source and both data source factories
   * created in initialize.
   */
  public static class TrackingProvider implements Provider<FirebaseTracker> {
    public final AppComponent component;

    public TrackingProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FirebaseTracker get() {
      return Preconditions.checkNotNullFromComponent(component.getTrackingDataSource());
    }
  }

  public static class PersistenceProvider implements Provider<PreferenceStore> {
    public final AppComponent component;

    public PersistenceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNullFromComponent(component.getPersistenceStore());
    }
  }

  /**
   * The JsonParser provider only feeds PersistenceDataSourceFactory, alongside the PreferenceStore
   * and Context providers.
   */
  public static class JsonParserProvider implements Provider<JsonParser> {
    public final AppComponent component;

    public JsonParserProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(component.getJsonParser());
    }
  }
}
