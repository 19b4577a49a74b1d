/*
 * Declares fixed configuration values as public static members of one final holder class: boolean
 * switches and one launch count, page and service addresses, lists of address fragments grouped as
 * internal, content, external, refresh-trigger and blacklisted, a legal-links menu node, one
 * complete navigation menu tree, and a single Flush object. No method here reads or changes state;
 * the only method is a private builder that reorders arguments for the MenuEntry constructor. The
 * boolean, int and String fields are compile-time constants, so other classes get copies of their
 * values when those classes are compiled. The lists, menus and Flush object are built once, top to
 * bottom, when the class is first initialised. Several addresses are written as separate literals
 * in more than one member, so an edited address has to be changed in every place it appears.
 */
package de.telrelin.mobile.domain.model.config;

import de.telrelin.mobile.domain.model.app.Flush;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Declared final, so no subclass can add or override anything. No constructor is written, so Java
 * supplies a public no-argument one, but an instance holds nothing because every member is static.
 * Reading one of the primitive or String constants from another class does not initialise this
 * class. The first read of a list, a menu or FLUSH does initialise it, and that builds every such
 * field in the order it is written.
 */
public final class AppDefaultConfigConstants {

    /**
     * The switch defaults start here. Each is a constant boolean, so the compiler resolves an if
     * on it in a calling class and may drop the dead branch. A changed value therefore reaches
     * another class only after that class is recompiled as well. Of the seventeen booleans
     * declared from here down to FULLSCREEN_WEBVIEW_ENABLED, twelve default to true and five to
     * false.
     */
    public static final boolean ADJUST_ENABLED = true;
    public static final boolean CRITEO_ENABLED = true;
    public static final boolean MYFEED_TRACKING_ENABLED = true;
    public static final boolean WELCOME_MESSAGE_ENABLED = true;
    public static final boolean USER_ACTIVITY_ENABLED = true;
    public static final boolean BABY_NAME_GENERATOR_ENABLED = true;
    public static final boolean TOO_LONG_COOKIES_ENABLED = true;
    /**
     * This is the first false default. TUTORIAL_ENABLED and CLOSE_BUTTON_ENABLED are the only
     * false values among the fourteen switches above the launch count. The other three false ones
     * are the three booleans declared after that count.
     */
    public static final boolean TUTORIAL_ENABLED = false;
    public static final boolean CLOSE_BUTTON_ENABLED = false;
    public static final boolean IS_APP_ALLOWED_TO_START = true;
    public static final boolean WELCOME_CACHE_ENABLED = true;
    public static final boolean SHOPPING_HUB = true;
    public static final boolean IN_APP_FEEDBACK_ENABLED = true;
    public static final boolean SWIPE_TO_REFRESH_ENABLED = true;
    /**
     * This is the only int in the block: a plain count of 3 with no scaling or unit conversion.
     * Like the booleans, it is a compile-time constant, so callers keep the value they were
     * compiled with until they are recompiled.
     */
    public static final int NUM_OF_LAUNCHES_BEFORE_SHOWING_KOMBISHOP_FAB = 3;
    /**
     * False by default, like the two switches below it. These three come after the launch count
     * and are not grouped with the other booleans.
     */
    public static final boolean ADD_TO_BASKET_IN_GRID_ENABLED = false;
    public static final boolean ENABLE_WEBVIEW_DEBUG_OUTPUT = false;
    public static final boolean FULLSCREEN_WEBVIEW_ENABLED = false;

    /**
     * The shop origin has no trailing slash. The same text is also written out as an entry of
     * INITIAL_INTERNAL_URLS instead of referring to this constant, so the two stay in step only if
     * both are edited.
     */
    public static final String SHOP_URL = "https://www.kidstore.example";
    /**
     * This address and the next seven (registration, logout, profile, basket, checkout-done, order
     * start and wishlist) all use https on the checkout host under the /checkout/ path; only the
     * last segment differs. SET_COOKIES and MAKE_RECOG further down use the same host and path
     * prefix. That host also appears as a bare host name in INITIAL_INTERNAL_URLS.
     */
    public static final String LOGIN_URL = "https://checkout.kidstore.example/checkout/login";
    public static final String REGISTER_URL = "https://checkout.kidstore.example/checkout/registration";
    public static final String LOGOUT_URL = "https://checkout.kidstore.example/checkout/logout";
    /**
     * The same address is written again as the link of the "Mein Konto" entry in the Service
     * section of MENU_CONFIGURATIONS. Editing this constant leaves that menu link unchanged.
     */
    public static final String PROFILE_URL = "https://checkout.kidstore.example/checkout/serviceOverview";
    public static final String BASKET_URL = "https://checkout.kidstore.example/checkout/basketOverview";
    public static final String CHECKOUT_DONE_URL = "https://checkout.kidstore.example/checkout/lastPlacedOrder";
    public static final String START_ORDER_URL = "https://checkout.kidstore.example/checkout/enterCheckout";
    /**
     * This is the checkout-host wishlist address under /checkout/. It is a different host and path
     * from WISHLISTS_HOME_URL further down, even though the two names differ by only one letter.
     */
    public static final String WISHLIST_URL = "https://checkout.kidstore.example/checkout/notepad";
    /**
     * This is the only address here on a different host, and its path ends in .json. Its host
     * contains none of the entries of INITIAL_INTERNAL_URLS or INITIAL_EXTERNAL_URLS.
     */
    public static final String KOMBI_SHOP_URL = "https://mspublicapi.apps.aws.kidstore-global.example/api/ksh/www/ksh.json";
    /**
     * The autosuggest and search addresses use http, unlike the https addresses around them, and
     * both end in a slash. INITIAL_INTERNAL_URLS lists both the http and the https origin of the
     * www host, so either scheme finds a matching entry there if that list is compared by prefix
     * or substring.
     */
    public static final String AUTOSUGGEST_URL = "http://www.kidstore.example/ajax/autosuggest/";
    /**
     * Because the address ends in a slash, appending a term such as puzzle by plain string
     * concatenation gives the search path with /puzzle added, with no extra separator needed.
     * Adding a trailing slash to the term would produce a second path segment.
     */
    public static final String SEARCH_URL = "http://www.kidstore.example/suche/";
    /**
     * The same text is also written as the "Datenschutz" link in INITIAL_SECURITY_NAVIGATION_LINKS
     * rather than referring to this constant. This page and the next two sit under /c/, one of the
     * prefixes in URL_PATHS_TO_SHOW_IN_WEBVIEW. None of the three appears in
     * INITIAL_BLACKLISTED_URLS.
     */
    public static final String DATA_PROTECTION_URL = "https://www.kidstore.example/c/datenschutz.html";
    public static final String APP_COOKIES_URL = "https://www.kidstore.example/c/app-cookie.html";
    public static final String COOKIE_PARTNER_URL = "https://www.kidstore.example/c/cookie-partner.html";
    /**
     * This address ends in a slash, and its /rating/ path is not one of the prefixes in
     * URL_PATHS_TO_SHOW_IN_WEBVIEW. That sets it apart from the /c/ pages above it.
     */
    public static final String CREATE_REVIEW_URL = "https://www.kidstore.example/rating/create/";
    /**
     * This page is on the www host, and its path begins with /wishlist/, a prefix listed in
     * URL_PATHS_TO_SHOW_IN_WEBVIEW. WISHLIST_URL above points instead at a notepad path on the
     * checkout host.
     */
    public static final String WISHLISTS_HOME_URL = "https://www.kidstore.example/wishlist/home";
    /**
     * SET_COOKIES and MAKE_RECOG have no _URL suffix, yet both hold full https addresses on the
     * checkout host under /checkout/, the same as the login group above.
     */
    public static final String SET_COOKIES = "https://checkout.kidstore.example/checkout/setCookies";
    public static final String MAKE_RECOG = "https://checkout.kidstore.example/checkout/makeRecog";
    /**
     * This constant is referenced by name inside INITIAL_EXTERNAL_URLS, so changing it here
     * changes that list entry as well. Being a compile-time constant, it already has its value
     * before the list is built.
     */
    public static final String PARTNER_PROGRAMM_INFO_URL = "https://www.kidstore.example/c/partnerprogramm-info.html";
    /**
     * This page's address, without scheme or www, is written out as a separate literal in
     * INITIAL_EXTERNAL_URLS. Edits here do not reach that entry.
     */
    public static final String SHIPPING_AND_DELIVERY_INFO_URL = "https://www.kidstore.example/c/lieferung.html";

    public static final List<String> INITIAL_INTERNAL_URLS = Arrays.asList(
            "http://www.kidstore.example",
            "https://as.kidstore.example/",
            "https://www.kidstore.example",
            "dsp.adfarm1.adition.com/",
            "trck.spoteffects.net",
            "checkout.kidstore.example",
            "paydirekt.de",
            "images.kidstore-global.example",
            "computop-paygate.com",
            "paypal.com",
            "m.excentos.com",
            "sparkasse.de/unsere-loesungen/privatkunden/rund-ums-konto/iban-rechner.html",
            "sparkasse.de/privatkunden/konto-karte/iban-rechner.html",
            "retailgroup.example/session/",
            "sofort.com/payment", "www.sofort.com", "sofort.com",
            "sofortueberweisung.de",
            "ad1.adfarm1.adition.com/",
            "sso.retailgroup-global.example/",
            "www.efs-survey.com",
            "cat.hlserve.com"
    );

    /**
     * This list holds one entry. Arrays.asList with a single argument still returns a fixed-size
     * list of size one, so another content host has to be added here in the source; add at run
     * time throws.
     */
    public static final List<String> INITIAL_CONTENT_URLS = Arrays.asList("retailgroup.scene7.example/");

    public static final List<String> INITIAL_EXTERNAL_URLS = Arrays.asList(
            "m.shoestore.example", "shoestore.example", "homestore.example", "familytravel.example", "https://www.familytravel.example", "www.familytravel.example", "m.homestore.example", "fashionstore.example", "m.fashionstore.example",
            "checkout.shoestore.example", "checkout.fashionstore.example", "checkout.homestore.example",
            "kidstore.example/opt/switch/fashionstore", "kidstore.example/opt/switch/shoestore", "kidstore.example/opt/switch/homestore",
            "kidstore.example/c/lieferung.html", PARTNER_PROGRAMM_INFO_URL,
            "checkout.kidstore.example/jsp/ecash_frame.jsp"
    );

    public static final List<String> INITIAL_REFRESH_TRIGGER_URLS = Arrays.asList(
            "kidstore.example/checkout/addToBasket",
            "checkout.kidstore.example/opt/api/basket/changeQuantity", "https://checkout.kidstore.example/opt/api/order/changeQuantity",
            "checkout.kidstore.example/opt/api/basket/removeFromBasket", "checkout.kidstore.example/opt/api/order/removeFromBasket",
            "checkout.kidstore.example/opt/api/basket/addAndGetBasket",
            "kidstore.example/checkout/addToNotepad",
            "checkout.kidstore.example/opt/api/notepad/addtonotepad", "checkout.kidstore.example/opt/api/notepad/moveNotepadToBasket", "checkout.kidstore.example/opt/api/notepad/clearNotepad", "checkout.kidstore.example/opt/api/notepad/moveItemToBasket", "checkout.kidstore.example/opt/api/order/addAndGetBasket",
            "checkout.kidstore.example/checkout/notepad/products",
            "checkout.kidstore.example/opt/api/v2/basket/items", "checkout.kidstore.example/opt/api/v2/basket", "checkout.kidstore.example/opt/api/v2/notepad/items"
    );

    // Paths of URLs to show in the WebView
    public static final List<String> URL_PATHS_TO_SHOW_IN_WEBVIEW = Arrays.asList("/mkt/", "/faq/", "/c/", "/wmp/", "/wishlist/");

    /**
     * Each entry is a path starting with "/" and carries no host or scheme. All but one begin with
     * /c/ or /mkt/, which are prefixes also listed in URL_PATHS_TO_SHOW_IN_WEBVIEW; the remaining
     * entry has a different first segment. Several paths occur more than once: one /mkt/ path
     * three times, and three /c/ paths twice each. A List keeps every copy, so size() counts the
     * repeats, while contains() gives the same answer either way. The blank line inside the call
     * does not split the list.
     */
    public static final List<String> INITIAL_BLACKLISTED_URLS = Arrays.asList(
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
                                                                "/c/kidstore-adventsbox.html",
                                                                "/mkt/traumsommerbox",
                                                                "/c/micky-gewinnspiel.html",
                                                                "/tomy/my-fairy-garden/",
                                                                "/c/ueberuns.html",
                                                                "/c/baby-born-soft-touch.html",
                                                                "/c/icecool.html",
                                                                "/c/osternest.html", "/mkt/traumsommerbox",
                                                                "/c/peppa-gewinnspiel.html",
                                                                "/c/halloween-schminktipp.html", "/c/schminkvideo-karneval.html",
                                                                "/mkt/traumsommerbox"
    );

    /**
     * These are short aliases for the four MenuEntry.Type values used below. Java rejects a
     * simple-name read of a static field in an initializer that comes before the field's
     * declaration in the source. These four lines must therefore stay above
     * INITIAL_SECURITY_NAVIGATION_LINKS and MENU_CONFIGURATIONS. In MENU_CONFIGURATIONS, SECTION
     * marks only the five top-level entries, and each of them has a null link and a child list.
     */
    private static final MenuEntry.Type SECTION = MenuEntry.Type.SECTION;
    /**
     * NODE marks every inner branch below a section, as well as the root of
     * INITIAL_SECURITY_NAVIGATION_LINKS. Each NODE here has a null link and a non-empty child
     * list, and NODEs nest at most two deep under a section, for example baby, then for the baby,
     * then the links.
     */
    private static final MenuEntry.Type NODE = MenuEntry.Type.NODE;
    /**
     * LINK marks leaves, each with an address and a null child list. It also serves for single
     * entries directly inside a section, such as the four links in the tips section after its
     * gift-tips node.
     */
    private static final MenuEntry.Type LINK = MenuEntry.Type.LINK;
    /**
     * EXTERNAL_LINK appears only in the Service and KombiShopping sections. Like LINK, it carries
     * an address and a null child list.
     */
    private static final MenuEntry.Type EXTERNAL_LINK = MenuEntry.Type.EXTERNAL_LINK;

    /**
     * createEntry takes (name, link, type, entries) and passes them to the MenuEntry constructor
     * as (type, name, link, entries). name and link are both String, so swapping them still
     * compiles and puts an address into the label. It is private, and only
     * INITIAL_SECURITY_NAVIGATION_LINKS calls it. MENU_CONFIGURATIONS calls the constructor
     * directly, in the constructor's own argument order.
     */
    private static MenuEntry createEntry(String name, String link, MenuEntry.Type type, List<MenuEntry> entries) {
        return new MenuEntry(type, name, link, entries);
    }

    /**
     * This legal-links branch is a NODE with a null link and three LINK leaves, each with a null
     * child list. The first leaf's address is the same text as DATA_PROTECTION_URL but written out
     * separately, so the two must be edited together. The child list comes from Arrays.asList, so
     * it cannot grow or shrink. It is built during class initialisation, after the aliases above.
     */
    public static final MenuEntry INITIAL_SECURITY_NAVIGATION_LINKS =
            createEntry("Rechtliche Hinweise", null, NODE,
                    Arrays.asList(
                            createEntry("Datenschutz", "https://www.kidstore.example/c/datenschutz.html", LINK, null),
                            createEntry("AGB", "https://www.kidstore.example/c/agb.html", LINK, null),
                            createEntry("Impressum", "https://www.kidstore.example/c/impressum.html", LINK, null)
            )
    );

    /**
     * Collections.singletonList returns an immutable list of exactly one MenuConfig, so adding a
     * second configuration means changing this code. That config takes two strings, a null, and a
     * top-level list of five SECTION entries. Every MenuEntry follows (type, label, link,
     * children): containers have a null link and leaves a null child list. Each "// ..." line only
     * repeats the label. Labels repeat across branches, such as two "Top-Marken" nodes and two
     * "Ratgeber" entries, so a label alone does not identify an entry. Some links use http and
     * others https.
     */
    public static final List<MenuConfig> MENU_CONFIGURATIONS = Collections.singletonList(
            new MenuConfig(
                    "mytoys", "Spielzeug",
                    null,
                    Arrays.asList(
                            new MenuEntry(
                                    // Sortimente
                                    SECTION, "Sortimente", null, Arrays.asList(
                                    new MenuEntry(
                                            // Spielzeug & Spiele
                                            NODE, "Spielzeug & Spiele", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Spielzeug & Spiele", "https://www.kidstore.example/spielzeug-spiele/", null),
                                            new MenuEntry(LINK, "Autos, Fahrzeuge & Flieger", "https://www.kidstore.example/spielzeug-spiele/autos-fahrzeuge-flieger/", null),
                                            new MenuEntry(LINK, "Babyspielzeug", "https://www.kidstore.example/spielzeug-spiele/babyspielzeug/", null),
                                            new MenuEntry(LINK, "Baukästen & Konstruktionsspielzeug", "https://www.kidstore.example/spielzeug-spiele/baukaesten-konstruktionsspielzeug/", null),
                                            new MenuEntry(LINK, "Experimentieren & Entdecken", "https://www.kidstore.example/spielzeug-spiele/experimentieren-entdecken/", null),
                                            new MenuEntry(LINK, "Kinderfahrzeuge", "https://www.kidstore.example/spielzeug-spiele/kinderfahrzeuge/", null),
                                            new MenuEntry(LINK, "Kinderparty", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/", null),
                                            new MenuEntry(LINK, "Kleinkindspielzeug", "https://www.kidstore.example/spielzeug-spiele/kleinkindspielzeug/", null),
                                            new MenuEntry(LINK, "Kostüme & Verkleiden", "https://www.kidstore.example/spielzeug-spiele/kostueme-zubehoer/", null),
                                            new MenuEntry(LINK, "Küche & Kaufladen", "https://www.kidstore.example/spielzeug-spiele/kueche-kaufladen/", null),
                                            new MenuEntry(LINK, "Kuscheltiere & Teddys", "https://www.kidstore.example/spielzeug-spiele/kuscheltiere-teddys/", null),
                                            new MenuEntry(LINK, "Musikinstrumente", "https://www.kidstore.example/spielzeug-spiele/musikinstrumente/", null),
                                            new MenuEntry(LINK, "Puppen & Puppenzubehör", "https://www.kidstore.example/spielzeug-spiele/puppen-puppenzubehoer/", null),
                                            new MenuEntry(LINK, "Puzzles", "https://www.kidstore.example/spielzeug-spiele/puzzle/", null),
                                            new MenuEntry(LINK, "Rollenspielzeug", "https://www.kidstore.example/spielzeug-spiele/rollenspielzeug/", null),
                                            new MenuEntry(LINK, "Spiele", "https://www.kidstore.example/spielzeug-spiele/spiele/", null),
                                            new MenuEntry(LINK, "Spielwelten & Sammelfiguren", "https://www.kidstore.example/spielzeug-spiele/spielwelten-sammelfiguren/", null),
                                            new MenuEntry(LINK, "Technik für Kinder", "https://www.kidstore.example/spielzeug-spiele/technik-fuer-kinder/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Baby & Schwangerschaft
                                            NODE, "Baby & Schwangerschaft", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Baby & Schwangerschaft", "https://www.kidstore.example/baby-schwangerschaft/", null),
                                            new MenuEntry(
                                                    // Für das Baby
                                                    NODE, "Für das Baby", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Alles für das Baby", "https://www.kidstore.example/baby-schwangerschaft/", null),
                                                    new MenuEntry(LINK, "Babyalben & Kreatives", "https://www.kidstore.example/baby-schwangerschaft/babyalben-kreatives/", null),
                                                    new MenuEntry(LINK, "Babyernährung", "https://www.kidstore.example/baby-schwangerschaft/babyernaehrung/", null),
                                                    new MenuEntry(LINK, "Babymode & -schuhe", "https://www.kidstore.example/baby-schwangerschaft/babymode-schuhe/", null),
                                                    new MenuEntry(LINK, "Babyschlaf", "https://www.kidstore.example/baby-schwangerschaft/babyschlaf/", null),
                                                    new MenuEntry(LINK, "Babyspielzeug", "https://www.kidstore.example/baby-schwangerschaft/babyspielzeug/", null),
                                                    new MenuEntry(LINK, "Baden & Waschen", "https://www.kidstore.example/baby-schwangerschaft/baden-waschen/", null),
                                                    new MenuEntry(LINK, "Gesundheit & Pflege", "https://www.kidstore.example/baby-schwangerschaft/gesundheit-pflege/", null),
                                                    new MenuEntry(LINK, "Schnuller & Zubehör", "https://www.kidstore.example/baby-schwangerschaft/schnuller-zubehoer/", null),
                                                    new MenuEntry(LINK, "Windeln & Wickeln", "https://www.kidstore.example/baby-schwangerschaft/windeln-wickeln/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Für die Mama
                                                    NODE, "Für die Mama", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Umstandsmode", "https://www.kidstore.example/baby-schwangerschaft/umstandsmode/", null),
                                                    new MenuEntry(LINK, "Stillen und Pflege für die Mama", "https://www.kidstore.example/baby-schwangerschaft/stillen-pflege-fuer-die-mama/", null),
                                                    new MenuEntry(LINK, "Stillmode", "https://www.kidstore.example/baby-schwangerschaft/stillmode/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Babyausstattung
                                                    NODE, "Babyausstattung", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Alles für Unterwegs", "https://www.kidstore.example/baby-schwangerschaft/alles-fuer-unterwegs/", null),
                                                    new MenuEntry(LINK, "Babymöbel", "https://www.kidstore.example/baby-schwangerschaft/babymoebel/", null),
                                                    new MenuEntry(LINK, "Kindersitz & Babyschalen", "https://www.kidstore.example/baby-schwangerschaft/kindersitze-babyschalen/", null),
                                                    new MenuEntry(LINK, "Kinderwagen", "https://www.kidstore.example/baby-schwangerschaft/kinderwagen-zubehoer/", null),
                                                    new MenuEntry(LINK, "Sicherheit für's Baby", "https://www.kidstore.example/baby-schwangerschaft/sicherheit-fuers-baby/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Ratgeber
                                                    NODE, "Ratgeber", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Auto-Kindersitze", "https://www.kidstore.example/c/einkaufsberatung-baby-autositze.html", null),
                                                    new MenuEntry(LINK, "Erstausstattung", "https://www.kidstore.example/c/topliste-erstausstattung-baby.html", null),
                                                    new MenuEntry(LINK, "Kinderwagen", "https://www.kidstore.example/c/einkaufsberatung-kinderwagen.html", null),
                                                    new MenuEntry(LINK, "Hochstühle", "https://www.kidstore.example/c/einkaufsberatung-baby-hochstuehle.html", null),
                                                    new MenuEntry(LINK, "Schlafsäcke", "https://www.kidstore.example/c/einkaufsberatung-schlafsaecke.html", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Topmarken
                                                    NODE, "Top-Marken", null, Arrays.asList(
                                                    new MenuEntry(LINK, "CHICCO", "https://www.kidstore.example/chicco/", null),
                                                    new MenuEntry(LINK, "Fisher-Price", "https://www.kidstore.example/fisher-price/", null),
                                                    new MenuEntry(LINK, "HABA", "https://www.kidstore.example/haba/", null),
                                                    new MenuEntry(LINK, "hauck", "https://www.kidstore.example/hauck/", null),
                                                    new MenuEntry(LINK, "Maxi-Cosi", "https://www.kidstore.example/maxi-cosi/", null),
                                                    new MenuEntry(LINK, "NUK", "https://www.kidstore.example/nuk/", null),
                                                    new MenuEntry(LINK, "PHILIPS AVENT", "https://www.kidstore.example/philips-avent/", null),
                                                    new MenuEntry(LINK, "STOKKE", "https://www.kidstore.example/stokke/", null)
                                            )
                                            )
                                    )
                                    ),
                                    new MenuEntry(
                                            // Mode & Schuhe
                                            NODE, "Mode & Schuhe", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Mode & Schuhe", "https://www.kidstore.example/mode-schuhe/", null),
                                            new MenuEntry(LINK, "SALE", "https://www.kidstore.example/mode-schuhe/sale/", null),
                                            new MenuEntry(
                                                    // Mode
                                                    NODE, "Mode", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Accessoires", "https://www.kidstore.example/mode-schuhe/accessoires/", null),
                                                    new MenuEntry(LINK, "Bademode", "https://www.kidstore.example/mode-schuhe/bademode/", null),
                                                    new MenuEntry(LINK, "Handschuhe", "https://www.kidstore.example/mode-schuhe/handschuhe/", null),
                                                    new MenuEntry(LINK, "Hosen, Jeans & Leggings", "https://www.kidstore.example/mode-schuhe/hosen-jeans-leggings/", null),
                                                    new MenuEntry(LINK, "Jacken & Mäntel", "https://www.kidstore.example/mode-schuhe/jacken-maentel/", null),
                                                    new MenuEntry(LINK, "Jogginganzüge & -hosen", "https://www.kidstore.example/mode-schuhe/jogginganzuege-hosen/", null),
                                                    new MenuEntry(LINK, "Kleider & Röcke", "https://www.kidstore.example/mode-schuhe/kleider-roecke/", null),
                                                    new MenuEntry(LINK, "Mützen, Hüte & Caps", "https://www.kidstore.example/mode-schuhe/muetzen-huete-caps/", null),
                                                    new MenuEntry(LINK, "Oberteile", "https://www.kidstore.example/mode-schuhe/oberteile/", null),
                                                    new MenuEntry(LINK, "Regenbekleidung", "https://www.kidstore.example/mode-schuhe/regenbekleidung/", null),
                                                    new MenuEntry(LINK, "Rucksäcke & Taschen", "https://www.kidstore.example/mode-schuhe/rucksaecke-taschen/", null),
                                                    new MenuEntry(LINK, "Wäsche", "https://www.kidstore.example/mode-schuhe/waesche/", null),
                                                    new MenuEntry(LINK, "Strümpfe & Strumpfhosen", "https://www.kidstore.example/mode-schuhe/struempfe-strumpfhosen/", null),
                                                    new MenuEntry(LINK, "Schals & Tücher", "https://www.kidstore.example/mode-schuhe/schals-tuecher/", null),
                                                    new MenuEntry(LINK, "Schnee- & Skibekleidung", "https://www.kidstore.example/mode-schuhe/schnee-skibekleidung/", null),
                                                    new MenuEntry(LINK, "Sportbekleidung", "https://www.kidstore.example/mode-schuhe/sportbekleidung/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Schuhe
                                                    NODE, "Schuhe", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Alles von Kinderschuhe", "https://www.kidstore.example/mode-schuhe/schuhe/", null),
                                                    new MenuEntry(LINK, "Ballerinas", "https://www.kidstore.example/mode-schuhe/schuhe/ballerinas/", null),
                                                    new MenuEntry(LINK, "Halbschuhe", "https://www.kidstore.example/mode-schuhe/schuhe/halbschuhe/", null),
                                                    new MenuEntry(LINK, "Hausschuhe", "https://www.kidstore.example/mode-schuhe/schuhe/hausschuhe/", null),
                                                    new MenuEntry(LINK, "Outdoorschuhe", "https://www.kidstore.example/mode-schuhe/schuhe/outdoorschuhe/", null),
                                                    new MenuEntry(LINK, "Sandalen", "https://www.kidstore.example/mode-schuhe/schuhe/sandalen/", null),
                                                    new MenuEntry(LINK, "Sneakers & Sportschuhe", "https://www.kidstore.example/mode-schuhe/schuhe/sneakers-sportschuhe/", null),
                                                    new MenuEntry(LINK, "Stiefel", "https://www.kidstore.example/mode-schuhe/schuhe/stiefel/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Lieblingsstars
                                                    NODE, "Lieblingsstars", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Bibi & Tina", "https://www.kidstore.example/bibi-und-tina/", null),
                                                    new MenuEntry(LINK, "Disney Cars", "https://www.kidstore.example/disney-cars/", null),
                                                    new MenuEntry(LINK, "Dragons", "https://www.kidstore.example/dragons/", null),
                                                    new MenuEntry(LINK, "Mia and Me", "https://www.kidstore.example/mia-me/", null),
                                                    new MenuEntry(LINK, "Minnie Mouse", "https://www.kidstore.example/disney-minnie-mouse/", null),
                                                    new MenuEntry(LINK, "TOP Model", "https://www.kidstore.example/topmodel/", null),
                                                    new MenuEntry(LINK, "Winnie Puuh", "https://www.kidstore.example/disney-winnie-puuh_license-disney-baby/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Top-Marken
                                                    NODE, "Top-Marken", null, Arrays.asList(
                                                    new MenuEntry(LINK, "adidas", "https://www.kidstore.example/adidas-neo_adidas-performance_adidas-sport-inspired/", null),
                                                    new MenuEntry(LINK, "carter´s", "https://www.kidstore.example/carters/", null),
                                                    new MenuEntry(LINK, "ESPRIT", "https://www.kidstore.example/esprit/", null),
                                                    new MenuEntry(LINK, "Jack Wolfskin", "https://www.kidstore.example/jack-wolfskin/", null),
                                                    new MenuEntry(LINK, "Kamik", "https://www.kidstore.example/kamik/", null),
                                                    new MenuEntry(LINK, "Kidstore-COLLECTION", "https://www.kidstore.example/mode-schuhe/kidstore-collection/", null),
                                                    new MenuEntry(LINK, "s. Oliver", "https://www.kidstore.example/s-oliver/", null),
                                                    new MenuEntry(LINK, "superfit", "https://www.kidstore.example/superfit/", null),
                                                    new MenuEntry(LINK, "TOMMY HILFIGER", "https://www.kidstore.example/tommy-hilfiger/", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Anlässe & Trends
                                                    NODE, "Anlässe & Trends", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Festliche Mode", "https://www.kidstore.example/mode-schuhe/festliche-kleidung-schuhe/", null),
                                                    new MenuEntry(LINK, "Farmerkids", "https://www.kidstore.example/mode-schuhe/theme-landleben/", null),
                                                    new MenuEntry(LINK, "Outdoormode", "https://www.kidstore.example/mode-schuhe/smp-outdoor/", null),
                                                    new MenuEntry(LINK, "Nachhaltige Kindermode", "https://www.kidstore.example/mode-schuhe/mygreenline/", null)
                                            )
                                            )
                                    )
                                    ),
                                    new MenuEntry(
                                            // Basteln & Malen
                                            NODE, "Basteln & Malen", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Basteln & Malen", "https://www.kidstore.example/basteln-malen/", null),
                                            new MenuEntry(LINK, "Kreativsets", "https://www.kidstore.example/basteln-malen/bastel-kreativsets/", null),
                                            new MenuEntry(LINK, "Bastelbücher", "https://www.kidstore.example/basteln-malen/bastelbuecher/", null),
                                            new MenuEntry(LINK, "Bastelmaterial & Zubehör", "https://www.kidstore.example/basteln-malen/bastelmaterial-zubehoer/", null),
                                            new MenuEntry(LINK, "Handarbeitssets", "https://www.kidstore.example/basteln-malen/handarbeitssets/", null),
                                            new MenuEntry(LINK, "Malen & Zubehör", "https://www.kidstore.example/basteln-malen/malen-zubehoer/", null),
                                            new MenuEntry(LINK, "Modelliersets", "https://www.kidstore.example/basteln-malen/modelliersets/", null),
                                            new MenuEntry(LINK, "Papeterie", "https://www.kidstore.example/basteln-malen/papeterie/", null),
                                            new MenuEntry(LINK, "Perlensets", "https://www.kidstore.example/basteln-malen/perlensets/", null),
                                            new MenuEntry(LINK, "Stifte", "https://www.kidstore.example/basteln-malen/stifte/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Sport & Garten
                                            NODE, "Sport & Garten", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Sport & Garten", "https://www.kidstore.example/sport-garten/", null),
                                            new MenuEntry(LINK, "Ballett", "https://www.kidstore.example/sport-garten/ballett-cat2/", null),
                                            new MenuEntry(LINK, "Camping & Outdoor", "https://www.kidstore.example/sport-garten/camping-outdoor/", null),
                                            new MenuEntry(LINK, "Fahrräder & Zubehör", "https://www.kidstore.example/sport-garten/fahrraeder-zubehoer/", null),
                                            new MenuEntry(LINK, "Fußball", "https://www.kidstore.example/sport-garten/fussball/", null),
                                            new MenuEntry(LINK, "Gartenmöbel & Accessoires", "https://www.kidstore.example/sport-garten/gartenmoebel-accessoires/", null),
                                            new MenuEntry(LINK, "Gartenspielgeräte", "https://www.kidstore.example/sport-garten/gartenspielgeraete-cat2/", null),
                                            new MenuEntry(LINK, "Kinderfahrzeuge", "https://www.kidstore.example/sport-garten/kinderfahrzeuge/", null),
                                            new MenuEntry(LINK, "Reiten", "https://www.kidstore.example/sport-garten/reiten/", null),
                                            new MenuEntry(LINK, "Sand- & Wasserspaß", "https://www.kidstore.example/sport-garten/sand-wasserspass/", null),
                                            new MenuEntry(LINK, "Inlineskates & Rollschuhe", "https://www.kidstore.example/sport-garten/skaten-inliner/", null),
                                            new MenuEntry(LINK, "Spielzeug für Draußen", "https://www.kidstore.example/sport-garten/spielzeug-fuer-draussen/", null),
                                            new MenuEntry(LINK, "Wassersport", "https://www.kidstore.example/sport-garten/wassersport-cat2/", null),
                                            new MenuEntry(LINK, "Wintersport", "https://www.kidstore.example/sport-garten/wintersport/", null),
                                            new MenuEntry(LINK, "Weitere Sportarten", "https://www.kidstore.example/sport-garten/weitere-sportarten/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Audio, Video & Games
                                            NODE, "Audio, Video & Games", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Audio, Video & Games", "https://www.kidstore.example/audio-video-games/", null),
                                            new MenuEntry(LINK, "Audio- & Video-Geräte", "https://www.kidstore.example/audio-video-games/audio-video-geraete/", null),
                                            new MenuEntry(LINK, "Filme, Hörspiele & Musik", "https://www.kidstore.example/audio-video-games/filme-hoerspiele-musik/", null),
                                            new MenuEntry(LINK, "Foto- & Videokameras", "https://www.kidstore.example/audio-video-games/foto-videokameras-cat2/", null),
                                            new MenuEntry(LINK, "Kleingeräte & Zubehör", "https://www.kidstore.example/audio-video-games/kleingeraete-zubehoer/", null),
                                            new MenuEntry(LINK, "PC-Hardware & -Software", "https://www.kidstore.example/audio-video-games/pc-hardware-software/", null),
                                            new MenuEntry(LINK, "Spielekonsolen & Games", "https://www.kidstore.example/audio-video-games/spielekonsolen-games/", null),
                                            new MenuEntry(LINK, "Tablets & Smartphones", "https://www.kidstore.example/audio-video-games/tablets-smartphones/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Schule & Lernen
                                            NODE, "Schule & Lernen", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Schule & Lernen", "https://www.kidstore.example/schule-lernen/", null),
                                            new MenuEntry(LINK, "Alles für den Kindergarten", "https://www.kidstore.example/schule-lernen/alles-fuer-den-kindergarten/", null),
                                            new MenuEntry(LINK, "Lernhilfen", "https://www.kidstore.example/schule-lernen/lernhilfen/", null),
                                            new MenuEntry(LINK, "Schreibtische & -utensilien", "https://www.kidstore.example/schule-lernen/schreibtische-utensilien/", null),
                                            new MenuEntry(LINK, "Schulbedarf", "https://www.kidstore.example/schule-lernen/schulbedarf/", null),
                                            new MenuEntry(LINK, "Schulbücher", "https://www.kidstore.example/schule-lernen/schulbuecher/", null),
                                            new MenuEntry(LINK, "Schulranzen & Zubehör", "https://www.kidstore.example/schule-lernen/schulranzen-zubehoer/", null),
                                            new MenuEntry(LINK, "Stifte & Schreibgeräte", "https://www.kidstore.example/schule-lernen/stifte-schreibgeraete/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Bücher
                                            NODE, "Bücher", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Bücher", "https://www.kidstore.example/buecher/", null),
                                            new MenuEntry(LINK, "Alben & Tagebücher", "https://www.kidstore.example/buecher/alben-tagebuecher/", null),
                                            new MenuEntry(LINK, "Babybücher", "https://www.kidstore.example/buecher/babybuecher/", null),
                                            new MenuEntry(LINK, "Back- & Kochbücher", "https://www.kidstore.example/buecher/back-kochbuecher/", null),
                                            new MenuEntry(LINK, "Bastelbücher", "https://www.kidstore.example/buecher/bastelbuecher/", null),
                                            new MenuEntry(LINK, "Bilderbücher & Vorlesegeschichten", "https://www.kidstore.example/buecher/bilderbuecher-vorlesegeschichten/", null),
                                            new MenuEntry(LINK, "Comics & Mangas", "https://www.kidstore.example/buecher/comics-mangas/", null),
                                            new MenuEntry(LINK, "Geschenkbücher", "https://www.kidstore.example/buecher/geschenkbuecher/", null),
                                            new MenuEntry(LINK, "Hörbucher", "https://www.kidstore.example/buecher/hoerbuch-klassiker/", null),
                                            new MenuEntry(LINK, "Jugendbücher", "https://www.kidstore.example/buecher/jugendbuecher/", null),
                                            new MenuEntry(LINK, "Kalender", "https://www.kidstore.example/buecher/kalender/", null),
                                            new MenuEntry(LINK, "Kinderbücher", "https://www.kidstore.example/buecher/kinderbuecher/", null),
                                            new MenuEntry(LINK, "Lexika & Sachbücher", "https://www.kidstore.example/buecher/lexika-sachbuecher/", null),
                                            new MenuEntry(LINK, "Lieder- & Notenbücher", "https://www.kidstore.example/buecher/lieder-notenbuecher/", null),
                                            new MenuEntry(LINK, "Mal- & Beschäftigungsbücher", "https://www.kidstore.example/buecher/mal-beschaeftigungsbuecher/", null),
                                            new MenuEntry(LINK, "Ratgeber für Eltern", "https://www.kidstore.example/buecher/ratgeber-fuer-eltern/", null),
                                            new MenuEntry(LINK, "Bücher für Frauen", "https://www.kidstore.example/buecher/buecher-fuer-frauen/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Kinderzimmer & Wohnen
                                            NODE, "Kinderzimmer & Wohnen", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Kinderzimmer & Wohnen", "https://www.kidstore.example/kinderzimmer-wohnen/", null),
                                            new MenuEntry(LINK, "Betten & Zubehör", "https://www.kidstore.example/kinderzimmer-wohnen/betten-zubehoer/", null),
                                            new MenuEntry(LINK, "Einzelmöbel", "https://www.kidstore.example/kinderzimmer-wohnen/einzelmoebel/", null),
                                            new MenuEntry(LINK, "Geschirr & Besteck", "https://www.kidstore.example/kinderzimmer-wohnen/geschirr-besteck/", null),
                                            new MenuEntry(LINK, "Haushaltshelfer", "https://www.kidstore.example/kinderzimmer-wohnen/haushaltshelfer/", null),
                                            new MenuEntry(LINK, "Heimtextilien", "https://www.kidstore.example/kinderzimmer-wohnen/heimtextilien/", null),
                                            new MenuEntry(LINK, "Komplettzimmer", "https://www.kidstore.example/kinderzimmer-wohnen/komplettzimmer/", null),
                                            new MenuEntry(LINK, "Leuchten", "https://www.kidstore.example/kinderzimmer-wohnen/leuchten/", null),
                                            new MenuEntry(LINK, "Ordnen & Aufbewahren", "https://www.kidstore.example/kinderzimmer-wohnen/ordnen-aufbewahren/", null),
                                            new MenuEntry(LINK, "Schulmöbel", "https://www.kidstore.example/kinderzimmer-wohnen/schulmoebel/", null),
                                            new MenuEntry(LINK, "Sitzmöbel", "https://www.kidstore.example/kinderzimmer-wohnen/sitzmoebel/", null),
                                            new MenuEntry(LINK, "Wandgestaltung", "https://www.kidstore.example/kinderzimmer-wohnen/wandgestaltung/", null),
                                            new MenuEntry(LINK, "Wohndeko & Accessoires", "https://www.kidstore.example/kinderzimmer-wohnen/wohndeko-accessoires/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Kindergeburtstag
                                            NODE, "Kindergeburtstag", null, Arrays.asList(
                                            new MenuEntry(LINK, "Alles in Kindergeburtstag", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/", null),
                                            new MenuEntry(LINK, "Backzubehör", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/backzubehoer/", null),
                                            new MenuEntry(LINK, "Einladungskarten", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/einladungskarten/", null),
                                            new MenuEntry(LINK, "Kostüme & Zubehör", "https://www.kidstore.example/spielzeug-spiele/kostueme-zubehoer/", null),
                                            new MenuEntry(LINK, "Luftballons", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/luftballons/", null),
                                            new MenuEntry(LINK, "Mitgebsel", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/mitgebsel/", null),
                                            new MenuEntry(LINK, "Partydeko", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/partydeko/", null),
                                            new MenuEntry(LINK, "Partygeschirr", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/partygeschirr/", null),
                                            new MenuEntry(LINK, "Piñatas", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/pinatas/", null),
                                            new MenuEntry(LINK, "SCHNÄPPCHEN", "https://www.kidstore.example/spielzeug-spiele/kinderparty-zubehoer/sale/", null),
                                            new MenuEntry(
                                                    // Themenpartys
                                                    NODE, "Themenpartys", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Einhornparty", "https://www.kidstore.example/c/einhornparty.html", null),
                                                    new MenuEntry(LINK, "Feuerwehrparty", "https://www.kidstore.example/c/feuerwehrparty.html", null),
                                                    new MenuEntry(LINK, "Piratenparty", "https://www.kidstore.example/c/piratenparty.html", null),
                                                    new MenuEntry(LINK, "Prinzessinnenparty", "https://www.kidstore.example/c/prinzessinnenparty.html", null),
                                                    new MenuEntry(LINK, "Partyplanung", "https://www.kidstore.example/c/kinderpartytipps.html", null)
                                            )
                                            ),
                                            new MenuEntry(
                                                    // Services
                                                    NODE, "Services", null, Arrays.asList(
                                                    new MenuEntry(LINK, "Geschenkefinder", "https://www.kidstore.example/c/geschenkefinder.html", null),
                                                    new MenuEntry(LINK, "Kindergeburtstags-Service", "https://www.kidstore.example/newsletter/kindergeburtstag", null)
                                            )
                                            )
                                    )
                                    )
                            )
                            ),
                            new MenuEntry(
                                    // Schnäppchen
                                    SECTION, "Schnäppchen", null, Arrays.asList(
                                    new MenuEntry(LINK, "Alle Angebote im Überblick", "http://www.kidstore.example/sale/", null),
                                    new MenuEntry(LINK, "Spielzeug & Spiele Sale", "http://www.kidstore.example/spielzeug-spiele/sale/", null),
                                    new MenuEntry(LINK, "Mode & Schuhe Sale", "http://www.kidstore.example/mode-schuhe/sale/", null),
                                    new MenuEntry(LINK, "Baby Schnäppchen", "http://www.kidstore.example/baby-schwangerschaft/sale/", null),
                                    new MenuEntry(LINK, "Knaller der Woche", "http://www.kidstore.example/mkt/knaller-der-woche", null)
                            )
                            ),
                            new MenuEntry(
                                    // Tipps & Trends
                                    SECTION, "Tipps & Trends", null, Arrays.asList(
                                    new MenuEntry(
                                            // Geschenketipps
                                            NODE, "Geschenketipps", null, Arrays.asList(
                                            new MenuEntry(LINK, "Geschenkefinder", "https://www.kidstore.example/c/geschenkefinder.html", null),
                                            new MenuEntry(LINK, "Geschenketipps für Mädchen", "https://www.kidstore.example/weiblich/geschenke/", null),
                                            new MenuEntry(LINK, "Geschenketipps für Jungen", "https://www.kidstore.example/maennlich/geschenke/", null)
                                    )
                                    ),
                                    new MenuEntry(
                                            // Themenwelten
                                            LINK, "Themenwelten", "https://www.kidstore.example/c/themenwelten.html", null
                                    ),
                                    new MenuEntry(
                                            // Look & Style
                                            LINK, "Look & Style", "https://www.kidstore.example/c/kindermodetrends.html", null
                                    ),
                                    new MenuEntry(
                                            // Ratgeber
                                            LINK, "Ratgeber", "https://www.kidstore.example/c/empfehlungen.html", null
                                    ),
                                    new MenuEntry(
                                            // Spielzeugtrends
                                            LINK, "Spielzeugtrends", "https://www.kidstore.example/c/spielzeugtrends.html", null
                                    )
                            )
                            ),
                            new MenuEntry(
                                    // Service
                                    SECTION, "Service", null, Arrays.asList(
                                    new MenuEntry(LINK, "Hilfe", "http://www.kidstore.example/c/faq.html", null),
                                    new MenuEntry(LINK, "Mein Konto", "https://checkout.kidstore.example/checkout/serviceOverview", null),
                                    new MenuEntry(LINK, "Kontakt", "http://www.kidstore.example/c/kontakt.html", null),
                                    new MenuEntry(LINK, "Unsere Filialen", "http://www.kidstore.example/c/filialen.html", null),
                                    new MenuEntry(EXTERNAL_LINK, "Kidstore Blog", "http://www.kidstore.example/my-blog/", null),
                                    new MenuEntry(EXTERNAL_LINK, "Kidstore bei Facebook", "https://www.facebook.com/kidstore", null),
                                    new MenuEntry(EXTERNAL_LINK, "Jobs bei Kidstore", "https://retailgroup-jobs.example/", null),
                                    new MenuEntry(EXTERNAL_LINK, "FamilyTravel", "https://www.familytravel.example/", null),
                                    new MenuEntry(LINK, "PAYBACK", "https://checkout.kidstore.example/checkout/public/payback", null)
                            )
                            ),
                            new MenuEntry(
                                    // KombiShopping
                                    SECTION, "KombiShopping", null, Arrays.asList(
                                    new MenuEntry(EXTERNAL_LINK, "shoestore", "http://m.shoestore.example/", null),
                                    new MenuEntry(EXTERNAL_LINK, "homestore", "http://www.homestore.example/", null),
                                    new MenuEntry(LINK, "So funktioniert KombiShopping", "http://www.kidstore.example/mkt/kombishopping", null)
                            )
                            )
                    )
                            )
            );

    /**
     * This is a single Flush object, created during class initialisation after every field above
     * it and given the constructor argument 0. Unlike the primitive and String constants, it is
     * not copied into callers. The first read of it initialises the class, which also builds the
     * lists and menu trees above, and every reader of FLUSH shares the same instance.
     */
    public static final Flush FLUSH = new Flush(0);

}
