/*
 * Performs the two downloads this shop needs. The app config comes from the APP_CONFIG URL of the
 * environment config. The shopping hub config comes from the kombiShopUrl of the app config the
 * config manager currently holds. Both run in the background on the async runner and report back
 * through their callbacks, with a cancellation turned into an error. The config manager is looked
 * up in onCreate and dropped in onDestroy.
 */
package com.ralnenix.app.core.mirapodo;

import com.ralnenix.app.ApiEnvironment;
import com.ralnenix.app.ConfigType;
import com.ralnenix.app.ResultCallback;
import com.ralnenix.app.async.AsyncRunner;
import com.ralnenix.app.core.kombishopping.ShoppingHubConfigLoader;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.app.retrieval.MyToysRetrieval;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.appconfig.ConfigRetrieval;
import com.ralnenix.base.EnvironmentUrlConfig;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;

import java.util.concurrent.CancellationException;

/**
 * Fetches this shop's app config from the selected environment, and the shopping hub config from
 * the URL that the app config names.
 */
public class MirapodoRetrieval implements ConfigRetrieval<MirapodoAppConfig>, ShoppingHubConfigLoader, LifecycleComponent {

    public final EnvironmentUrlConfig<ConfigType, ApiEnvironment> environmentConfig;
    public final AsyncRunner asyncRunner;
    /**
     * This is set only between onCreate and onDestroy, and getShoppingHubConfig treats null as
     * having no app config.
     */
    public ConfigManager<MirapodoAppConfig> configManager;

    public MirapodoRetrieval(EnvironmentUrlConfig<ConfigType, ApiEnvironment> environmentConfig, AsyncRunner asyncRunner) {
        this.environmentConfig = environmentConfig;
        this.asyncRunner = asyncRunner;
    }

    @Override
    public void requestAppConfig(final ConfigRequestCallback<MirapodoAppConfig> callback) {
        // The URL is read when the request is made, so a later environment change does not affect
        // a download that has already started.
        final String url = environmentConfig.getUrl(ConfigType.APP_CONFIG);
        asyncRunner.execute(new AsyncRunner.BackgroundTask<MirapodoAppConfig>() {
            @Override
            public MirapodoAppConfig doInBackground() throws Exception {
                return MyToysRetrieval.download(url, MirapodoAppConfig.class);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onCancelled(MirapodoAppConfig result) {
                // A cancelled download is reported as a failure whose CancellationException
                // message is the URL.
                callback.onFailure(new CancellationException(url));
            }

            @Override
            public void onPostExecuteOnMainThread(MirapodoAppConfig result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getShoppingHubConfig(final ResultCallback<ShoppingHubConfig> callback) {
        MirapodoAppConfig appConfig = configManager == null ? null : configManager.getAppConfig();
        // Without a manager or a loaded config, the kombiShopUrl of a newly built app config is
        // used, which is that class's default value.
        final String url = appConfig != null ? appConfig.kombiShopUrl : new MirapodoAppConfig().kombiShopUrl;
        asyncRunner.execute(new AsyncRunner.BackgroundTask<ShoppingHubConfig>() {
            @Override
            public ShoppingHubConfig doInBackground() throws Exception {
                return MyToysRetrieval.download(url, ShoppingHubConfig.class);
            }

            @Override
            public void onFailure(Throwable t) {
                // Errors also carry the URL, so the caller knows which address failed.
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
        configManager = container.get(ConfigManager.class);
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        configManager = null;
    }
}
