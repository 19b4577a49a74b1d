/*
 * Declares session state storage. It covers login state, session changes and logout as LiveData,
 * saving of session cookie, user token and tracking ID, and per-shop cookies. It also has getters
 * for request headers, tracking headers, user token, session ID and session data.
 */
package de.telrelin.mobile.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.app.AppCookie;
import de.telrelin.mobile.domain.model.user.UserSessionChange;
import de.telrelin.mobile.domain.model.user.UserSessionData;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public interface UserSessionRepository {

    LiveData<Boolean> observeLoggedIn();

    void setLoggedIn(boolean isLoggedIn);

    LiveData<UserSessionChange> observeSessionChanges();

    /**
     * Only trackingId is marked non-null; the cookie and token carry no annotation.
     */
    void saveSession(String sessionCookie,
                     String userToken,
                     @NonNull String trackingId);

    void setCookies(List<AppCookie> cookies);

    List<AppCookie> getCookiesForShop(Shop shop);

    void checkSessionChange();

    Map<String, String> getRequestHeaders();

    Map<String, String> getTrackingHeaders();

    String getUserToken();

    String getSessionId();

    LiveData<Unit> observeLogout();

    UserSessionData getUserSession();
}
