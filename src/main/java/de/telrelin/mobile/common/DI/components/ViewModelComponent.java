/*
 * Builds the dependency graph that gives a QuestionsFragment its view-model factory. initialize
 * wraps an AppComponent in small providers and chains them into a GetQuestionsUseCase provider and
 * then a QuestionsViewModel provider. inject hands the fragment a MapViewModelFactory built over a
 * one-entry map from view-model class to provider. The Builder needs a non-null AppComponent
 * before build. Each nested provider asks the AppComponent for one dependency on every get call
 * and throws on null.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.data.repository.QuestionsRepository;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.domain.interactor.GetQuestionsUseCase;
import de.telrelin.mobile.domain.interactor.ShopProviderFactory;
import de.telrelin.mobile.presentation.view.QuestionsFragment;
import de.telrelin.mobile.presentation.view.PickerViewInjector;
import de.telrelin.mobile.presentation.viewmodel.ProductDetailViewModelFactory;
import de.telrelin.mobile.presentation.viewmodel.QuestionsViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponent implements FragmentInjector {
  public Provider<Context> contextProvider;

  public Provider<TrackingInteractor> preferencesProvider;

  public Provider<AppConfigInteractor> navigationInteractorProvider;

  public Provider<QuestionsRepository> sessionRepositoryProvider;

  public Provider<GetQuestionsUseCase> cartInteractorProvider;

  /**
   * End of the provider chain and the only entry placed in the view-model map, so every factory
   * this component builds shares it.
   */
  public Provider<QuestionsViewModel> viewModelProvider;

  public ViewModelComponent(AppComponent appComponent) {
    initialize(appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: sessionRepositoryProvider and contextProvider must be assigned before
   * ShopProviderFactory.create reads them. The three providers passed to
   * ProductDetailViewModelFactory.create must also be set first. Otherwise a factory would receive
   * a field that is still null.
   */
  public final void initialize(AppComponent appComponent) {
    this.sessionRepositoryProvider = new SessionRepositoryProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    this.cartInteractorProvider = ShopProviderFactory.create(sessionRepositoryProvider, contextProvider);
    this.preferencesProvider = new PreferencesProvider(appComponent);
    this.navigationInteractorProvider = new NavigationProvider(appComponent);
    this.viewModelProvider = ProductDetailViewModelFactory.create(cartInteractorProvider, preferencesProvider, navigationInteractorProvider);
  }

  @Override
  public void inject(QuestionsFragment fragment) {
    injectQuestionsFragment(fragment);
  }

  /**
   * Returns the same instance it was given. A fresh MapViewModelFactory is built on each
   * injection, but all of them wrap the same viewModelProvider.
   */
  public final QuestionsFragment injectQuestionsFragment(QuestionsFragment instance) {
    PickerViewInjector.injectViewModelFactory(instance, getMapViewModelFactory());
    return instance;
  }

  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    // The raw Provider cast is needed because Provider<QuestionsViewModel> is not a subtype of
    // Provider<ViewModel> under Java generics. The singleton map is immutable and holds only
    // QuestionsViewModel, so a lookup for any other class finds no entry.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(QuestionsViewModel.class, (Provider) viewModelProvider);
  }

  public final MapViewModelFactory getMapViewModelFactory() {
    return new MapViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  public static final class Builder {
    public AppComponent appComponent;

    public Builder() {
    }

    public FragmentInjector build() {
      // Throws if setAppComponent was never called, since appComponent is still null here.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ViewModelComponent(appComponent);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at the setter, so the failure surfaces where the bad value is supplied rather
      // than at build time.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  public static class SessionRepositoryProvider implements Provider<QuestionsRepository> {
    public final AppComponent appComponent;

    public SessionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QuestionsRepository get() {
      QuestionsRepository repository = appComponent.getQuestionsRepository();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }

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

  public static class PreferencesProvider implements Provider<TrackingInteractor> {
    public final AppComponent appComponent;

    public PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingInteractor get() {
      TrackingInteractor tracker = appComponent.getAditionTracker();
      Preconditions.checkNotNullFromComponent(tracker);
      return tracker;
    }
  }

  public static class NavigationProvider implements Provider<AppConfigInteractor> {
    public final AppComponent appComponent;

    public NavigationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigInteractor get() {
      AppConfigInteractor interactor = appComponent.getSessionInteractor();
      Preconditions.checkNotNullFromComponent(interactor);
      return interactor;
    }
  }
}
