/*
 * Gathers the app's fixed settings as static fields, all built once when the class is first
 * initialized: the tutorial setup, lists of domain, endpoint and path fragments, a config API URL
 * and a frontend base URL for each ApiEnvironment, and a legal menu tree. The list fields come
 * from Arrays.asList, so they are fixed-size: set works, but add or remove throws
 * UnsupportedOperationException. Neither URL map has an entry for UNKNOWN, so a lookup with it
 * returns null.
 */
package com.ralnenix.app;

import com.ralnenix.app.core.MenuEntryMapper;
import com.ralnenix.app.core.ogtutorial.TutorialData;
import com.ralnenix.app.core.ogtutorial.data.DrawablePage;
import com.ralnenix.app.core.ogtutorial.data.LayoutPage;
import com.ralnenix.app.core.ogtutorial.data.TutorialPage;

import de.telrelin.mobile.R;
import de.telrelin.mobile.data.model.menu.MenuEntryModel;

import de.telrelin.mobile.domain.model.BackendEnv;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstants {

  /**
   * The pages are added in this order, so the list holds four layout pages followed by the logo
   * drawable page, and it is passed together with the TutorialTheme style.
   */
  public static final TutorialData tutorialConfig = new TutorialData(R.style.TutorialTheme,
      new ArrayList<TutorialPage>() {{
        add(new LayoutPage(R.layout.tutorial_page1));
        add(new LayoutPage(R.layout.tutorial_page2));
        add(new LayoutPage(R.layout.tutorial_page3));
        add(new LayoutPage(R.layout.tutorial_page4));
        add(new DrawablePage(R.drawable.logo_claim));
      }});

  /**
   * contains trusted domains and URL parts
   */
  public static final List<String> trustedDomains = Arrays
      .asList(".shop.example", "checkout.shop.example", "images.shop.example",
          "paypal.com",
          "sparkasse.de/unsere-loesungen/privatkunden/rund-ums-konto/iban-rechner.html",
          "shopgroup.example/session/", "sofort.com/payment");
  /**
   * contains domains which are indicating images
   */
  public static final List<String> imageHosts = Arrays.asList("media.shopgroup.example/");
  /**
   * contains domains of the partner shops
   */
  public static final List<String> partnerDomains = Arrays
      .asList("partnershop-one.example", "partnershop-two.example", "partnershop-three.example",
          "checkout.partnershop-one.example",
          "checkout.partnershop-three.example", "checkout.partnershop-two.example",
          "https://www.shop.example/c/lieferung.html",
          "https://www.shop.example/c/partnerprogramm-info.html");
  /**
   * contains URL endpoints of the webstore's basket and notepad
   */
  public static final List<String> basketEndpoints = Arrays
      .asList("shop.example/checkout/addToBasket", "checkout.shop.example/opt/api/basket/changeQuantity",
          "checkout.shop.example/opt/api/basket/removeFromBasket",
          "checkout.shop.example/opt/api/basket/addAndGetBasket", "shop.example/checkout/addToNotepad",
          "checkout.shop.example/opt/api/notepad/addtonotepad",
          "checkout.shop.example/opt/api/notepad/moveNotepadToBasket",
          "checkout.shop.example/opt/api/notepad/clearNotepad",
          "checkout.shop.example/opt/api/notepad/moveItemToBasket",
          "checkout.shop.example/checkout/notepad/products");

  /**
   * contains URL path indicators of webstore content
   */
  public static final List<String> contentPaths = Arrays
      .asList("/mkt/", "/faq/", "/c/", "/wmp/", "/wishlist/");

  /**
   * The map is an anonymous HashMap subclass, filled by its instance initializer; every entry ends
   * in the same api/config/11.1.1 path.
   */
  public static final Map<ApiEnvironment, String> apiConfigUrls = new HashMap<ApiEnvironment, String>() {{
    put(ApiEnvironment.DEVELOPMENT,
        "https://mspublicapi-dev.atm-dev.aws.shop.example/api/config/11.1.1");
    put(ApiEnvironment.MOCK_SERVER, System.getProperty(BackendEnv.BACKEND_URL, "https://mock-api.shop.example/")
        + "api/config/11.1.1");
    put(ApiEnvironment.LIVE, "https://mspublicapi.apps.aws.shop.example/api/config/11.1.1");
    put(ApiEnvironment.PRELIVE,
        "https://mspublicapi-prelive.atm-prod.aws.shop.example/api/config/11.1.1");
    put(ApiEnvironment.STABLE,
        "https://mspublicapi-stable.atm-dev.aws.shop.example/api/config/11.1.1");
  }};

  /**
   * These frontend base URLs end with a slash and use plain http, but for MOCK_SERVER: the stand-in
   * back end's shop, the app's bundled one (AppDefaultConfigConstants.SHOP_URL). UNKNOWN has no entry.
   */
  public static final Map<ApiEnvironment, String> frontendUrls = new HashMap<ApiEnvironment, String>() {{
    put(ApiEnvironment.DEVELOPMENT, "http://dev-frontend-web.ber.shop.example/");
    put(ApiEnvironment.MOCK_SERVER, "https://www.kidstore.example/");
    put(ApiEnvironment.LIVE, "http://www.shop.example/");
    put(ApiEnvironment.PRELIVE, "http://www-prelive.shop.example/");
    put(ApiEnvironment.STABLE, "http://stable-frontend-web.ber.shop.example/");
  }};

  /**
   * Set by buildLegalMenu during class initialization, so this field keeps one shared tree, while
   * each direct call to buildLegalMenu creates a new one.
   */
  public static final MenuEntryModel legalMenu = buildLegalMenu();

  public static MenuEntryModel buildLegalMenu() {
    MenuEntryMapper mapper = MenuEntryMapper.INSTANCE;
    // Builds one parent entry of type node with a null URL. Its children are three link entries,
    // Datenschutz, AGB and Impressum, each with an absolute shop URL and null where the node
    // passes its children.
    return mapper.createMenuEntryModel("Rechtliche Hinweise", null,
        "node", Arrays
            .asList(mapper.createMenuEntryModel("Datenschutz", "https://www.shop.example/c/datenschutz.html",
                "link", null),
                mapper.createMenuEntryModel("AGB", "https://www.shop.example/c/agb.html",
                    "link", null),
                mapper.createMenuEntryModel("Impressum", "https://www.shop.example/c/impressum.html",
                    "link", null)));
  }

  /**
   * Path fragments of promotional content pages; some entries appear more than once, which does
   * not change the result of a contains check.
   */
  public static final List<String> promoPaths = Arrays.asList("/mkt/tv-spot", "/c/mediasales.html",
      "/c/nintendo-switch-spielekonsolentrends-2017.html", "/c/ueberuns.html",
      "/c/nintendo-labo.html", "/c/fingerlings.html", "/c/schildkroet-puppen.html",
      "/c/fidget-spinner.html", "/c/cozmo.html",
      "/c/schminkvideo-karneval.html", "/c/paw-patrol-themenwelt.html",
      "/c/micky-gewinnspiel.html", "/mkt/windeltorten", "/c/shop-adventsbox.html",
      "/mkt/traumsommerbox", "/c/micky-gewinnspiel.html", "/tomy/my-fairy-garden/",
      "/c/ueberuns.html", "/c/baby-born-soft-touch.html", "/c/icecool.html",
      "/c/osternest.html", "/mkt/traumsommerbox", "/c/peppa-gewinnspiel.html",
      "/c/halloween-schminktipp.html",
      "/c/schminkvideo-karneval.html", "/mkt/traumsommerbox");
}
