package de.telrelin.mobile.domain.repository;

/**
 * The user's wishlists: WishlistRepository under this name.
 */
public interface WishlistsRepository extends WishlistRepository {
}
