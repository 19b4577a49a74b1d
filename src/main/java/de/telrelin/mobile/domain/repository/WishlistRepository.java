/*
 * Declares wishlist storage tied to a user session. It covers observing lists live or from cache,
 * loading single lists, saving, creating, updating and removing lists, adding and removing
 * products, and moving or merging lists between sessions. All methods but observeWishlistsCache
 * and clearWishlists take a UserSessionData and declare AppException. DefaultImpls offers a static
 * way to call getWishlistById with a default refresh flag.
 */
package de.telrelin.mobile.domain.repository;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.Wishlist;
import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.WishlistProduct;
import de.telrelin.mobile.domain.model.user.UserSessionData;

import java.util.List;

public interface WishlistRepository {

    LiveData<List<Wishlist>> observeWishlists(UserSessionData userSession, boolean fetchNow) throws AppException;
    LiveData<List<Wishlist>> observeWishlistsCache();

    LiveData<Wishlist> getWishlistById(String wishlistId, Wishlist.Type wishlistType, UserSessionData userSession, boolean refresh) throws AppException;
    Wishlist fetchWishlist(Wishlist wishlist, UserSessionData userSession) throws AppException;
    Wishlist getWishlist(String wishlistId, UserSessionData userSession) throws AppException;
    void clearWishlists();

    Wishlist saveWishlist(Wishlist wishlist, UserSessionData defaultSession) throws AppException;
    Wishlist createWishlist(Wishlist newWishlist, UserSessionData newSession) throws AppException;
    Wishlist updateWishlist(Wishlist wishlist, UserSessionData newSession) throws AppException;

    void addProductsToWishlist(String wishlistId, List<WishlistProduct> products, UserSessionData newSession) throws AppException;
    void addProductToWishlist(Wishlist wishlist, CarouselProduct product, UserSessionData newSession) throws AppException;

    void removeWishlist(String wishlistId, UserSessionData session) throws AppException;

    void deleteProductFromWishlist(String id, String articleGroupSku, String articleSku, UserSessionData newSession) throws AppException;

    /**
     * Takes a source session and a target session.
     */
    void transferWishlists(UserSessionData fromSession, UserSessionData toSession) throws AppException;

    List<Wishlist> mergeWishlists(List<Wishlist> wishlists, UserSessionData defaultSession) throws AppException;

    final class DefaultImpls {
        // Applies the default refresh (false) when bit 8 of the mask is set
        public static LiveData getWishlistById$default(WishlistRepository repository, String wishlistId, Wishlist.Type wishlistType, UserSessionData userSession, boolean refresh, int mask, Object handler)
                throws AppException {
            // A non-null handler throws UnsupportedOperationException, so the repository call
            // below is reached only with a null handler.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWishlistById");
            }
            // Only bit 8 matters: mask 8 or 9 forces refresh to false even when true was passed,
            // while mask 0 or 7 keeps the caller's value.
            return repository.getWishlistById(wishlistId, wishlistType, userSession, (mask & 8) != 0 ? false : refresh);
        }
    }
}
