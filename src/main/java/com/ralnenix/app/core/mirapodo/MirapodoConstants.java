/*
 * Static defaults for this app: the tutorial pages, the URL lists that seed MirapodoAppConfig,
 * per-environment config and shop base URLs, and a legal-notice menu tree used as the default
 * securityUrls. The lists come from Arrays.asList, so they are fixed-size and shared by every
 * config instance that keeps its defaults. The maps are anonymous HashMap subclasses filled in
 * instance initializers and stay mutable. Static fields initialize in declaration order, so the
 * menu tree is built after the lists above it.
 */
package com.ralnenix.app.core.mirapodo;

import com.ralnenix.app.ApiEnvironment;
import com.ralnenix.app.core.MenuEntryMapper;
import com.ralnenix.app.core.ogtutorial.TutorialData;
import com.ralnenix.app.core.ogtutorial.data.DrawablePage;
import com.ralnenix.app.core.ogtutorial.data.LayoutPage;
import com.ralnenix.app.core.ogtutorial.data.TutorialPage;

import de.telrelin.mobile.R;
import de.telrelin.mobile.data.model.menu.MenuEntryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MirapodoConstants {

    public static final String ADJUST_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    /**
     * By cookie convention, a leading-dot domain covers the domain and all of its subdomains.
     */
    public static final String DEFAULT_COOKIE_DOMAIN = ".shoeshop.example";
    /**
     * Double-brace initialization creates an anonymous ArrayList subclass. The pages keep
     * insertion order: four layout pages, then one drawable page last.
     */
    public static final TutorialData TUTORIAL_DATA = new TutorialData(
            R.style.TutorialTheme,
            new ArrayList<TutorialPage>() {{
                add(new LayoutPage(R.layout.tutorial_page1));
                add(new LayoutPage(R.layout.tutorial_page2));
                add(new LayoutPage(R.layout.tutorial_page3));
                add(new LayoutPage(R.layout.tutorial_page4));
                add(new DrawablePage(R.drawable.logo_claim));
            }}
    );

    /**
     * Entries mix scheme-qualified origins with bare hosts and host-plus-path fragments.
     */
    public static final List<String> INITIAL_INTERNAL_URLS = Arrays.asList(
            "http://shoeshop.example",
            "http://www.shoeshop.example",
            "https://www.shoeshop.example",
            "http://stable-frontend-ts.ber.toyshop.example",
            "https://shoeshop.example",
            "https://checkout.shoeshop.example",
            "dsp.adfarm1.adition.com/",
            "trck.spoteffects.net",
            "checkout.shoeshop.example",
            "images.toygroup.example",
            "paypal.com",
            "sparkasse.de/unsere-loesungen/privatkunden/rund-ums-konto/iban-rechner.html",
            "sparkasse.de/privatkunden/konto-karte/iban-rechner.html",
            "retailgroup.example/session/",
            "sofort.com/payment",
            "ad1.adfarm1.adition.com/",
            "sso.retailgroup-net.example/"
    );

    /**
     * Bare host prefixes that end in a slash, with no scheme.
     */
    public static final List<String> INITIAL_CONTENT_URLS = Arrays.asList(
            "retailgroup.scene7.com/",
            "shoeshop.scene7.com/"
    );

    /**
     * The last two entries equal the default shippingAndDeliveryInfoUrl and partnerProgrammInfoUrl
     * in MirapodoAppConfig, so changing one of those defaults may call for a matching change here.
     */
    public static final List<String> INITIAL_EXTERNAL_URLS = Arrays.asList(
            "toyshop.example",
            "fashionshop.example",
            "m.fashionshop.example",
            "jewelshop.example",
            "m.jewelshop.example",
            "checkout.toyshop.example",
            "checkout.jewelshop.example",
            "checkout.fashionshop.example",
            "shoeshop.example/opt/switch/jewelshop",
            "shoeshop.example/opt/switch/toyshop",
            "shoeshop.example/opt/switch/fashionshop",
            "https://www.shoeshop.example/c/lieferung.html",
            "https://www.shoeshop.example/c/partnerprogramm-info.html"
    );

    /**
     * The paths name basket and notepad operations. Some entries carry a scheme and others do not.
     */
    public static final List<String> INITIAL_REFRESH_TRIGGER_URLS = Arrays.asList(
            "shoeshop.example/proxy/basket/addToBasket/de-mp.products",
            "http://shoeshop.example/proxy/basket/addToBasket",
            "checkout.shoeshop.example/opt/api/basket/changeQuantity",
            "https://checkout.shoeshop.example/opt/api/order/changeQuantity",
            "checkout.shoeshop.example/opt/api/basket/removeFromBasket",
            "checkout.shoeshop.example/opt/api/order/removeFromBasket",
            "checkout.shoeshop.example/opt/api/basket/addAndGetBasket",
            "checkout.shoeshop.example/checkout/addToNotepad",
            "checkout.shoeshop.example/opt/api/notepad/addtonotepad",
            "checkout.shoeshop.example/opt/api/notepad/moveNotepadToBasket",
            "checkout.shoeshop.example/opt/api/notepad/clearNotepad",
            "checkout.shoeshop.example/opt/api/notepad/moveItemToBasket",
            "checkout.mshoeshop.example/opt/api/order/addAndGetBasket",
            "checkout.shoeshop.example/checkout/notepad/products"
    );

    /**
     * Host plus path prefix, with no scheme.
     */
    public static final List<String> URL_PATHS_TO_SHOW_IN_WEBVIEW = Arrays.asList(
            "www.shoeshop.example/c/",
            "www.shoeshop.example/mkt/",
            "www.shoeshop.example/wmp/"
    );

    /**
     * Five entries, one per listed ApiEnvironment; get returns null for any environment not
     * listed.
     */
    public final static Map<ApiEnvironment, String> URL_MAP_APP_CONFIG = new HashMap<ApiEnvironment, String>() {{
        put(ApiEnvironment.DEVELOPMENT, "https://mspublicapi-dev.atm-dev.aws.toygroup.example/api/config/11.1.1");
        put(ApiEnvironment.MOCK_SERVER, "https://toyshopapi.herokuapp.com/api/config/11.1.1");
        put(ApiEnvironment.LIVE, "https://mspublicapi.apps.aws.toygroup.example/api/config/11.1.1");
        put(ApiEnvironment.PRELIVE, "https://mspublicapi-prelive.atm-prod.aws.toygroup.example/api/config/11.1.1");
        put(ApiEnvironment.STABLE, "https://mspublicapi-stable.atm-dev.aws.toygroup.example/api/config/11.1.1");
    }};

    /**
     * Base URLs ending in a slash. DEVELOPMENT, MOCK_SERVER and LIVE share one, while PRELIVE and
     * STABLE each have their own.
     */
    public static final Map<ApiEnvironment, String> URL_MAP_SHOP = new HashMap<ApiEnvironment, String>() {{
        put(ApiEnvironment.DEVELOPMENT, "http://www.shoeshop.example/");
        put(ApiEnvironment.MOCK_SERVER, "http://www.shoeshop.example/");
        put(ApiEnvironment.LIVE, "http://www.shoeshop.example/");
        put(ApiEnvironment.PRELIVE, "http://www-prelive.shoeshop.example/");
        put(ApiEnvironment.STABLE, "http://stable-frontend-ss.ber.toyshop.example/");
    }};

    /**
     * Unlike the host lists, these are paths starting with a slash, with no host.
     */
    public static final List<String> INITIAL_BLACKLIST_URLS = Arrays.asList(
            "/mkt/tv-spot",
            "/c/mediasales.html",
            "/c/nintendo-switch-spielekonsolentrends-2017.html",
            "/c/ueberuns.html",
            "/c/nintendo-labo.html",
            "/c/fingerlings.html",
            "/c/schildkroet-puppen.html",
            "/c/fidget-spinner.html",
            "/c/cozmo.html",
            "/c/schminkvideo-karneval.html",
            "/c/paw-patrol-themenwelt.html",
            "/c/micky-gewinnspiel.html",
            "/mkt/windeltorten",
            "/c/toyshop-adventsbox.html",
            "/mkt/traumsommerbox",
            "/c/micky-gewinnspiel.html",
            "/tomy/my-fairy-garden/",
            "/c/ueberuns.html",
            "/c/baby-born-soft-touch.html",
            "/c/icecool.html",
            "/c/osternest.html",
            "/mkt/traumsommerbox",
            "/c/peppa-gewinnspiel.html",
            "/c/halloween-schminktipp.html",
            "/c/schminkvideo-karneval.html",
            "/mkt/traumsommerbox");

    /**
     * Built once during class initialization and shared by every default MirapodoAppConfig, so
     * mutating it affects all of them.
     */
    public static final MenuEntryModel INITIAL_SECURITY_NAVIGATION_URLS = MirapodoConstants.createInitialSecurityNavigationUrls();

    /**
     * Builds a root entry of type "node" with a null URL, holding three "link" children. Each
     * child has a URL and null children, for example the second child, which links to the terms
     * page.
     */
    private static MenuEntryModel createInitialSecurityNavigationUrls() {
        final MenuEntryMapper mapper = MenuEntryMapper.INSTANCE;
        return mapper.createMenuEntryModel(
                "Rechtliche Hinweise",
                null,
                "node",
                Arrays.asList(
                        mapper.createMenuEntryModel(
                                "Datenschutz",
                                "https://www.shoeshop.example/c/datenschutz.html",
                                "link",
                                null
                        ),
                        mapper.createMenuEntryModel(
                                "AGB",
                                "https://www.shoeshop.example/c/agb.html",
                                "link",
                                null
                        ),
                        mapper.createMenuEntryModel(
                                "Impressum",
                                "https://www.shoeshop.example/c/impressum.html",
                                "link",
                                null
                        )
                )
        );
    }
}
