/*
 * Offers getters only. The config and the shop are returned as they are, while the menus come as
 * LiveData so observers are notified of changes.
 */
package de.telrelin.mobile.domain.repository;

import androidx.lifecycle.LiveData;

import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.MenuConfig;

import java.util.List;

/**
 * The current app config, the shop and the menus built from the config.
 */
public interface ApplicationRepository {
    AppConfig getAppConfig();

    LiveData<List<MenuConfig>> getMenuConfigs();

    Shop getShop();
}
