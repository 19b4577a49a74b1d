/*
 * Reads and writes app settings through a key-value PreferenceStore, turning structured values
 * into JSON with JsonParser and back. When a stored value is empty or fails to parse, the getters
 * fall back to a default instance. Menu data comes from two routes. getMenuEntries builds a fixed
 * list from the stored AppConfig and string resources. getMenuConfigs prefers a cached JSON array
 * and otherwise rebuilds configs from bundled asset files named in the AppConfig. There is no
 * in-memory cache, so every getter re-reads storage, and getAppConfig re-parses the stored JSON on
 * each call.
 */
package de.telrelin.mobile.data.repository.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import de.telrelin.mobile.R
import de.telrelin.mobile.data.model.EnvironmentConfig
import de.telrelin.mobile.data.model.JsonParser
import de.telrelin.mobile.data.model.menu.MenuConfigurationModel
import de.telrelin.mobile.data.model.menu.MenuEntryModel
import de.telrelin.mobile.data.repository.datasource.persistence.PreferenceStore
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import de.telrelin.mobile.domain.model.Shop
import de.telrelin.mobile.domain.model.config.AppConfig
import de.telrelin.mobile.domain.model.config.AppGoodie
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig
import de.telrelin.mobile.domain.model.config.MenuConfig
import de.telrelin.mobile.domain.model.config.MenuEntry
import de.telrelin.mobile.presentation.model.DeepLinkUtils

import java.net.URI

import javax.inject.Inject

/**
 * Data source for locally stored configuration.
 */
class LocalConfigDataSource @Inject constructor(
    val storage: PreferenceStore,
    val jsonParser: JsonParser,
    val context: Context
) {
    /**
     * Entries come in a fixed order: the settings link, the optional rate-app link, the config's
     * securityUrls entry, and then optionally a section header followed by the baby name generator
     * link. Each deep link uses the name of the Shop derived from shopUrl as its scheme.
     */
    fun getMenuEntries(): List<MenuEntry> {
        val menuConfig = mutableListOf<MenuEntry>()
        menuConfig.add(
            MenuEntry(
                MenuEntry.Type.LINK,
                context.getString(R.string.nav_settings),
                "${Shop.getShopFromUrl(getAppConfig().shopUrl).name}://${DeepLinkUtils.OPEN_SETTINGS}",
                null
            )
        )
        // When no AppConfig is stored, the default AppConfig() decides this flag and the others
        // below.
        if (getAppConfig().features.inAppFeedbackEnabled) {
            menuConfig.add(
                MenuEntry(
                    MenuEntry.Type.LINK,
                    context.getString(R.string.nav_rate_app),
                    "${Shop.getShopFromUrl(getAppConfig().shopUrl).name}://${DeepLinkUtils.OPEN_IN_APP_RATING}",
                    null
                )
            )
        }
        // This entry is added unconditionally, between the optional rate link and the baby-name
        // block.
        menuConfig.add(getAppConfig().securityUrls)
        if (getAppConfig().features.babyNameGeneratorEnabled) {
            val entry = MenuEntry(
                MenuEntry.Type.LINK,
                context.getString(R.string.nav_baby_name_generator),
                "${Shop.getShopFromUrl(getAppConfig().shopUrl).name}://baby-name-generator",
                null
            )
            // The section header is added before the entry that was built first, so it sits above
            // that entry in the menu.
            menuConfig.add(
                MenuEntry(
                    MenuEntry.Type.SECTION,
                    context.getString(R.string.nav_baby_name_generator_section),
                    null,
                    null
                )
            )
            menuConfig.add(entry)
        }
        return menuConfig
    }

    /**
     * A cached value is used only when it is non-empty and is not the literal "[]". An empty
     * cached array therefore counts as no cache and triggers a rebuild from assets. Rebuilt
     * configs are not written back here; saveMenuConfigs does that separately.
     */
    fun getMenuConfigs(): List<MenuConfig> {
        // use cached values
        val cachedConfig = storage.getString("de.telrelin.mobile.MENU_CONFIGS")
        if (!TextUtils.isEmpty(cachedConfig) && !cachedConfig.equals("[]")) {
            return try {
                jsonParser.parse(cachedConfig!!, Array<MenuConfig>::class.java).toList()
            } catch (e: AppException) {
                // Only an AppException from the cached JSON leads here. An exception thrown during
                // the rebuild still propagates to the caller.
                buildMenuConfigs(appConfig = getAppConfig())
            }
        }
        // no cached values - parse from app config
        val menuConfigs = buildMenuConfigs(appConfig = getAppConfig())
        return menuConfigs
    }

    // Each menu config's entries are read from the bundled asset named by the last path segment of its url
    fun buildMenuConfigs(appConfig: AppConfig): List<MenuConfig> {
        return appConfig.menuConfiguration
            .filterNotNull()
            .mapNotNull { menuConfig ->
                val url = menuConfig.url ?: return@mapNotNull null
                val uri = URI(url)
                val segments = uri.path.split("/")
                val resourceId = segments.last()
                // A config with no url, or whose asset cannot be read, is dropped from the list
                // instead of failing the whole build.
                val resourceString = readAssetFile(resourceId) ?: return@mapNotNull null
                // An AppException from parsing the asset content is not caught in this method.
                val menuEntryModels = jsonParser.parse(resourceString, MenuConfigurationModel::class.java).navigationEntries
                menuConfig.copy(entries = toMenuEntries(menuEntryModels))
            }
            .toList()
    }

    /**
     * Any exception from opening or reading the asset yields null, and use closes the reader in
     * every case.
     */
    fun readAssetFile(fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Conversion recurses through children. A null children list stays null, which keeps a leaf
     * distinct from a node with an empty list.
     */
    fun toMenuEntry(entryModel: MenuEntryModel): MenuEntry {
        return MenuEntry(
            MenuEntry.Type.fromString(entryModel.type),
            entryModel.label,
            entryModel.url,
            entryModel.children?.let { toMenuEntries(it) }
        )
    }

    fun toMenuEntries(entries: List<MenuEntryModel>): List<MenuEntry> {
        return entries.map { toMenuEntry(it) }
    }

    /**
     * Any exception from serializing or storing is silently ignored, so the caller gets no signal
     * that the save failed.
     */
    fun saveMenuConfigs(menuConfigs: List<MenuConfig?>) {
        try {
            storage.putString("de.telrelin.mobile.MENU_CONFIGS", jsonParser.toString(menuConfigs))
        } catch (e: Exception) {
        }
    }

    fun getEnvironmentConfig(microservice: BackendEnv.Microservice): EnvironmentConfig {
        // The microservice argument is not consulted; the result is the selected key (LIVE unless
        // a stand-in back end is set) and its base url.
        val key: BackendEnv.Key = BackendEnv.selectedKey
        // The !! throws a NullPointerException if getEnvBaseUrl has no url for the selected key.
        return EnvironmentConfig(key, BackendEnv.getEnvBaseUrl(key)!!)
    }

    fun saveEnvironmentConfig(
        msSelected: BackendEnv.Microservice,
        envConfig: EnvironmentConfig
    ) {
        val environment: String = jsonParser.toString(envConfig)
        // A selection for a single microservice is not persisted. Only ALL writes the key, and
        // getEnvironmentConfig does not read that key back.
        if (msSelected == BackendEnv.Microservice.ALL) {
            storage.putString("de.telrelin.mobile.BACKEND_ENVIRONMENT_SELECTED", environment)
        }
    }

    /**
     * A null or empty value gives the default AppConfig, and so does an AppException from parsing.
     * Any other exception type propagates.
     */
    fun getAppConfig(): AppConfig {
        val cachedConfig = storage.getString("de.telrelin.mobile.APP_CONFIG")
        if (TextUtils.isEmpty(cachedConfig)) {
            return AppConfig()
        }
        return try {
            jsonParser.parse(cachedConfig!!, AppConfig::class.java)
        } catch (e: AppException) {
            AppConfig()
        }
    }

    /**
     * Only an AppException is swallowed. Other exceptions from serializing or storing reach the
     * caller.
     */
    fun saveAppConfig(appConfiguration: AppConfig) {
        try {
            storage.putString("de.telrelin.mobile.APP_CONFIG", jsonParser.toString(appConfiguration))
        } catch (e: AppException) {
        }
    }

    /**
     * Three states are possible: null when nothing was ever stored, true only for the exact string
     * "true", and false for any other stored string.
     */
    fun getCookieBannerAcceptedFlag(): Boolean? {
        val cached = storage.getString("de.telrelin.mobile.COOKIE_BANNER_ACCEPTED_KEY")
        return cached?.let { it == "true" }
    }

    fun setCookieBannerAccepted(accepted: String) {
        storage.putString("de.telrelin.mobile.COOKIE_BANNER_ACCEPTED_KEY", accepted)
    }

    fun setDeliveryMessageIcon(icon: String?) {
        storage.putString("de.telrelin.mobile.DELIVERY_MESSAGE_ICON", icon)
    }

    fun getDeliveryMessageIcon(): String? {
        return storage.getString("de.telrelin.mobile.DELIVERY_MESSAGE_ICON")
    }

    /**
     * With no stored config, both conditions come from the AppConfig defaults.
     */
    fun shouldOpenFullScreen(): Boolean {
        val appConfig: AppConfig = getAppConfig()
        return (!appConfig.isAppAllowedToStart
                || appConfig.features.fullScreenWebviewEnabled)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // Any Throwable, errors included, makes this return an empty string.
        return try {
            @SuppressLint("HardwareIds") val androidId = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            )
            androidId
        } catch (t: Throwable) {
            ""
        }
    }

    fun getAdvertisingId(): String {
        // The advertising-id lookup does blocking work. A failure of any kind, such as calling it
        // on the main thread or Play services being unavailable, yields an empty string.
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.id
        } catch (t: Throwable) {
            ""
        }
    }

    fun getShopBaseUrl(): String {
        return if (getShop() == Shop.MYTOYS) {
            "https://www.shop-one.example/"
        } else "https://www.shop-two.example/"
    }

    fun getShop(): Shop {
        val appVariant: String = "shopone"
        if (appVariant.isEmpty()) {
            return Shop.MYTOYS
        }
        // Only a variant containing "shoptwo" selects MIRAPODO. Any other non-empty value selects
        // MYTOYS.
        return if (appVariant.contains("shoptwo")) Shop.MIRAPODO else Shop.MYTOYS
    }

    /**
     * Saves each 'category variation' value to storage
     */
    fun saveCategories(categories: Map<String, Int>) {
        // Each map key is written directly as a storage key, so a name that equals another
        // preference key overwrites that preference.
        for ((name, value) in categories) {
            storage.putInt(name, value)
        }
    }

    /**
     * Saves each 'sdk variation' value to storage
     */
    fun saveSdks(sdks: Map<String, Int>) {
        for (sdk in sdks) {
            storage.putInt(sdk.key, sdk.value)
        }
    }

    /**
     * Gets an individual 'category variation' value from storage
     */
    fun getCategoryValue(categoryId: String): Int {
        // A return of -1 means the value was never stored, which makes a stored value of -1
        // indistinguishable from absent.
        return storage.getInt(categoryId, -1)
    }

    /**
     * Gets an individual 'sdk variation' value from storage
     */
    fun getSdkValue(sdkKey: String): Int {
        // As with categories, -1 stands for no stored value.
        return storage.getInt(sdkKey, -1)
    }

    /**
     * Sets whether the Long Cookie variation is enabled
     */
    fun setLongCookieEnabled(isEnabled: Boolean) {
        storage.putBoolean("de.telrelin.mobile.LONG_COOKIE_ENABLED_KEY", isEnabled)
    }

    fun saveKombiShoppingConfig(config: KombiShoppingConfig) {
        try {
            storage.putString(
                "de.telrelin.mobile.KS_CONFIG",
                jsonParser.toString(config)
            )
        } catch (t: AppException) {
        }
    }

    /**
     * This follows the same fallback pattern as getAppConfig: empty storage or an AppException
     * both give a default KombiShoppingConfig.
     */
    fun getKombiShoppingConfig(): KombiShoppingConfig {
        val kombiShoppingValue = storage.getString("de.telrelin.mobile.KS_CONFIG")
        return if (TextUtils.isEmpty(kombiShoppingValue)) {
            KombiShoppingConfig()
        } else try {
            jsonParser.parse(
                kombiShoppingValue!!,
                KombiShoppingConfig::class.java
            )
        } catch (e: AppException) {
            KombiShoppingConfig()
        }
    }

    /**
     * The flag is stored under a key outside this class's "de.telrelin.mobile." prefix. It
     * defaults to false, so the migration counts as not run until
     * setMoveLocalWishlistsToCloudMigrated stores true.
     */
    val isMoveLocalWishlistsToCloudMigrated: Boolean
        get() = storage.getBoolean(
            "COM_OG_BASE_MIGRATIONS#com.ralnenix.app.migrations.MoveLocalWishlistsToCloudMigration",
            false
        )

    fun setMoveLocalWishlistsToCloudMigrated(moved: Boolean) {
        storage.putBoolean(
            "COM_OG_BASE_MIGRATIONS#com.ralnenix.app.migrations.MoveLocalWishlistsToCloudMigration", moved
        )
    }

    /**
     * This reads false until setKombiShoppingFabTutorialShown stores a value.
     */
    fun isKombiShoppingFabTutorialShown(): Boolean {
        return storage.getBoolean(
            "de.telrelin.mobile.KOMBISHOPPING_FAB_TUTORIAL_SHOWN",
            false
        )
    }

    fun setKombiShoppingFabTutorialShown(shown: Boolean) {
        storage.putBoolean(
            "de.telrelin.mobile.KOMBISHOPPING_FAB_TUTORIAL_SHOWN",
            shown
        )
    }

    fun isAppGoodieEnabled(type: AppGoodie.Type): Boolean {
        // The enum name is the storage key; a goodie is on until the config has switched it off
        // (MainPresenter.setAppConfig), so renaming a type turns its flag on again.
        return storage.getBoolean(type.name, true)
    }

    fun setAppGoodieEnabled(type: AppGoodie.Type, enabled: Boolean) {
        storage.putBoolean(type.name, enabled)
    }
}
