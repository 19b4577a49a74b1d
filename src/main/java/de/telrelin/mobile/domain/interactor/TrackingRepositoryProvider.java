/*
 * Injection factory for ProductsOverviewDataInteractor, built from a ProductsOverviewRepository
 * and an Android Context. get() resolves both Providers on every call and forwards them to
 * newInstance; create wraps the two Providers in a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class TrackingRepositoryProvider implements Provider {
    /**
     * Supplies the ProductsOverviewRepository, the first constructor argument.
     */
    public final Provider<ProductsOverviewRepository> dataStoreProvider;

    public final Provider<Context> contextProvider;

    public TrackingRepositoryProvider(Provider<ProductsOverviewRepository> dataStoreProvider, Provider<Context> contextProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ProductsOverviewDataInteractor get() {
        return newInstance(dataStoreProvider.get(), contextProvider.get());
    }

    public static TrackingRepositoryProvider create(Provider<ProductsOverviewRepository> dataStoreProvider, Provider<Context> contextProvider) {
        return new TrackingRepositoryProvider(dataStoreProvider, contextProvider);
    }

    /**
     * Builds the interactor directly, skipping the Providers.
     */
    public static ProductsOverviewDataInteractor newInstance(ProductsOverviewRepository dataStore, Context context) {
        return new ProductsOverviewDataInteractor(dataStore, context);
    }
}
