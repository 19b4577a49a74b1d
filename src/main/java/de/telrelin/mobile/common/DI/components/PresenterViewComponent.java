/*
 * Builds the view-model factory for SearchFragment, with one entry mapping
 * MenuConfigPresenter.class to a presenter provider. initialize wraps three AppComponent getters
 * as providers. It combines the account repository and context into a GetMenuConfigsInteractor
 * provider, then passes that, along with the session interactor, to PresenterFactory. inject hands
 * the fragment a fresh MapViewModelFactory through DialogViewInjector.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.modules.EmptyModuleHolder;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.GetMenuConfigsInteractor;
import de.telrelin.mobile.domain.interactor.PreferencesContextFactory;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.presentation.presenter.MenuConfigPresenter;
import de.telrelin.mobile.presentation.presenter.PresenterFactory;
import de.telrelin.mobile.presentation.view.DialogViewInjector;
import de.telrelin.mobile.presentation.view.SearchFragment;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class PresenterViewComponent implements SearchFragmentInjector {

    /**
     * secondaryInteractorProvider and presenterProvider are built from the other three, so they
     * must be assigned after them.
     */
    public Provider<AppConfigInteractor> interactorProvider;
    public Provider<AppConfigRepository> repositoryProvider;
    public Provider<Context> contextProvider;
    public Provider<GetMenuConfigsInteractor> secondaryInteractorProvider;
    public Provider<MenuConfigPresenter> presenterProvider;

    /**
     * Like the consent component, this relies on the builder for the null check on the
     * AppComponent.
     */
    public PresenterViewComponent(AppComponent component) {
        initialize(component);
    }

    public static PresenterViewComponentBuilder builder() {
        return new PresenterViewComponentBuilder();
    }

    @Override
    public void inject(SearchFragment searchFragment) {
        injectView(searchFragment);
    }

    /**
     * Order is required: PreferencesContextFactory and PresenterFactory receive the field values
     * current at the time of the call, so their inputs must already be assigned.
     */
    public final void initialize(AppComponent component) {
        interactorProvider = new InteractorProvider(component);
        repositoryProvider = new RepositoryProvider(component);
        contextProvider = new ContextProvider(component);
        // The menu-config interactor is derived from the account repository plus the application
        // Context.
        secondaryInteractorProvider = PreferencesContextFactory.create(repositoryProvider, contextProvider);
        presenterProvider = PresenterFactory.create(interactorProvider, secondaryInteractorProvider);
    }

    public final SearchFragment injectView(SearchFragment view) {
        // The factory is built per injection; only the provider objects behind it are shared
        // across fragments.
        DialogViewInjector.injectViewModelFactory(view, createViewModelFactory());
        return view;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelProviders() {
        // The map has exactly one entry. The raw cast lets the MenuConfigPresenter provider fill
        // the Provider<ViewModel> slot.
        return Collections.singletonMap(MenuConfigPresenter.class, (Provider) this.presenterProvider);
    }

    public final MapViewModelFactory createViewModelFactory() {
        return new MapViewModelFactory(createViewModelProviders());
    }

    public static class InteractorProvider implements Provider<AppConfigInteractor> {

        public final AppComponent component;

        public InteractorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppConfigInteractor get() {
            // Reads getSessionInteractor on every call, and checkNotNullFromComponent turns a null
            // result into a NullPointerException.
            return Preconditions.checkNotNullFromComponent(component.getSessionInteractor());
        }
    }
    public static class RepositoryProvider implements Provider<AppConfigRepository> {

        public final AppComponent component;

        public RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppConfigRepository get() {
            // The AppConfigRepository comes from getAccountRepository, as in the consent
            // component.
            return Preconditions.checkNotNullFromComponent(component.getAccountRepository());
        }
    }
    public static class ContextProvider implements Provider<Context> {

        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            // The Context is fetched from the component each time, with no caching here.
            return Preconditions.checkNotNullFromComponent(component.getContext());
        }
    }

    public static final class PresenterViewComponentBuilder {

        public AppComponent appComponent;

        public PresenterViewComponentBuilder() {
        }

        // The module is only null-checked; this component takes nothing from it.
        @Deprecated
        public PresenterViewComponentBuilder module(EmptyModuleHolder emptyModuleHolder) {
            Preconditions.checkNotNull(emptyModuleHolder);
            return this;
        }

        public PresenterViewComponentBuilder setComponent(AppComponent component) {
            // Fails immediately on null instead of deferring the error to build().
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public SearchFragmentInjector build() {
            // Throws IllegalStateException if setComponent was skipped. Calling module(...) alone
            // does not satisfy this check.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PresenterViewComponent(appComponent);
        }
    }
}
