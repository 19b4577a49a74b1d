/*
 * Wires babyname activities to a view-model factory using objects pulled from a parent
 * AppComponent. Builder.setComponent followed by build creates the component, and its constructor
 * runs initialize once to assemble a chain of providers. The chain has adapters over AppComponent
 * getters, then lambdas and factories that build interactors from the repository and context, then
 * the BabyNameViewModel provider from HomeViewModelFactory. Each inject method then hands the
 * activity a new MapViewModelFactory whose map holds only that provider. Factories keep the
 * provider objects they were given, while the lambdas read the fields each time they run.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.data.repository.BabynameRepository;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.BabynameInteractor;
import de.telrelin.mobile.domain.interactor.BabynameListInteractor;
import de.telrelin.mobile.domain.interactor.LocalContextFactory;
import de.telrelin.mobile.domain.interactor.SaveBabynameInteractorFactory;
import de.telrelin.mobile.domain.interactor.GetBabynamesInteractor;
import de.telrelin.mobile.domain.interactor.SaveBabynameUseCase;
import de.telrelin.mobile.domain.interactor.SaveBabynameInteractor;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.presentation.view.BabynameMenuActivity;
import de.telrelin.mobile.presentation.view.BabynameMenuActivityInjector;
import de.telrelin.mobile.presentation.view.BabynameNamesListActivity;
import de.telrelin.mobile.presentation.view.BabynameNamesListActivityInjector;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity;
import de.telrelin.mobile.presentation.view.BabynameSplashActivityInjector;
import de.telrelin.mobile.presentation.view.FavouriteBabyNamesActivity;
import de.telrelin.mobile.presentation.view.FavouriteBabyNamesActivityInjector;
import de.telrelin.mobile.presentation.viewmodel.BabyNameViewModel;
import de.telrelin.mobile.presentation.viewmodel.HomeViewModelFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Callers normally get this through builder().setComponent(...).build(), which returns it typed as
 * BabynameActivitiesInjector.
 */
public final class DaggerBabynameComponent implements BabynameActivitiesInjector {
    /**
     * Wraps AppComponent.getSessionRepository and is shared by every interactor provider built in
     * initialize.
     */
    public Provider<BabynameRepository> babyNameRepositoryProvider;
    public Provider<Context> contextProvider;
    public Provider<BabynameInteractor> babynameInteractorProvider;
    public Provider<GetBabynamesInteractor> getBabynamesInteractorProvider;
    public Provider<SaveBabynameUseCase> saveBabynameUseCaseProvider;
    public Provider<BabynameListInteractor> babynameListInteractorProvider;
    /**
     * The field name and type differ. This holds the SaveBabynameInteractor provider that
     * HomeViewModelFactory receives as its fourth argument.
     */
    public Provider<SaveBabynameInteractor> favouriteBabyNamesInteractorProvider;
    public Provider<TrackingInteractor> trackingInteractorProvider;
    public Provider<AppConfigInteractor> appConfigInteractorProvider;
    /**
     * This is the end of the chain. viewModelProviders maps BabyNameViewModel.class to it.
     */
    public Provider<BabyNameViewModel> babynameViewModelProvider;

    /**
     * initialize runs here, so every provider field is set before any inject method can be called.
     */
    public DaggerBabynameComponent(AppComponent appComponent) {
        initialize(appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each interface method delegates to a typed helper, and the activity that helper returns is
     * discarded.
     */
    @Override
    public void injectMenu(BabynameMenuActivity presenter) {
        injectBabynameMenuActivity(presenter);
    }

    @Override
    public void injectSplash(BabynameSplashActivity splash) {
        injectBabynameSplashActivity(splash);
    }

    @Override
    public void injectFavourites(FavouriteBabyNamesActivity favourite) {
        injectFavouriteBabyNamesActivity(favourite);
    }

    @Override
    public void injectNamesList(BabynameNamesListActivity list) {
        injectBabynameNamesListActivity(list);
    }

    public final void initialize(AppComponent appComponent) {
        // These two must be assigned first. The create calls below receive the provider objects
        // immediately, so assigning these later would pass them null.
        babyNameRepositoryProvider = new BabyNameRepositoryProvider(appComponent);
        contextProvider = new ContextProvider(appComponent);
        // Each get() constructs a new BabynameInteractor and calls the repository and context
        // getters again. Nothing is cached at this level.
        babynameInteractorProvider = () -> new BabynameInteractor(babyNameRepositoryProvider.get(), contextProvider.get());
        // LocalContextFactory.create receives the provider objects themselves, so reassigning the
        // fields afterwards does not reach it, unlike the lambdas.
        getBabynamesInteractorProvider = LocalContextFactory.create(babyNameRepositoryProvider, contextProvider);
        saveBabynameUseCaseProvider = () -> new SaveBabynameUseCase(babyNameRepositoryProvider.get(), contextProvider.get());
        babynameListInteractorProvider = () -> new BabynameListInteractor(babyNameRepositoryProvider.get(), contextProvider.get());
        // The casts keep the concrete provider types that HomeViewModelFactory.create
        // expects. They depend on create returning exactly these classes.
        SaveBabynameInteractorFactory favouriteFactory = (SaveBabynameInteractorFactory)
                (favouriteBabyNamesInteractorProvider = SaveBabynameInteractorFactory.create(babyNameRepositoryProvider, contextProvider));
        // This cast and the next always succeed, because each field was just assigned a new
        // instance of exactly that class.
        TrackingInteractorProvider trackingProvider = (TrackingInteractorProvider)
                (trackingInteractorProvider = new TrackingInteractorProvider(appComponent));
        AppConfigInteractorProvider appConfigProvider = (AppConfigInteractorProvider)
                (appConfigInteractorProvider = new AppConfigInteractorProvider(appComponent));
        // This is built last because it consumes every provider assigned above. Moving it earlier
        // would hand it null fields.
        babynameViewModelProvider = HomeViewModelFactory.create(babynameInteractorProvider, getBabynamesInteractorProvider,
                saveBabynameUseCaseProvider, favouriteFactory, babynameListInteractorProvider, trackingProvider, appConfigProvider);
    }

    /**
     * Each helper builds a fresh MapViewModelFactory, so activities never share a factory
     * instance, only the view-model provider behind it.
     */
    public final BabynameMenuActivity injectBabynameMenuActivity(BabynameMenuActivity activity) {
        BabynameMenuActivityInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    public final BabynameNamesListActivity injectBabynameNamesListActivity(BabynameNamesListActivity activity) {
        BabynameNamesListActivityInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    public final BabynameSplashActivity injectBabynameSplashActivity(BabynameSplashActivity activity) {
        BabynameSplashActivityInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    public final FavouriteBabyNamesActivity injectFavouriteBabyNamesActivity(FavouriteBabyNamesActivity activity) {
        FavouriteBabyNamesActivityInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    /**
     * The raw cast is needed because a Provider of BabyNameViewModel is not a Provider of
     * ViewModel under Java generics. Only BabyNameViewModel can be resolved by the factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // singletonMap returns an immutable map, so the factory cannot gain entries. A new map is
        // created on every call.
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                BabyNameViewModel.class, (Provider) babynameViewModelProvider);
    }

    public final MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModelProviders());
    }

    /**
     * Adapts AppComponent to a Provider. Preconditions.checkNotNullFromComponent rejects a null from the parent component
     * when get() is called, not when the component is built.
     */
    public static class AppConfigInteractorProvider implements Provider<AppConfigInteractor> {
        public final AppComponent appComponent;

        public AppConfigInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfigInteractor get() {
            // The parent is asked on every get(), so the parent's binding decides whether the same
            // interactor is reused.
            AppConfigInteractor interactor = appComponent.getSessionInteractor();
            Preconditions.checkNotNullFromComponent(interactor);
            return interactor;
        }
    }

    /**
     * This follows the same adapter pattern, bound to the webtrekk_adjust TrackingInteractor
     * rather than the adition one.
     */
    public static class TrackingInteractorProvider implements Provider<TrackingInteractor> {
        public final AppComponent appComponent;

        public TrackingInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingInteractor get() {
            TrackingInteractor interactor = appComponent.getWebtrekkAdjustTracker();
            Preconditions.checkNotNullFromComponent(interactor);
            return interactor;
        }
    }

    /**
     * This context adapter is read by every interactor lambda and factory set up in initialize.
     */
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

    public static class BabyNameRepositoryProvider implements Provider<BabynameRepository> {
        public final AppComponent appComponent;

        public BabyNameRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BabynameRepository get() {
            // BabynameRepository comes from the getter named getSessionRepository.
            BabynameRepository repository = appComponent.getSessionRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    /**
     * Holds the parent component between setComponent and build.
     */
    public static final class Builder {
        public AppComponent appComponent;

        public Builder() {}

        /**
         * Preconditions.checkNotNull rejects a null component at set time.
         */
        public Builder setComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public BabynameActivitiesInjector build() {
            // Throws IllegalStateException naming AppComponent when setComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The interface return type exposes only the four inject methods to callers without a
            // cast.
            return new DaggerBabynameComponent(appComponent);
        }
    }
}
