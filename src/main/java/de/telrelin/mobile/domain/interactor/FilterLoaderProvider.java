/*
 * Injection factory for ProductsPageInteractor, which depends on a ProductsOverviewRepository, a
 * ProductFilterInteractor, a CategoryApplier and an Android Context. get() resolves all four
 * Providers on each call and passes the values to newInstance in constructor order; create builds
 * the factory from the Providers and newInstance builds the interactor from ready values.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Provider;

public final class FilterLoaderProvider implements Provider {
    public final Provider<ProductsOverviewRepository> filterStoreProvider;

    public final Provider<ProductFilterInteractor> filterInteractorProvider;

    public final Provider<CategoryApplier> categoryApplierProvider;

    public final Provider<Context> contextProvider;

    public FilterLoaderProvider(Provider<ProductsOverviewRepository> filterStoreProvider, Provider<ProductFilterInteractor> filterInteractorProvider, Provider<CategoryApplier> categoryApplierProvider, Provider<Context> contextProvider) {
        this.filterStoreProvider = filterStoreProvider;
        this.filterInteractorProvider = filterInteractorProvider;
        this.categoryApplierProvider = categoryApplierProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ProductsPageInteractor get() {
        // The filter interactor and category applier come from Providers typed by interface, so
        // their implementations are chosen by the bindings, not here.
        return newInstance(filterStoreProvider.get(), filterInteractorProvider.get(), categoryApplierProvider.get(), contextProvider.get());
    }

    public static FilterLoaderProvider create(Provider<ProductsOverviewRepository> filterStoreProvider, Provider<ProductFilterInteractor> filterInteractorProvider, Provider<CategoryApplier> categoryApplierProvider, Provider<Context> contextProvider) {
        return new FilterLoaderProvider(filterStoreProvider, filterInteractorProvider, categoryApplierProvider, contextProvider);
    }

    public static ProductsPageInteractor newInstance(ProductsOverviewRepository filterStore, ProductFilterInteractor filterInteractor, CategoryApplier categoryApplier, Context context) {
        // Order must follow the constructor: store, filter interactor, category applier, context.
        return new ProductsPageInteractor(filterStore, filterInteractor, categoryApplier, context);
    }
}
