/*
 * Callback contract for handing a loaded AppConfig to whatever consumes it.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.config.AppConfig;

public interface AppConfigReceiver {
    void receiveConfig(AppConfig appConfig);
}
