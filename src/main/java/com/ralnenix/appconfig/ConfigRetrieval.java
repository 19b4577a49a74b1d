/*
 * Fetches a config and reports the outcome to a callback through onSuccess or onFailure instead of
 * a return value.
 */
package com.ralnenix.appconfig;

public interface ConfigRetrieval<T> {
    void requestAppConfig(ConfigRequestCallback<T> callback);

    interface ConfigRequestCallback<T> {
        void onFailure(Throwable ex);

        void onSuccess(T appConfig);
    }
}
