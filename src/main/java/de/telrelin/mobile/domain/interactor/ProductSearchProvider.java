/*
 * Injection factory for AddProductsToBasketUseCase, built from a UserRepository and an Android
 * Context. get() resolves both Providers on each call and passes the values to newInstance; create
 * wraps the two Providers in a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.UserRepository;

import javax.inject.Provider;

public final class ProductSearchProvider implements Provider {
    public final Provider<UserRepository> shopRepositoryProvider;

    public final Provider<Context> contextProvider;

    public ProductSearchProvider(Provider<UserRepository> shopRepositoryProvider, Provider<Context> contextProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AddProductsToBasketUseCase get() {
        return newInstance(shopRepositoryProvider.get(), contextProvider.get());
    }

    public static ProductSearchProvider create(Provider<UserRepository> shopRepositoryProvider, Provider<Context> contextProvider) {
        return new ProductSearchProvider(shopRepositoryProvider, contextProvider);
    }

    /**
     * Builds the use case straight from ready dependencies, skipping the Providers.
     */
    public static AddProductsToBasketUseCase newInstance(UserRepository shopRepository, Context context) {
        return new AddProductsToBasketUseCase(shopRepository, context);
    }
}
