package de.telrelin.mobile.domain.repository;

/**
 * The shop session's cookies, including the tracking id cookie.
 */
public interface CookiesRepository extends UserSessionRepository {
    String getTrackingIdCookie();
}
