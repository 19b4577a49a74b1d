/*
 * Reads the app configuration and maps goodie types to enabled flags; the three default methods
 * only forward to getConfig or mapGoodieStates, so implementers need just those two.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppGoodie;

import java.util.Map;

public interface AppConfigInteractor {

    AppConfig getConfig();
    Map<AppGoodie.Type,Boolean> mapGoodieStates(AppConfig config);

    default AppConfig executeConfig() {
        return getConfig();
    }

    default AppConfig getAppConfig() {
        return getConfig();
    }

    default Map<AppGoodie.Type,Boolean> executeGoodiesStatus(AppConfig config) {
        return mapGoodieStates(config);
    }
}
