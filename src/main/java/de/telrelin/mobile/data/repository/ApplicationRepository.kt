/*
 * Backs the app-wide repository interface by passing each call to one of three sources: the local
 * config source for stored config, menus, shop and flags; the cached store for config changes,
 * refresh signals and the enabled and loading flags; and the realtime source for live boolean
 * values. setAppConfig saves the new config, posts an old/new change and triggers a refresh. That
 * wakes the LiveData built by observeLoading and observeMenuConfigs, which then recompute.
 * updateMenuItem merges one menu into the stored list under a lock and also triggers a refresh, so
 * menu observers re-read the stored list.
 */
package de.telrelin.mobile.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.telrelin.mobile.data.model.EnvironmentConfig
import de.telrelin.mobile.data.repository.datasource.AppConfigStore
import de.telrelin.mobile.data.repository.datasource.FirebaseRealtimeDataSource
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.app.AppConfigChange
import de.telrelin.mobile.domain.model.app.BooleanRealTimeDataChange
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.config.AppGoodie
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class ApplicationRepository @Inject constructor(private val applicationLocalDatasource: LocalConfigDataSource,
                                                private val applicationCachedDataSource: AppConfigStore,
                                                private val firebaseRealtimeDataSource: FirebaseRealtimeDataSource) : de.telrelin.mobile.domain.repository.AccountRepository {

    /**
     * Guards the read-modify-write of the stored menu list in updateMenuItem, so two concurrent
     * updates cannot each save a list that drops the other's change.
     */
    private val lock = Any()

    override fun setAppReady(alreadyLaunched: Boolean) {
        applicationLocalDatasource.setLongCookieEnabled(alreadyLaunched)
    }

    override fun getTrackingBaseUrl(): String? {
        return applicationLocalDatasource.getDeliveryMessageIcon()
    }

    override fun isDebugMode(): Boolean {
        return applicationLocalDatasource.isKombiShoppingFabTutorialShown()
    }

    override fun setDebugMode(enabled: Boolean) {
        applicationLocalDatasource.setKombiShoppingFabTutorialShown(enabled)
    }

    override fun setKombiShoppingConfig(ksconfig: KombiShoppingConfig) {
        applicationLocalDatasource.saveKombiShoppingConfig(ksconfig)
    }

    override fun observeMaintenanceMode(): LiveData<Boolean> {
        return firebaseRealtimeDataSource.getDatabaseEnabled()
    }

    override fun setMaintenanceMode(enabled: Boolean) {
        applicationCachedDataSource.setEnabled(enabled)
    }

    override fun getAppConfig(): LiveData<AppConfigChange> {
        return applicationCachedDataSource.observeConfigChanges()
    }

    /**
     * Only saves the stage and URL as the environment config for the chosen microservice, then
     * calls onComplete on the calling thread; nothing is fetched.
     */
    override fun fetchConfigValue(msSelected: BackendEnv.Microservice, stage: BackendEnv.Key, environmentUrl: String, callback: AppConfigRepository.AppConfigCallback){
        applicationLocalDatasource.saveEnvironmentConfig(msSelected, EnvironmentConfig(stage, environmentUrl))
        callback.onComplete()
    }

    override fun setAppConfig(appConfiguration: AppConfig) {
        // Read before the save so the posted change carries both the previous and the new config.
        val oldConfig = applicationLocalDatasource.getAppConfig()
        applicationLocalDatasource.saveAppConfig(appConfiguration)
        applicationCachedDataSource.postConfigChange(AppConfigChange(oldConfig, appConfiguration))//Needs to trigger observers. They will block network calls if necessary
        // The menus are built from the app config, so their observers re-read them.
        applicationCachedDataSource.triggerRefresh()
    }

    override fun setUpdateRequired(updateRequired: Boolean) {
        applicationCachedDataSource.setLoading(updateRequired)
    }

    override fun getShop(): Shop {
        return applicationLocalDatasource.getShop()
    }

    override fun clearCache() {
        firebaseRealtimeDataSource.updateDatabaseState()
    }

    override fun updateMenuItem(menuConfig: MenuConfig, position: Int) {
        // An invalid config leaves the stored list untouched, but the refresh below still fires.
        if (menuConfig != MenuConfig.INVALID_MENU_CONFIG) {
            synchronized(lock) {
                val oldConfig = applicationLocalDatasource.getMenuConfigs()
                // Sized so that position fits; slots without a config stay null
                val newConfig = arrayOfNulls<MenuConfig>(maxOf(position + 1, oldConfig.size)).toMutableList()
                // Example: with 2 stored configs and position 4, the list has size 5: slots 0 and
                // 1 are copied, slots 2 and 3 stay null, and slot 4 gets the new config.
                oldConfig.forEachIndexed { index, config -> newConfig[index] = config }
                newConfig[position] = menuConfig
                applicationLocalDatasource.saveMenuConfigs(newConfig.toList())
            }
        }
        // Outside the lock and the invalid-config check, so menu observers re-read on every call.
        applicationCachedDataSource.triggerRefresh()
    }

    override fun setMenuVisible(visible: Boolean) {
        return applicationLocalDatasource.setMoveLocalWishlistsToCloudMigrated(visible)
    }

    override fun getAppVersion(): String {
        return applicationLocalDatasource.getShopBaseUrl()
    }

    override fun observeNetworkState(): LiveData<Boolean> {
        return applicationCachedDataSource.getLoadingState()
    }

    override fun getNotificationsEnabled(): Boolean? {
        return applicationLocalDatasource.getCookieBannerAcceptedFlag()
    }

    override fun setLanguage(language: String?) {
        applicationLocalDatasource.setDeliveryMessageIcon(language)
    }

    override fun isFirstLaunch(): Boolean {
        return applicationCachedDataSource.isEnabled()
    }

    override fun observeRealTimeData(key: String): MutableLiveData<BooleanRealTimeDataChange> {
        return firebaseRealtimeDataSource.observeValue(key)
    }

    override fun observeLoading(): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        val appConfig = getCurrentAppConfig()
        // Calls are blocked when the app may not start or the full-screen webview is on; for
        // example, allowed = true and webview = false gives false.
        val hasToBlockNetworkCalls = !appConfig.isAppAllowedToStart || appConfig.features.fullScreenWebviewEnabled
        // Set from the stored config right away, so an observer gets a value before any change is
        // posted.
        result.value = hasToBlockNetworkCalls

        // Each call builds a new mediator with its own observer; later posted changes replace the
        // initial value.
        result.addSource(getAppConfig(), AppConfigObserver(result))
        return result
    }

    override fun isGoodieEnabled(type: AppGoodie.Type): Boolean {
        return applicationLocalDatasource.isAppGoodieEnabled(type)
    }

    override fun observeMenuConfigs(): LiveData<List<MenuConfig>> {
        val result = MediatorLiveData<List<MenuConfig>>()
        // No initial value is set, so this emits only once the refresh source holds or posts a
        // value.
        result.addSource(applicationCachedDataSource.observeRefresh(), MenuConfigObserver(result, this))
        return result
    }

    override fun setGoodieEnabled(type: AppGoodie.Type, enabled: Boolean) {
        applicationLocalDatasource.setAppGoodieEnabled(type, enabled = enabled)
    }

    override fun getCurrentAppConfig(): AppConfig {
        return applicationLocalDatasource.getAppConfig()
    }

    override fun getKombiShoppingConfig(): KombiShoppingConfig {
        return applicationLocalDatasource.getKombiShoppingConfig()
    }

    /**
     * Skips null changes and changes without a new config, which keeps the last emitted value.
     */
    class AppConfigObserver(private val result: MediatorLiveData<Boolean>): Observer<AppConfigChange> {
        override fun onChanged(change: AppConfigChange?) {
            if (change == null) return
            val newConfig = change.newConfig ?: return
            val hasToBlockNetworkCalls = !newConfig.isAppAllowedToStart || newConfig.features.fullScreenWebviewEnabled
            result.value = hasToBlockNetworkCalls
        }
    }

    /**
     * Ignores the refresh payload and re-reads the stored menu list. It drops the null slots that
     * updateMenuItem pads in, and appends the shared menu entries to each menu's own entries, with
     * null entries treated as empty. For example, stored [A, null, B] emits two menus.
     */
    class MenuConfigObserver(private val result: MediatorLiveData<List<MenuConfig>>,private val repository: ApplicationRepository): Observer<Unit> {

        override fun onChanged(unit: Unit?) {
            result.value = repository.applicationLocalDatasource.getMenuConfigs().filterNotNull().map { menuConfig ->
                menuConfig.copy(
                        entries = menuConfig.entries.orEmpty() + repository.applicationLocalDatasource.getMenuEntries()
                )
            }
        }
    }
}
