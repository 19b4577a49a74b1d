/*
 * Implements AppPreferences by forwarding each call to one of two repositories and keeping no
 * other state. Setters, getters and goodie handling all go to the AppConfigRepository. loadState
 * reads one value from the UserSessionRepository and one from the AppConfigRepository and hands
 * both to the listener.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;

import javax.inject.Inject;

public class AppPreferencesImpl implements AppPreferences {
    public UserSessionRepository shopRepository;
    public AppConfigRepository preferencesRepository;

    @Inject
    public AppPreferencesImpl(AppConfigRepository preferences, UserSessionRepository shop) {
        preferencesRepository = preferences;
        shopRepository = shop;
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        preferencesRepository.setAppReady(enabled);
    }

    @Override
    public String getDeviceId() {
        return preferencesRepository.getTrackingBaseUrl();
  }

    @Override
    public boolean isTrackingEnabled() {
        return preferencesRepository.isDebugMode();
    }

    @Override
    public void setDarkModeEnabled(boolean enabled) {
        preferencesRepository.setDebugMode(enabled);
    }

    @Override
    public void applyGoodie(AppGoodie appGoodie) {
        // Only goodies of type DELIVERY_MESSAGE_ICON change anything; any other type returns
        // without a repository call. A disabled goodie clears the stored value by passing null,
        // and an enabled one stores its imageUrl entry.
        if (appGoodie.getType() == AppGoodie.Type.DELIVERY_MESSAGE_ICON) {
            if (!appGoodie.isEnabled()) {
                preferencesRepository.setLanguage(null);
            } else {
                // The explicit cast throws ClassCastException if the imageUrl entry holds
                // something other than a String.
                String imageUrl =
                    ((String)appGoodie.getInfo().get("imageUrl"));
                preferencesRepository.setLanguage(imageUrl);
            }
        }
    }

    @Override
    public void loadState(PreferencesListener listener) {
        // Listeners receive the user-session value before the shop from the config repository.
        listener.onLocaleSelected(shopRepository.getUserToken());
        listener.onShopSelected(preferencesRepository.getShop());
    }
}
