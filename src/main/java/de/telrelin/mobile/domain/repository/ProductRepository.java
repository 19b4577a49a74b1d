package de.telrelin.mobile.domain.repository;

/**
 * Products as the wishlist and detail use cases read them: ProductsOverviewRepository under this name.
 */
public interface ProductRepository extends ProductsOverviewRepository {
}
