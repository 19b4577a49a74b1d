/*
 * Forwards app configs from the ConfigManager to a MainPresenter. subscribe stores the presenter,
 * resolves the manager and registers itself. unsubscribe sets the presenter to null, so any late
 * callback does nothing. Each config is turned into the domain AppConfig, either as it is or
 * through a public map() method found by reflection. When the ShoppingHubPreloader holds a hub
 * config, that config is copied into a KombiShoppingConfig by a JSON round trip.
 */
package de.telrelin.mobile.presentation.controller;

import com.google.gson.Gson;
import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.kombishopping.ShoppingHubPreloader;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.appconfig.ConfigManager;

import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.KombiShoppingConfig;
import de.telrelin.mobile.presentation.presenter.MainPresenter;

/**
 * Hands the app config of the config manager to the main presenter: the stored one when
 * subscribing, and every changed one after that until unsubscribe; with it the stored shopping hub
 * config.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConfigEventSubscriber implements ConfigManager.ConfigListener<Object> {

    // A single shared Gson is used only to convert the hub config. The round trip keeps only the
    // JSON fields whose names both types share.
    private static final Gson GSON = new Gson();

    private ConfigManager configManager;
    private MainPresenter presenter;

    public void subscribe(MainPresenter presenter, MainNavigator mainController) {
        this.presenter = presenter;
        configManager = Main.resolve(ConfigManager.class);
        // The presenter is stored before registering, because addAndGet can call back with the
        // stored config right away.
        configManager.addAndGet(this);
    }

    public void unsubscribe() {
        if (configManager != null) {
            configManager.remove(this);
        }
        presenter = null;
    }

    @Override
    public void onAppConfigChanged(Object appConfig, boolean isLocal) {
        if (presenter != null && appConfig != null) {
            presenter.setAppConfig(toAppConfig(appConfig));
            // The shopping hub config that the preloader fetched after an earlier app config
            // (the same JSON) is saved for the welcome's shopping-hub menu.
            ShoppingHubConfig hubConfig = Main.resolve(ShoppingHubPreloader.class).getShoppingHubConfig();
            if (hubConfig != null) {
                presenter.setKombiShoppingConfig(GSON.fromJson(GSON.toJson(hubConfig), KombiShoppingConfig.class));
            }
        }
    }

    @Override
    public void onAppConfigError(Throwable ex) {
    }

    /**
     * Each shop's config model maps itself to the domain AppConfig through its map() method.
     */
    private static AppConfig toAppConfig(Object appConfig) {
        if (appConfig instanceof AppConfig) {
            return (AppConfig) appConfig;
        }
        try {
            // getMethod finds only public methods. An exception thrown inside map() arrives
            // wrapped in an InvocationTargetException, which is also caught here. In every case
            // the IllegalArgumentException propagates out of onAppConfigChanged.
            return (AppConfig) appConfig.getClass().getMethod("map").invoke(appConfig);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("App config cannot be mapped: " + appConfig.getClass(), e);
        }
    }
}
