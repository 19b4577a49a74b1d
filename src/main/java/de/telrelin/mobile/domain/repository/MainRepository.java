package de.telrelin.mobile.domain.repository;

/**
 * Products and products overviews of the main screens: ProductsOverviewRepository under this name.
 */
public interface MainRepository extends ProductsOverviewRepository {
}
