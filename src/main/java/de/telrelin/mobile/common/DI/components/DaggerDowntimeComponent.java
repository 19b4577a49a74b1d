/*
 * Wires DowntimeActivity to a view-model factory whose only entry maps TrackEventViewModel to a
 * provider built once from the app component. The constructor runs initialize, which chains a
 * TrackingUseCase adapter into TeaserViewModelFactory and keeps both providers in fields. Each
 * injection then wraps the stored view-model provider in a fresh one-entry map and
 * MapViewModelFactory and hands that to the activity. The builder requires an AppComponent before
 * a component can be made.
 */
package de.telrelin.mobile.common.DI.components;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;
import de.telrelin.mobile.presentation.view.DowntimeActivity;
import de.telrelin.mobile.presentation.view.DowntimeActivityInjector;
import de.telrelin.mobile.presentation.viewmodel.TeaserViewModelFactory;
import de.telrelin.mobile.presentation.viewmodel.TrackEventViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Component for DowntimeActivity that exposes only TrackEventViewModel through its factory.
 */
public final class DaggerDowntimeComponent implements DowntimeComponent {
    /**
     * Assigned only in initialize; the adapter it holds forwards every get() to the app component
     * without caching.
     */
    public Provider<TrackingUseCase> trackingUseCaseProvider;
    /**
     * Shared by all injections from this component; viewModelProviders reads it on each call.
     */
    public Provider<TrackEventViewModel> downtimeViewModelProvider;

    public DaggerDowntimeComponent(AppComponent appComponent) {
        initialize(appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectDowntime(DowntimeActivity downtime) {
        injectDowntimeActivity(downtime);
    }

    public final void initialize(AppComponent appComponent) {
        // The provider field is assigned inline and also passed to the factory, so both refer to
        // the same adapter.
        downtimeViewModelProvider = TeaserViewModelFactory.create(trackingUseCaseProvider = new TrackingUseCaseProvider(appComponent));
    }

    public final DowntimeActivity injectDowntimeActivity(DowntimeActivity activity) {
        // A new ViewModelFactory is created for every injection.
        DowntimeActivityInjector.injectViewModelFactory(activity, viewModelFactory());
        // Returned so the call can be chained; the activity is changed in place.
        return activity;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // The raw cast widens the provider to ViewModel, and only TrackEventViewModel is mapped.
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                TrackEventViewModel.class, (Provider) downtimeViewModelProvider);
    }

    /**
     * Every call builds a new map and factory, so factories handed to different activities are
     * separate objects even though they share the one view-model provider.
     */
    public final MapViewModelFactory viewModelFactory() {
        return new MapViewModelFactory(viewModelProviders());
    }

    public static class TrackingUseCaseProvider implements Provider<TrackingUseCase> {
        public final AppComponent appComponent;

        public TrackingUseCaseProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingUseCase get() {
            // TrackingUseCase is obtained from the getter named getDowntimeInteractor.
            TrackingUseCase useCase = appComponent.getDowntimeInteractor();
            // Throws if the app component returns null, so get() never hands out a null use case.
            Preconditions.checkNotNullFromComponent(useCase);
            return useCase;
        }
    }

    public static final class Builder {
        public AppComponent appComponent;

        public Builder() {}

        public Builder setComponent(AppComponent appComponent) {
            // Null is rejected on the spot, so build only has to catch the case where this setter
            // was never called.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Fails if no AppComponent was set.
         */
        public DowntimeComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerDowntimeComponent(appComponent);
        }
    }
}
