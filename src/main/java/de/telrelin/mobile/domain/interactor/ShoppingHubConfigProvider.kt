/*
 * Supplies the shopping hub's tab configuration only when the current app config enables that
 * feature, and returns null otherwise. When the feature is on, it reads the full tab config and
 * returns a new config that holds only the tabs pointing at other shops.
 */
package de.telrelin.mobile.domain.interactor

import de.telrelin.mobile.domain.model.config.KombiShoppingConfig
import de.telrelin.mobile.domain.repository.AppConfigRepository
import javax.inject.Inject

class ShoppingHubConfigProvider @Inject constructor (
    private val applicationRepository: AppConfigRepository
) : KombiShoppingConfigUseCase {
    override fun execute(): KombiShoppingConfig? {
        val config = applicationRepository.getCurrentAppConfig()
        if(config.features.shoppingHub) {
            val tabConfig = applicationRepository.getKombiShoppingConfig()
            return filterTabsByShopUrl(tabConfig, config.shopUrl)
        }
        else
            return null
    }

    // Keeps only the tabs whose URL does not contain the current shop URL.
    private fun filterTabsByShopUrl(config: KombiShoppingConfig, shopUrl: String): KombiShoppingConfig {
        val filteredConfig = KombiShoppingConfig()
        filteredConfig.tabs = mutableListOf<KombiShoppingConfig.Tab>()
        for(tab in config.tabs) {
            var tabShopUrl = tab.shopURL
            // Tabs with no URL are dropped. The others get a trailing slash, e.g. x.de becomes
            // x.de/, so a shopUrl ending in a slash can still match them.
            if(tabShopUrl != null) {
                if (tabShopUrl.endsWith("/").not())
                    tabShopUrl += "/"

                if (tabShopUrl.contains(shopUrl).not()) {
                    filteredConfig.tabs += tab
                }
            }
        }
        return filteredConfig
    }
}
