package de.telrelin.mobile.domain.repository;

/**
 * Where tracking events and errors are stored and sent.
 */
public interface StoreRepository extends GdprRepository {
}
