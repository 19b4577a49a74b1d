/*
 * Declares user data access: user info as LiveData or fetched for a given session, login state and
 * user info changes as LiveData, wishlists, session refresh, logout, and basket adds reported
 * through AddToBasketCallback. DefaultImpls offers a static way to call getUserInfo with a default
 * session.
 */
package de.telrelin.mobile.domain.repository;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.telrelin.mobile.data.model.user.AddToBasketResponse;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.Wishlist;
import de.telrelin.mobile.domain.model.app.UserInfoChange;
import de.telrelin.mobile.domain.model.user.UserInfo;
import de.telrelin.mobile.domain.model.user.UserSessionData;

import java.util.List;

public interface UserRepository {

    interface AddToBasketCallback {
        /**
         * Reports a product count together with the AddToBasketResponse.
         */
        void onAdded(int productCount, AddToBasketResponse response);
        void onError(AppException error);
    }

    LiveData<UserInfo> getUserInfo(boolean refresh, UserSessionData sessionData) throws AppException;

    void setUserPreference(String key, String value);

    UserSessionData getUserSession();
    UserInfo fetchUserInfo(UserSessionData newSessionData);
    void logout();

    LiveData<Boolean> observeLoginState();

    UserSessionData getCurrentSession();

    LiveData<UserInfoChange> observeUserInfoChanges();

    List<Wishlist> getWishlists();

    void addToBasket(String articleGroupSku, AddToBasketCallback callback);
    void addProductsToBasket(List<String> products, AddToBasketCallback callback);

    void refreshSession();

    final class DefaultImpls {
        // Applies the default session (null) when bit 2 of the mask is set
        public static LiveData getUserInfo$default(UserRepository repository, boolean refresh, UserSessionData sessionData, int mask, Object handler) throws AppException {
            // A non-null handler is rejected before the repository is called, so only a null
            // handler reaches getUserInfo.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserInfo");
            }
            // Example: mask 2 or 3 passes null whatever session was given, while mask 0 or 1
            // passes the session through unchanged.
            return repository.getUserInfo(refresh, (mask & 2) != 0 ? null : sessionData);
        }
    }
}
