package de.telrelin.mobile.domain.repository;

/**
 * The app's settings and config as the account screens see them: AppConfigRepository under this name.
 */
public interface AccountRepository extends AppConfigRepository {
}
