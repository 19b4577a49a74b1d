/*
 * Registers the running shop flavour's app config URL map and shop URL map with the base
 * environment URL config, then picks the active environment when the component is created. The
 * environment chosen depends only on the selected back end key. The connection state decides only
 * whether settings are enabled or the choice is stored.
 */
package com.ralnenix.app.core;

import android.content.Context;

import com.ralnenix.app.ApiEnvironment;
import com.ralnenix.app.ConfigType;
import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper;
import com.ralnenix.base.EnvironmentUrlConfig;
import com.ralnenix.base.KeyValueStore;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import de.telrelin.mobile.domain.model.BackendEnv;

/**
 * Registers the config and shop URLs, then selects the LIVE environment (MOCK_SERVER while a
 * stand-in back end is set) whether or not there is a connection.
 */
public class AppEnvironmentConfig extends EnvironmentUrlConfig<ConfigType, ApiEnvironment> implements LifecycleComponent {

    public final ConnectionChecker connectionChecker;
    public final Context context;

    public AppEnvironmentConfig(KeyValueStore store, ConnectionChecker connectionChecker, Context context) {
        super(store);
        this.connectionChecker = connectionChecker;
        this.context = context;
    }

    @Override
    public void onCreate(ServiceContainer container) {
        // The URL maps are registered before any environment is set, so the selection below has
        // maps for both config types.
        putUrls(ConfigType.APP_CONFIG, ShoppingHubDomainHelper.getAppConfigUrls(context));
        putUrls(ConfigType.SHOP, ShoppingHubDomainHelper.getShopUrls(context));
        // Online, it also enables settings. Offline, it stores the default instead. The default is
        // LIVE, or MOCK_SERVER while a stand-in back end is set.
        ApiEnvironment env = BackendEnv.getSelectedKey() == BackendEnv.Key.MOCK_SERVER
                ? ApiEnvironment.MOCK_SERVER : ApiEnvironment.LIVE;
        // Both branches set the same environment. For example, with no connection and the mock key
        // selected, MOCK_SERVER is set and stored; online, it is set and settings are enabled
        // instead.
        if (connectionChecker.isConnected()) {
            setEnvironment(env);
            enableSettings();
        } else {
            setEnvironment(env);
            storeEnvironment(env);
        }
    }

    @Override
    public void onDestroy(ServiceContainer container) {

    }
}
