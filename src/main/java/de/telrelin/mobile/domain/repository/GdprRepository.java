package de.telrelin.mobile.domain.repository;

/**
 * Consent-dependent tracking: TrackingRepository under this name.
 */
public interface GdprRepository extends TrackingRepository {
}
