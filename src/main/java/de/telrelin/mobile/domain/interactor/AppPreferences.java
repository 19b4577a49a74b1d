/*
 * Contract for reading and changing app settings. loadState reports stored values back through a
 * PreferencesListener instead of returning them.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.config.AppGoodie;

public interface AppPreferences {
    void setNotificationsEnabled(boolean enabled);

    String getDeviceId();

    boolean isTrackingEnabled();

    void setDarkModeEnabled(boolean enabled);

    void applyGoodie(AppGoodie appGoodie);

    void loadState(PreferencesListener listener);

    /**
     * Receiver for loadState. AppPreferencesImpl calls onLocaleSelected first and then
     * onShopSelected, once each per loadState call.
     */
    interface PreferencesListener {
        void onLocaleSelected(String locale);

        void onShopSelected(Shop shop);
    }
}
