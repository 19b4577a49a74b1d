package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.viewModelFactories.ViewModelFactory;
import de.telrelin.mobile.data.repository.BabyNameRepository;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.BabynameInteractor;
import de.telrelin.mobile.domain.interactor.BabynameInteractor_Factory;
import de.telrelin.mobile.domain.interactor.BabynameListInteractor;
import de.telrelin.mobile.domain.interactor.BabynameListInteractor_Factory;
import de.telrelin.mobile.domain.interactor.FavouriteBabyNamesInteractor;
import de.telrelin.mobile.domain.interactor.FavouriteBabyNamesInteractor_Factory;
import de.telrelin.mobile.domain.interactor.GetBabynamesInteractor;
import de.telrelin.mobile.domain.interactor.GetBabynamesInteractor_Factory;
import de.telrelin.mobile.domain.interactor.SaveBabynameUseCase;
import de.telrelin.mobile.domain.interactor.SaveBabynameUseCase_Factory;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;
import de.telrelin.mobile.presentation.view.BabynameMenuActivity;
import de.telrelin.mobile.presentation.view.BabynameMenuActivity_MembersInjector;
import de.telrelin.mobile.presentation.view.BabynameNamesListActivity;
import de.telrelin.mobile.presentation.view.BabynameNamesListActivity_MembersInjector;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity_MembersInjector;
import de.telrelin.mobile.presentation.view.FavouriteBabyNamesActivity;
import de.telrelin.mobile.presentation.view.FavouriteBabyNamesActivity_MembersInjector;
import de.telrelin.mobile.presentation.viewmodel.BabynameViewModel;
import de.telrelin.mobile.presentation.viewmodel.BabynameViewModel_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Component for the baby name screens. Its dependencies come from AppComponent through the small
 * provider adapters below, and its single view model is exposed through a ViewModelFactory.
 */
public final class DaggerBabynameComponent implements BabynameActivitiesInjector {
    public Provider<BabyNameRepository> babyNameRepositoryProvider;
    public Provider<Context> contextProvider;
    public Provider<BabynameInteractor> babynameInteractorProvider;
    public Provider<GetBabynamesInteractor> getBabynamesInteractorProvider;
    public Provider<SaveBabynameUseCase> saveBabynameUseCaseProvider;
    public Provider<BabynameListInteractor> babynameListInteractorProvider;
    public Provider<FavouriteBabyNamesInteractor> favouriteBabyNamesInteractorProvider;
    public Provider<TrackingInteractor> trackingInteractorProvider;
    public Provider<AppConfigInteractor> appConfigInteractorProvider;
    public Provider<BabynameViewModel> babynameViewModelProvider;

    /**
     * All provider fields are wired once here, so injection methods can rely on them being set.
     */
    public DaggerBabynameComponent(AppComponent appComponent) {
        initialize(appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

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
        // The repository and context providers are assigned inline so the later factories can
        // reuse the same instances instead of creating new adapters.
        babynameInteractorProvider = BabynameInteractor_Factory.create(
                babyNameRepositoryProvider = new BabyNameRepositoryProvider(appComponent),
                contextProvider = new ContextProvider(appComponent));
        getBabynamesInteractorProvider = GetBabynamesInteractor_Factory.create(babyNameRepositoryProvider, contextProvider);
        saveBabynameUseCaseProvider = SaveBabynameUseCase_Factory.create(babyNameRepositoryProvider, contextProvider);
        babynameListInteractorProvider = BabynameListInteractor_Factory.create(babyNameRepositoryProvider, contextProvider);
        // The casts keep the concrete provider types that BabynameViewModel_Factory.create
        // expects. They depend on create returning exactly these classes.
        FavouriteBabyNamesInteractor_Factory favouriteFactory = (FavouriteBabyNamesInteractor_Factory)
                (favouriteBabyNamesInteractorProvider = FavouriteBabyNamesInteractor_Factory.create(babyNameRepositoryProvider, contextProvider));
        TrackingInteractorProvider trackingProvider = (TrackingInteractorProvider)
                (trackingInteractorProvider = new TrackingInteractorProvider(appComponent));
        AppConfigInteractorProvider appConfigProvider = (AppConfigInteractorProvider)
                (appConfigInteractorProvider = new AppConfigInteractorProvider(appComponent));
        // This must run last, because it captures every provider assigned above.
        babynameViewModelProvider = BabynameViewModel_Factory.create(babynameInteractorProvider, getBabynamesInteractorProvider,
                saveBabynameUseCaseProvider, babynameListInteractorProvider, favouriteFactory, trackingProvider, appConfigProvider);
    }

    /**
     * Each injection builds a new ViewModelFactory, so activities do not share a factory instance.
     */
    public final BabynameMenuActivity injectBabynameMenuActivity(BabynameMenuActivity activity) {
        BabynameMenuActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    public final BabynameNamesListActivity injectBabynameNamesListActivity(BabynameNamesListActivity activity) {
        BabynameNamesListActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    public final BabynameSplashActivity injectBabynameSplashActivity(BabynameSplashActivity activity) {
        BabynameSplashActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    public final FavouriteBabyNamesActivity injectFavouriteBabyNamesActivity(FavouriteBabyNamesActivity activity) {
        FavouriteBabyNamesActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    /**
     * The raw cast is needed because a Provider of BabynameViewModel is not a Provider of
     * ViewModel under Java generics. Only BabynameViewModel can be resolved by the factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                BabynameViewModel.class, (Provider) babynameViewModelProvider);
    }

    public final ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelProviders());
    }

    /**
     * Adapts AppComponent to a Provider. Preconditions.c rejects a null from the parent component
     * when get() is called, not when the component is built.
     */
    public static class AppConfigInteractorProvider implements Provider<AppConfigInteractor> {
        public final AppComponent appComponent;

        public AppConfigInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppConfigInteractor get() {
            // The getter name differs, but its return type is AppConfigInteractor, and that is
            // what gets injected.
            AppConfigInteractor interactor = appComponent.getSessionInteractor();
            Preconditions.c(interactor);
            return interactor;
        }
    }

    public static class TrackingInteractorProvider implements Provider<TrackingInteractor> {
        public final AppComponent appComponent;

        public TrackingInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingInteractor get() {
            // The webtrekk_adjust tracker is used here, not the adition one.
            TrackingInteractor interactor = appComponent.getWebtrekkAdjustTracker();
            Preconditions.c(interactor);
            return interactor;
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
            Preconditions.c(context);
            return context;
        }
    }

    public static class BabyNameRepositoryProvider implements Provider<BabyNameRepository> {
        public final AppComponent appComponent;

        public BabyNameRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BabyNameRepository get() {
            // BabyNameRepository comes from the getter named getSessionRepository.
            BabyNameRepository repository = appComponent.getSessionRepository();
            Preconditions.c(repository);
            return repository;
        }
    }

    public static final class Builder {
        public AppComponent appComponent;

        public Builder() {}

        /**
         * Preconditions.b rejects a null component at set time.
         */
        public Builder setComponent(AppComponent appComponent) {
            Preconditions.b(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public BabynameActivitiesInjector build() {
            // build fails if setComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerBabynameComponent(appComponent);
        }
    }
}
