/*
 * Validates an environment key and, if it passes, asks the AppConfigRepository to fetch
 * configuration from that environment's base URL. Each of the three checks reports onError and
 * returns at once, so nothing is fetched after a failure. Success is reported only from the
 * repository's completion callback, not from this method itself.
 */
package de.telrelin.mobile.domain.interactor;

import android.text.TextUtils;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Inject;

public class EnvironmentSelectorImpl implements EnvironmentSelector {
    public AppConfigRepository preferencesRepository;

    @Inject
    public EnvironmentSelectorImpl(AppConfigRepository preferencesRepository) {
        this.preferencesRepository = preferencesRepository;
    }

    @Override
    public void selectEnvironment(String envKey, String microserviceKey,
                                  EnvironmentCallback callback) {
        // Empty or null keys are rejected before any lookup; TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(envKey)) {
            callback.onError(new AppException("No environment specified"));
            return;
        }

        BackendEnv.Key key = BackendEnv.Key.getKey(envKey);
        // An UNKNOWN key is rejected before a base URL is looked up.
        if (key.equals(BackendEnv.Key.UNKNOWN)) {
            callback.onError(new AppException("Unknown environment specified"));
            return;
        }

        // The fetch below always uses Microservice.ALL.
        BackendEnv.Microservice service = BackendEnv.Microservice.ALL;

        String environmentUrl = BackendEnv.getEnvBaseUrl(key);
        // A key can be valid yet map to no base URL; an empty or null URL is reported as its own
        // error.
        if (TextUtils.isEmpty(environmentUrl)) {
            callback.onError(new AppException("Wrong environment URL specified"));
            return;
        }

        // onSuccess runs only when the repository calls this lambda, so its timing and thread are
        // up to the repository.
        preferencesRepository.fetchConfigValue(service, key, environmentUrl, () -> callback.onSuccess());
    }
}
