package de.telrelin.mobile.domain.repository;

/**
 * Teasers: TeasersRepository under this name.
 */
public interface TeaserRepository extends TeasersRepository {
}
