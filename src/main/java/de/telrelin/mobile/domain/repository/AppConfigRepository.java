/*
 * Declares the app configuration store. It offers LiveData streams for config changes, menu
 * entries, network, maintenance and loading state, synchronous getters for the current config,
 * shop, version and flags, and setters that change that state. Remote values are requested through
 * fetchConfigValue, which signals completion through AppConfigCallback instead of returning the
 * value.
 */
package de.telrelin.mobile.domain.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.app.AppConfigChange;
import de.telrelin.mobile.domain.model.app.BooleanRealTimeDataChange;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppGoodie;
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig;
import de.telrelin.mobile.domain.model.config.MenuConfig;

import java.util.List;

public interface AppConfigRepository {

    /**
     * Signals only that a fetch finished; it carries neither the value nor an error.
     */
    interface AppConfigCallback {
        void onComplete();
    }

    LiveData<AppConfigChange> getAppConfig();
    LiveData<List<MenuConfig>> observeMenuConfigs();
    LiveData<Boolean> observeNetworkState();
    LiveData<Boolean> observeMaintenanceMode();
    LiveData<Boolean> observeLoading();

    AppConfig getCurrentAppConfig();
    KombiShoppingConfig getKombiShoppingConfig();
    String getAppVersion();
    String getTrackingBaseUrl();
    Shop getShop();
    boolean isGoodieEnabled(AppGoodie.Type goodie);
    Boolean getNotificationsEnabled();
    boolean isDebugMode();
    boolean isFirstLaunch();
    void setMenuVisible(boolean visible);
    void updateMenuItem(MenuConfig item, int badgeCount);
    void setAppConfig(AppConfig appConfig);
    void setGoodieEnabled(AppGoodie.Type type, boolean enabled);
    void setKombiShoppingConfig(KombiShoppingConfig config);
    void setMaintenanceMode(boolean enabled);
    void setUpdateRequired(boolean required);
    void setAppReady(boolean ready);
    void setDebugMode(boolean debugMode);
    void setLanguage(String language);
    /**
     * Unlike the observe methods above, it returns a MutableLiveData and takes a config URL on
     * each call.
     */
    MutableLiveData<BooleanRealTimeDataChange> observeRealTimeData(String dataConfigUrl);
    void clearCache();
    void fetchConfigValue(BackendEnv.Microservice microservice, BackendEnv.Key key, String defaultValue, AppConfigCallback callback);
}
