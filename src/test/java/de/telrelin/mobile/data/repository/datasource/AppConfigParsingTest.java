/*
 * Parses one fixed JSON config through JacksonJsonParser and checks the resulting AppConfig, then
 * runs it through LocalConfigDataSource to build menus, store them, and read them back. The first
 * two tests share the CONFIG text. The parser, storage and data source are fields, so each test
 * gets its own, all backed by the "config-test" preferences file. The last test skips
 * saveAppConfig and writes raw JSON under the config key, to see what getAppConfig returns when
 * that JSON cannot be parsed.
 */
package de.telrelin.mobile.data.repository.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import de.telrelin.mobile.data.model.JacksonJsonParser;
import de.telrelin.mobile.data.repository.datasource.persistence.SharedPreferencesStorage;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.domain.model.config.AppDefaultConfigConstants;
import de.telrelin.mobile.domain.model.config.CheckoutConfig;
import de.telrelin.mobile.domain.model.config.MenuConfig;
import de.telrelin.mobile.domain.model.config.MenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The app config through the DI's JsonParser (JacksonJsonParser) and LocalConfigDataSource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigParsingTest {

    /**
     * Holds an unknown top-level key, a checkout block without a login URL, and menu entry types
     * in their JSON spelling ("link", "node", "external-link"), which the first test maps to
     * MenuEntry.Type values.
     */
    private static final String CONFIG = """
            {"isAppAllowedToStart": false, "shopUrl": "https://www.shop.example/", "unknownKey": 1,
             "features": {"babyNameGeneratorEnabled": false, "numOfLaunchesBeforeShowingKombishopFab": 5},
             "checkout": {"basketUrl": "https://checkout.shop.example/basket"},
             "menuConfiguration": [{"id": "toys", "title": "Toys", "url": "https://cdn.shop.example/menus/navigation.json",
               "entries": [{"type": "link", "label": "Sale", "url": "https://www.shop.example/sale"},
                           {"type": "node", "label": "All", "children": [{"type": "external-link", "label": "Blog", "url": "https://blog.example/"}]}]}]}
            """;

    private final Context context = RuntimeEnvironment.getApplication();
    private final JacksonJsonParser parser = new JacksonJsonParser();
    /**
     * A named preferences file, so what the data source saves can also be written to directly with
     * putString.
     */
    private final SharedPreferencesStorage storage =
            new SharedPreferencesStorage(context.getSharedPreferences("config-test", Context.MODE_PRIVATE));
    /**
     * Takes the context as well as storage and parser; the test below shows buildMenuConfigs
     * reading an app asset through it.
     */
    private final LocalConfigDataSource source = new LocalConfigDataSource(storage, parser, context);

    @Test
    public void configParsesAndItsMenuReadsTheBundledAsset() throws Exception {
        // Parsing succeeds despite "unknownKey", so unknown fields are ignored instead of failing
        // the parse.
        AppConfig config = parser.parse(CONFIG, AppConfig.class);

        assertFalse(config.isAppAllowedToStart);
        assertEquals("https://www.shop.example/", config.shopUrl);
        assertFalse(config.features.babyNameGeneratorEnabled);
        assertEquals(5, config.features.numOfLaunchesBeforeShowingKombishopFab);
        assertEquals("https://checkout.shop.example/basket", config.checkout.getBasketUrl());
        // The JSON gives no loginUrl, so the parsed value must equal a fresh CheckoutConfig's
        // default.
        assertEquals(new CheckoutConfig().getLoginUrl(), config.checkout.getLoginUrl());
        // Leaf entries carry null children; only the NODE entry below has a child list.
        MenuEntry blog = new MenuEntry(MenuEntry.Type.EXTERNAL_LINK, "Blog", "https://blog.example/", null);
        // These are the entries written inline in CONFIG, before buildMenuConfigs replaces them.
        assertEquals(Arrays.asList(
                new MenuEntry(MenuEntry.Type.LINK, "Sale", "https://www.shop.example/sale", null),
                new MenuEntry(MenuEntry.Type.NODE, "All", null, Arrays.asList(blog))), config.menuConfiguration.get(0).getEntries());

        // The menu's entries come from the asset its url names (src/main/assets/navigation.json).
        List<MenuConfig> menus = source.buildMenuConfigs(config);
        // One menuConfiguration element yields one menu, and its id "toys" is kept from the
        // config.
        assertEquals(1, menus.size());
        assertEquals("toys", menus.get(0).getId());
        List<MenuEntry> entries = menus.get(0).getEntries();
        // Unlike the inline entries, the built menu starts with a SECTION, which shows its entries
        // were read from the asset.
        assertEquals(MenuEntry.Type.SECTION, entries.get(0).getType());
        assertEquals("Sortimente", entries.get(0).getLabel());
        MenuEntry node = entries.get(0).getChildren().get(0);
        assertEquals(MenuEntry.Type.NODE, node.getType());
        assertEquals(new MenuEntry(MenuEntry.Type.LINK, "Babyspielzeug",
                "https://www.kidstore.example/spielzeug-spiele/babyspielzeug/", null), node.getChildren().get(1));
        assertEquals(MenuEntry.Type.EXTERNAL_LINK, entries.get(1).getChildren().get(1).getType());
    }

    /** Config and menus are stored as JSON and parsed again on every read; a failed parse would fall back silently. */
    @Test
    public void storedMenusAndConfigReadBackAsSaved() throws Exception {
        // Same parsed config and built menus as the first test, so these are the values being
        // saved.
        AppConfig config = parser.parse(CONFIG, AppConfig.class);
        List<MenuConfig> menus = source.buildMenuConfigs(config);

        // Nothing else stored: the fallback (menus from the default config) would be empty.
        source.saveMenuConfigs(menus);
        // Equality here relies on MenuConfig and MenuEntry comparing by value, since the read
        // parses the stored JSON again.
        assertEquals(menus, source.getMenuConfigs());

        source.saveAppConfig(config);
        AppConfig stored = source.getAppConfig();
        assertFalse(stored.isAppAllowedToStart);
        assertEquals(5, stored.features.numOfLaunchesBeforeShowingKombishopFab);
        // Compares whole objects, so every checkout field must survive storage, not only
        // basketUrl.
        assertEquals(config.checkout, stored.checkout);
        assertEquals(config.menuConfiguration, stored.menuConfiguration);
    }

    @Test
    public void storedConfigWithUnknownMenuTypeFallsBackToDefaults() {
        // Written raw under the key that saveAppConfig uses; "bogus" is not a known menu entry
        // type, so parsing this JSON fails.
        storage.putString("de.telrelin.mobile.APP_CONFIG",
                "{\"isAppAllowedToStart\": false, \"menuConfiguration\": [{\"id\": \"x\", \"entries\": [{\"type\": \"bogus\"}]}]}");

        AppConfig config = source.getAppConfig();

        // assertSame: the fallback is the default list object itself.
        assertSame(AppDefaultConfigConstants.MENU_CONFIGURATIONS, config.menuConfiguration);
        // The stored JSON said false, yet the default comes back, so one bad menu entry drops the
        // whole stored config, not only its menus.
        assertEquals(AppDefaultConfigConstants.IS_APP_ALLOWED_TO_START, config.isAppAllowedToStart);
    }
}
