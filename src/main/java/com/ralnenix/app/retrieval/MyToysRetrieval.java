/*
 * Loads two configs through the async runner. requestAppConfig reads from the current
 * environment's app config URL, and getShoppingHubConfig reads from the kombiShopUrl of the config
 * manager's current app config. Both use download inside doInBackground, and both report failure
 * or cancellation through their callback's error method. The config manager is set in onCreate and
 * cleared in onDestroy; outside that span, the shopping hub URL comes from a freshly built config.
 */
package com.ralnenix.app.retrieval;

import com.google.gson.Gson;
import com.ralnenix.app.ApiEnvironment;
import com.ralnenix.app.ConfigType;
import com.ralnenix.app.ResultCallback;
import com.ralnenix.app.async.AsyncRunner;
import com.ralnenix.app.core.MyToysAppConfig;
import com.ralnenix.app.core.kombishopping.ShoppingHubConfigLoader;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.appconfig.ConfigRetrieval;
import com.ralnenix.base.EnvironmentUrlConfig;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CancellationException;

/**
 * Fetches the app config from the selected environment's config URL, and the shopping hub config
 * from the URL that the app config names.
 */
public class MyToysRetrieval implements ConfigRetrieval<MyToysAppConfig>, ShoppingHubConfigLoader, LifecycleComponent {

    public final EnvironmentUrlConfig<ConfigType, ApiEnvironment> environmentConfig;
    public final AsyncRunner asyncRunner;
    /**
     * Non-null only between onCreate and onDestroy.
     */
    public ConfigManager<MyToysAppConfig> configManager;

    public MyToysRetrieval(EnvironmentUrlConfig<ConfigType, ApiEnvironment> environmentConfig, AsyncRunner asyncRunner) {
        this.environmentConfig = environmentConfig;
        this.asyncRunner = asyncRunner;
    }

    /**
     * Reads the JSON document at url into an instance of type; runs on the calling thread.
     */
    public static <T> T download(String url, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts are 15000 ms, so connecting, and each read, waits at most 15 seconds
            // before a SocketTimeoutException, which is an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            // Only 2xx codes pass; for example, a 404 or a 500 throws, and the message carries the
            // code and the URL.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson gives null for an empty body; that becomes an IOException here, so callers
                // never receive a null result.
                T result = new Gson().fromJson(reader, type);
                if (result == null) {
                    throw new IOException("empty response from " + url);
                }
                return result;
            }
        } finally {
            // Runs on every exit, after the reader is closed, including the paths that throw.
            connection.disconnect();
        }
    }

    @Override
    public void requestAppConfig(final ConfigRequestCallback<MyToysAppConfig> callback) {
        // Resolved on the calling thread before the task starts. If the environment has no app
        // config URL, getUrl throws IllegalStateException here, not through the callback.
        final String url = environmentConfig.getUrl(ConfigType.APP_CONFIG);
        asyncRunner.execute(new AsyncRunner.BackgroundTask<MyToysAppConfig>() {
            @Override
            public MyToysAppConfig doInBackground() throws Exception {
                return download(url, MyToysAppConfig.class);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onCancelled(MyToysAppConfig result) {
                // Cancellation is reported as a failure that carries the URL, so callers see only
                // success or failure.
                callback.onFailure(new CancellationException(url));
            }

            @Override
            public void onPostExecuteOnMainThread(MyToysAppConfig result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getShoppingHubConfig(final ResultCallback<ShoppingHubConfig> callback) {
        MyToysAppConfig appConfig = configManager == null ? null : configManager.getAppConfig();
        // The URL is fixed when the request starts; a config delivered later does not change a
        // request already running.
        final String url = appConfig != null ? appConfig.kombiShopUrl : new MyToysAppConfig().kombiShopUrl;
        asyncRunner.execute(new AsyncRunner.BackgroundTask<ShoppingHubConfig>() {
            @Override
            public ShoppingHubConfig doInBackground() throws Exception {
                return download(url, ShoppingHubConfig.class);
            }

            @Override
            public void onFailure(Throwable t) {
                // The error paths and the success path all pass the URL back, so the caller can
                // tell which address the result came from.
                callback.onError(t, url);
            }

            @Override
            public void onCancelled(ShoppingHubConfig result) {
                callback.onError(new CancellationException(url), url);
            }

            @Override
            public void onPostExecuteOnMainThread(ShoppingHubConfig result) {
                callback.onSuccess(result, url);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(ServiceContainer container) {
        // The container returns a raw ConfigManager, which is why the unchecked warning is
        // suppressed.
        configManager = container.get(ConfigManager.class);
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        configManager = null;
    }
}
