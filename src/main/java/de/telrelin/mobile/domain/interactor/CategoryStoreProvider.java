/*
 * Injection factory for SetCarouselProductsInteractor, built from a ProductsOverviewRepository and
 * an Android Context. get() resolves both Providers on every call and forwards to newInstance;
 * create builds this factory from the two Providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class CategoryStoreProvider implements Provider {
    public final Provider<ProductsOverviewRepository> filterStoreProvider;

    public final Provider<Context> contextProvider;

    public CategoryStoreProvider(Provider<ProductsOverviewRepository> filterStoreProvider, Provider<Context> contextProvider) {
        this.filterStoreProvider = filterStoreProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SetCarouselProductsInteractor get() {
        return newInstance(filterStoreProvider.get(), contextProvider.get());
    }

    public static CategoryStoreProvider create(Provider<ProductsOverviewRepository> filterStoreProvider, Provider<Context> contextProvider) {
        return new CategoryStoreProvider(filterStoreProvider, contextProvider);
    }

    /**
     * Builds the interactor straight from ready dependencies, skipping the Providers.
     */
    public static SetCarouselProductsInteractor newInstance(ProductsOverviewRepository filterStore, Context context) {
        return new SetCarouselProductsInteractor(filterStore, context);
    }
}
