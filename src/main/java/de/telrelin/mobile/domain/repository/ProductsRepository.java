package de.telrelin.mobile.domain.repository;

/**
 * Product lists and carousels: ProductsOverviewRepository under this name.
 */
public interface ProductsRepository extends ProductsOverviewRepository {
}
