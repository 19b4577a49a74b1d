package de.telrelin.mobile.domain.repository;

/**
 * The shop session's cookies: the session repository under the name the interactors use.
 */
public interface CookiesRepository extends ShopRepository {
}
