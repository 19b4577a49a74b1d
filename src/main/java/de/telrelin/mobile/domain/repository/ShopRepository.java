package de.telrelin.mobile.domain.repository;

/**
 * The shop session (cookies, user token): UserSessionRepository under this name.
 */
public interface ShopRepository extends UserSessionRepository {
}
