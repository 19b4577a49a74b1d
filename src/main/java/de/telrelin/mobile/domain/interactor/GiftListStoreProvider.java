/*
 * Injection factory for ProductViewTrackingInteractor, built from an AppConfigRepository, a
 * TrackingUrlInteractor, a TrackingRepository, a UserTrackingUseCase and an Android Context. get()
 * resolves all five Providers on each call and forwards them to newInstance in that order, and
 * create wraps the five Providers into a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.TrackingRepository;

import javax.inject.Provider;

public final class GiftListStoreProvider implements Provider {
    public final Provider<AppConfigRepository> appRepositoryProvider;

    /**
     * Supplies the TrackingUrlInteractor, the second constructor argument.
     */
    public final Provider<TrackingUrlInteractor> userPreferencesProvider;

    /**
     * Supplies the TrackingRepository, the third constructor argument.
     */
    public final Provider<TrackingRepository> goodieRepositoryProvider;

    /**
     * Supplies the UserTrackingUseCase, the fourth constructor argument.
     */
    public final Provider<UserTrackingUseCase> shoppingListManagerProvider;

    public final Provider<Context> contextProvider;

    public GiftListStoreProvider(Provider<AppConfigRepository> appRepositoryProvider, Provider<TrackingUrlInteractor> userPreferencesProvider, Provider<TrackingRepository> goodieRepositoryProvider, Provider<UserTrackingUseCase> shoppingListManagerProvider, Provider<Context> contextProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.goodieRepositoryProvider = goodieRepositoryProvider;
        this.shoppingListManagerProvider = shoppingListManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ProductViewTrackingInteractor get() {
        // Every call asks each Provider again, so whether dependencies are shared between
        // interactors is decided by their bindings, not by this class.
        return newInstance(appRepositoryProvider.get(), userPreferencesProvider.get(), goodieRepositoryProvider.get(), shoppingListManagerProvider.get(), contextProvider.get());
    }

    public static GiftListStoreProvider create(Provider<AppConfigRepository> appRepositoryProvider, Provider<TrackingUrlInteractor> userPreferencesProvider, Provider<TrackingRepository> goodieRepositoryProvider, Provider<UserTrackingUseCase> shoppingListManagerProvider, Provider<Context> contextProvider) {
        return new GiftListStoreProvider(appRepositoryProvider, userPreferencesProvider, goodieRepositoryProvider, shoppingListManagerProvider, contextProvider);
    }

    public static ProductViewTrackingInteractor newInstance(AppConfigRepository appRepository, TrackingUrlInteractor userPreferences, TrackingRepository goodieRepository, UserTrackingUseCase shoppingListManager, Context context) {
        // Parameter order here must match the interactor's constructor.
        return new ProductViewTrackingInteractor(appRepository, userPreferences, goodieRepository, shoppingListManager, context);
    }
}
