/*
 * Wires the search personal area fragment to a MapViewModelFactory that can create two view
 * models, SearchPresenter and CarouselViewModel. Four small adapter providers read the search
 * history repository, Context, products overview repository and AppConfigInteractor from
 * AppComponent on demand. Generated factories chain these into use cases and then into the two
 * view model providers. The provider graph is built once in the constructor and shared by every
 * injection, while the map and factory are rebuilt on each injection and the logger is read from
 * AppComponent at that time.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.data.repository.ProductsOverviewRepository;
import de.telrelin.mobile.data.repository.SearchHistoryRepository;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase;
import de.telrelin.mobile.domain.interactor.ProductInteractorFactory;
import de.telrelin.mobile.domain.interactor.SavePopItemInteractor;
import de.telrelin.mobile.domain.interactor.ProductSearchFactory;
import de.telrelin.mobile.domain.interactor.SearchTermsInteractor;
import de.telrelin.mobile.domain.interactor.SaveSearchTermInteractor;
import de.telrelin.mobile.domain.interactor.ProfileRepositoryFactory;
import de.telrelin.mobile.domain.interactor.RepositoryContextInteractorFactory;
import de.telrelin.mobile.domain.interactor.GetProductsOverviewInteractor;
import de.telrelin.mobile.domain.interactor.RefreshPersonalAreaUseCase;
import de.telrelin.mobile.domain.interactor.PreferencesSettingsContextFactory;
import de.telrelin.mobile.domain.interactor.RefreshPersonalAreaUseCaseFactory;
import de.telrelin.mobile.domain.interactor.PersonalAreaProductsUseCase;
import de.telrelin.mobile.domain.interactor.RepositoryContextFactory;
import de.telrelin.mobile.domain.interactor.SearchHistoryClearUseCase;
import de.telrelin.mobile.domain.interactor.DataRepoContextFactory;
import de.telrelin.mobile.domain.interactor.SearchTermsUseCase;
import de.telrelin.mobile.domain.interactor.DataRepoContextFactoryAlt;
import de.telrelin.mobile.presentation.presenter.CarouselViewModel;
import de.telrelin.mobile.presentation.presenter.FilterPresenterFactory;
import de.telrelin.mobile.presentation.presenter.SearchPresenter;
import de.telrelin.mobile.presentation.presenter.ShopFilterPresenterFactory;
import de.telrelin.mobile.presentation.view.DetailViewInjector;
import de.telrelin.mobile.presentation.view.SearchPersonalAreaFragment;

import java.util.Map;

import javax.inject.Provider;

/**
 * Component for the search personal area fragment; it wires two view models built from app-level
 * repositories.
 */
public final class SearchPersonalAreaComponent implements SearchPersonalAreaFragmentInjector {
  /**
   * Adapter onto AppComponent.getUserDataRepository; shared by the four search use-case factories.
   */
  public Provider<SearchHistoryRepository> userRepositoryProvider;

  /**
   * Context adapter used by every use-case factory in this component, both the search ones and the
   * carousel ones.
   */
  public Provider<Context> contextProvider;

  /**
   * Holds the SearchTermsInteractor that ProfileRepositoryFactory builds; it is the first argument
   * of the search presenter factory.
   */
  public Provider<SearchTermsInteractor> loginInteractorProvider;

  /**
   * Holds the SaveSearchTermInteractor from RepositoryContextInteractorFactory; it is the second
   * argument of the search presenter factory.
   */
  public Provider<SaveSearchTermInteractor> repositoryInteractorProvider;

  public Provider<SearchHistoryClearUseCase> searchHistoryClearUseCaseProvider;

  public Provider<SearchTermsUseCase> searchTermsUseCaseProvider;

  /**
   * Adapter onto AppComponent.getSessionInteractor; only the search presenter uses it, and the
   * carousel chain does not.
   */
  public Provider<AppConfigInteractor> appConfigInteractorProvider;

  /**
   * Registered in the view model map under SearchPresenter.class.
   */
  public Provider<SearchPresenter> searchPresenterProvider;

  /**
   * Adapter onto AppComponent.getImageRepository, typed as ProductsOverviewRepository.
   */
  public Provider<ProductsOverviewRepository> repositoryProvider;

  public Provider<PersonalAreaProductsUseCase> personalAreaProductsUseCaseProvider;

  public Provider<GetProductsOverviewInteractor> getProductsOverviewInteractorProvider;

  public Provider<SavePopItemInteractor> savePopItemInteractorProvider;

  public Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider;

  public Provider<RefreshPersonalAreaUseCase> refreshPersonalAreaUseCaseProvider;

  /**
   * Registered in the view model map under CarouselViewModel.class.
   */
  public Provider<CarouselViewModel> carouselViewModelProvider;

  public final AppComponent component;

  /**
   * Keeps the app component because injectView reads the logger from it after construction.
   */
  public SearchPersonalAreaComponent(AppComponent component) {
    this.component = component;
    // initialize must finish before any inject call, since injectView builds its map from the
    // providers assigned there.
    initialize(component);
  }

  public static PresenterComponentBuilder builder() {
    return new PresenterComponentBuilder();
  }

  /**
   * Each provider is assigned before a factory captures it; the context and both repository
   * providers must be set first.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppComponent component) {
    // The adapters do not call AppComponent yet; each get() does, so a null from AppComponent
    // surfaces when a view model is created, not here.
    this.userRepositoryProvider = new UserRepositoryProvider(component);
    this.contextProvider = new ContextProvider(component);
    // The four search providers all use the same search history repository and context providers,
    // and feed only the search presenter.
    this.loginInteractorProvider = ProfileRepositoryFactory.create(userRepositoryProvider, contextProvider);
    this.repositoryInteractorProvider = RepositoryContextInteractorFactory.create(userRepositoryProvider, contextProvider);
    this.searchHistoryClearUseCaseProvider = DataRepoContextFactory.create(userRepositoryProvider, contextProvider);
    this.searchTermsUseCaseProvider = DataRepoContextFactoryAlt.create(userRepositoryProvider, contextProvider);
    this.appConfigInteractorProvider = new UseCaseProvider(component);
    this.searchPresenterProvider = ShopFilterPresenterFactory.create(loginInteractorProvider, repositoryInteractorProvider, searchHistoryClearUseCaseProvider, searchTermsUseCaseProvider, appConfigInteractorProvider);
    // The personal area repository backs all five carousel use cases below.
    this.repositoryProvider = new RepositoryProvider(component);
    this.personalAreaProductsUseCaseProvider = RepositoryContextFactory.create(repositoryProvider, contextProvider);
    this.getProductsOverviewInteractorProvider = PreferencesSettingsContextFactory.create(repositoryProvider, contextProvider);
    this.savePopItemInteractorProvider = ProductSearchFactory.create(repositoryProvider, contextProvider);
    this.saveCarouselProductUseCaseProvider = ProductInteractorFactory.create(repositoryProvider, contextProvider);
    this.refreshPersonalAreaUseCaseProvider = RefreshPersonalAreaUseCaseFactory.create(repositoryProvider, contextProvider);
    // None of these providers is wrapped in a caching provider, so this component adds no scoping
    // of its own; whether objects repeat depends on the factories and on AppComponent.
    this.carouselViewModelProvider = FilterPresenterFactory.create(personalAreaProductsUseCaseProvider, getProductsOverviewInteractorProvider, savePopItemInteractorProvider, saveCarouselProductUseCaseProvider, refreshPersonalAreaUseCaseProvider);
  }

  @Override
  public void inject(SearchPersonalAreaFragment view) {
    injectView(view);
  }

  /**
   * Each injection creates a new view model factory; the logger is checked for null before it is
   * set.
   */
  public final SearchPersonalAreaFragment injectView(SearchPersonalAreaFragment searchPersonalAreaFragment) {
    // The factory is new on each call, but its map points at the same providers built in
    // initialize.
    DetailViewInjector.injectViewModelFactory(searchPersonalAreaFragment, viewModelFactory());
    DetailViewInjector.injectLogger(searchPersonalAreaFragment, Preconditions.checkNotNullFromComponent(component.getLogger()));
    return searchPersonalAreaFragment;
  }

  /**
   * Built anew on every call. The raw Provider casts let the typed providers sit in a map whose
   * values are Provider<ViewModel>; this holds only because each class key names the very type its
   * provider returns.
   */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    // The map has exactly two entries, so a view model class not listed here has no provider in
    // the factory.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(SearchPresenter.class, (Provider) searchPresenterProvider).put(CarouselViewModel.class, (Provider) carouselViewModelProvider).build();
  }

  public final MapViewModelFactory viewModelFactory() {
    return new MapViewModelFactory(viewModelMap());
  }

  /**
   * Builder: the app component is the only and required input.
   */
  public static final class PresenterComponentBuilder {
    public AppComponent component;

    public PresenterComponentBuilder() {
    }

    public PresenterComponentBuilder component(AppComponent component) {
      // Rejects null at once, so the requirement check in build only catches a builder whose
      // component was never set.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public SearchPersonalAreaFragmentInjector build() {
      // Throws IllegalStateException naming AppComponent when component was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new SearchPersonalAreaComponent(component);
    }
  }

  /**
   * Reads Context from AppComponent on every get() and throws NullPointerException if it is null;
   * nothing is cached here.
   */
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
   * Each get() calls AppComponent.getImageRepository; the result feeds the five carousel use-case
   * factories.
   */
  public static class RepositoryProvider implements Provider<ProductsOverviewRepository> {
    public final AppComponent component;

    public RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ProductsOverviewRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getImageRepository());
    }
  }

  /**
   * Supplies the session interactor for the search presenter, read again from AppComponent on each
   * get().
   */
  public static class UseCaseProvider implements Provider<AppConfigInteractor> {
    public final AppComponent component;

    public UseCaseProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppConfigInteractor get() {
      return Preconditions.checkNotNullFromComponent(component.getSessionInteractor());
    }
  }

  /**
   * Supplies AppComponent.getUserDataRepository as the SearchHistoryRepository for the four search
   * factories.
   */
  public static class UserRepositoryProvider implements Provider<SearchHistoryRepository> {
    public final AppComponent component;

    public UserRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SearchHistoryRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getUserDataRepository());
    }
  }
}
