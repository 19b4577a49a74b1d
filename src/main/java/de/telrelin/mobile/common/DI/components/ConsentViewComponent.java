/*
 * Wires the dependency graph that gives SimpleWebViewFragment a view-model factory whose single
 * entry builds a WebViewPresenter. A builder takes the AppComponent, and the constructor runs
 * initialize once. initialize wraps component getters as Provider objects and feeds them, in
 * dependency order, into generated factories for the interactors and then the presenter. inject
 * gives the fragment a new MapViewModelFactory keyed by WebViewPresenter.class. The wrapper
 * providers hold only the component and query it again on every get().
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.data.repository.consent.ConsentRepository;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.AppPreferences;
import de.telrelin.mobile.domain.interactor.CartRepositoryProvider;
import de.telrelin.mobile.domain.interactor.CookiesInteractor;
import de.telrelin.mobile.domain.interactor.PriceFilterStoreProvider;
import de.telrelin.mobile.domain.interactor.ShopContextFactory;
import de.telrelin.mobile.domain.interactor.TrackingUrlInteractor;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.consent.ConsentInteractorFactory;
import de.telrelin.mobile.domain.interactor.consent.ConsentUrlInteractor;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;
import de.telrelin.mobile.presentation.presenter.ConsentPresenterFactory;
import de.telrelin.mobile.presentation.presenter.WebViewPresenter;
import de.telrelin.mobile.presentation.view.FragmentViewInjector;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;

import java.util.Collections;
import java.util.Map;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

/**
 * Implements the fragment-injector contract, so callers only see inject(SimpleWebViewFragment) on
 * what build() returns.
 */
public final class ConsentViewComponent implements SimpleWebViewFragmentInjector {

    /**
     * Field names do not match the types they hold: contextProvider supplies AppPreferences,
     * userInteractorProvider supplies Context, and storageRepositoryProvider supplies
     * UserSessionRepository. Wire by the declared type, not the name.
     */
    public Provider<UserSessionRepository> storageRepositoryProvider;
    public Provider<AppConfigRepository> userRepositoryProvider;
    public Provider<Context> userInteractorProvider;
    public Provider<ConsentRepository> consentRepositoryProvider;
    public Provider<TrackingRepository> gdprRepositoryProvider;
    public Provider<UserRepository> consentStoreProvider;
    public Provider<AppPreferences> contextProvider;
    public Provider<UserInfoInteractor> consentInteractorProvider;
    public Provider<ConsentUrlInteractor> consentUpdateInteractorProvider;
    public Provider<CookiesInteractor> consentPolicyInteractorProvider;
    public Provider<AppConfigInteractor> sessionInteractorProvider;
    public Provider<TrackingUrlInteractor> consentStatusInteractorProvider;
    public Provider<TrackingUseCase> trackingInteractorProvider;
    public Provider<WebViewPresenter> consentPresenterProvider;

    /**
     * All providers are assigned here, before the component reaches any caller, so inject never
     * sees a null field.
     */
    public ConsentViewComponent(AppComponent component) {
        initialize(component);
    }

    /**
     * The builder is the only place that null-checks the AppComponent; calling this constructor
     * directly skips those checks.
     */
    public static ConsentViewComponentBuilder builder() {
        return new ConsentViewComponentBuilder();
    }

    @Override
    public void inject(SimpleWebViewFragment simpleWebViewFragment) {
        // Delegates so the fragment passed in is the same one injectView fills.
        injectView(simpleWebViewFragment);
    }

    /**
     * The order matters because each create(...) call receives the field's current value. The
     * plain wrappers are assigned first, then the interactor factories that consume them, then the
     * presenter factory that consumes those. Moving a create(...) above an assignment it reads
     * would hand it null.
     */
    public final void initialize(AppComponent component) {
        storageRepositoryProvider = new StorageRepositoryProvider(component);
        userRepositoryProvider = new UserRepositoryProvider(component);
        userInteractorProvider = new AppContextProvider(component);
        consentRepositoryProvider = new ConsentRepositoryProvider(component);
        gdprRepositoryProvider = new GdprRepositoryProvider(component);
        consentStoreProvider = new ConsentStoreProvider(component);
        trackingInteractorProvider = new TrackingInteractorProvider(component);
        contextProvider = new ConsentInteractorProvider(component);
        // Builds the UserInfoInteractor provider from the UserRepository and Context providers.
        consentInteractorProvider = CartRepositoryProvider.create( consentStoreProvider, userInteractorProvider);
        consentPolicyInteractorProvider = PriceFilterStoreProvider.create( userRepositoryProvider, storageRepositoryProvider, userInteractorProvider);
        sessionInteractorProvider = new SessionInteractorProvider(component);
        // The lambda reads storageRepositoryProvider only when invoked, not now. On each call it
        // casts the UserSessionRepository from the component to CookiesRepository, adapting it to
        // the provider type the factory expects.
        consentStatusInteractorProvider = ShopContextFactory.create( gdprRepositoryProvider, () -> (de.telrelin.mobile.domain.repository.CookiesRepository) storageRepositoryProvider.get(), userInteractorProvider);
        consentUpdateInteractorProvider = ConsentInteractorFactory.create( consentRepositoryProvider, userInteractorProvider);
        // Seven providers go into the presenter factory in a fixed argument order. Several of them
        // share a generic type with no other, so a swapped argument here would not compile, but
        // keep the order aligned with the factory's signature.
        this.consentPresenterProvider = ConsentPresenterFactory.create( sessionInteractorProvider, trackingInteractorProvider, consentInteractorProvider, consentPolicyInteractorProvider, contextProvider, consentStatusInteractorProvider, consentUpdateInteractorProvider);
    }

    public final SimpleWebViewFragment injectView(SimpleWebViewFragment view) {
        // Each injection builds a new factory and map, while the presenter provider inside is the
        // same instance every time.
        FragmentViewInjector.injectViewModelFactory(view, createViewModelFactory());
        return view;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelProviders() {
        // singletonMap yields exactly one immutable entry. The raw Provider cast makes the
        // WebViewPresenter provider fit the map's Provider<ViewModel> value type.
        return Collections.singletonMap(WebViewPresenter.class, (Provider) this.consentPresenterProvider);
    }

    public final MapViewModelFactory createViewModelFactory() {
        return new MapViewModelFactory(createViewModelProviders());
    }

    /**
     * Like the other nested providers, this keeps no cached value; each get() goes back to the
     * component.
     */
    public static class UserRepositoryProvider implements Provider<AppConfigRepository> {

        public final AppComponent component;

        public UserRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppConfigRepository get() {
            // Supplies an AppConfigRepository from getAccountRepository. checkNotNullFromComponent
            // throws NullPointerException if the component returns null, instead of passing null
            // on.
            return Preconditions.checkNotNullFromComponent(component.getAccountRepository());
        }
    }

    public static final class ConsentViewComponentBuilder {

        /**
         * Stays null until setComponent is called; build() rejects that case.
         */
        public AppComponent appComponent;

        public ConsentViewComponentBuilder() {
        }

        public ConsentViewComponentBuilder setComponent(AppComponent component) {
            // Rejects null at once, so the failure points at the caller rather than at build().
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public SimpleWebViewFragmentInjector build() {
            // Throws IllegalStateException when setComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ConsentViewComponent(appComponent);
        }
    }
    public static class TrackingInteractorProvider implements Provider<TrackingUseCase> {

        public final AppComponent component;

        public TrackingInteractorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrackingUseCase get() {
            // The TrackingUseCase comes from the component's getDowntimeInteractor.
            return Preconditions.checkNotNullFromComponent(component.getDowntimeInteractor());
        }
    }
    public static class ConsentStoreProvider implements Provider<UserRepository> {

        public final AppComponent component;

        public ConsentStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UserRepository get() {
            // The UserRepository comes from getPreferencesRepository. It feeds only the
            // UserInfoInteractor factory.
            return Preconditions.checkNotNullFromComponent(component.getPreferencesRepository());
        }
    }
    public static class GdprRepositoryProvider implements Provider<TrackingRepository> {

        public final AppComponent component;

        public GdprRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrackingRepository get() {
            // The TrackingRepository comes from getStoreRepository and feeds only
            // ShopContextFactory.
            return Preconditions.checkNotNullFromComponent(component.getStoreRepository());
        }
    }
    public static class AppContextProvider implements Provider<Context> {

        public final AppComponent component;

        public AppContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(component.getContext());
        }
    }
    public static class ConsentInteractorProvider implements Provider<AppPreferences> {

        public final AppComponent component;

        public ConsentInteractorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppPreferences get() {
            // The AppPreferences instance comes from getLocaleInteractor and goes directly to the
            // presenter factory.
            return Preconditions.checkNotNullFromComponent(component.getLocaleInteractor());
        }
    }
    public static class SessionInteractorProvider implements Provider<AppConfigInteractor> {

        public final AppComponent component;

        public SessionInteractorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppConfigInteractor get() {
            return Preconditions.checkNotNullFromComponent(component.getSessionInteractor());
        }
    }
    public static class StorageRepositoryProvider implements Provider<UserSessionRepository> {

        public final AppComponent component;

        public StorageRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UserSessionRepository get() {
            // The same basket repository also reaches ShopContextFactory through the casting
            // lambda in initialize.
            return Preconditions.checkNotNullFromComponent(component.getBasketRepository());
        }
    }
    public static class ConsentRepositoryProvider implements Provider<ConsentRepository> {

        public final AppComponent component;

        public ConsentRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ConsentRepository get() {
            // Used only by ConsentInteractorFactory, together with the Context provider.
            return Preconditions.checkNotNullFromComponent(component.getConsentRepository());
        }
    }
}
