/*
 * Contract for switching the backend environment by key. The outcome is reported through an
 * EnvironmentCallback instead of a return value.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.exceptions.AppException;

public interface EnvironmentSelector {
    void selectEnvironment(String envKey, String microserviceKey,
                           EnvironmentCallback callback);

    /**
     * Exactly one of these methods is expected per selectEnvironment call: onSuccess, or onError
     * with the reason.
     */
    interface EnvironmentCallback {
        void onSuccess();
        void onError(AppException exception);
    }
}
