/*
 * Builds view intents the way the system would route them and opens the app with them, either via
 * ShopScreen.open or through a second MainActivity controller. Each URI is resolved through the
 * package manager to exactly one activity. Each test then waits for a text only the target screen
 * shows, or for the next activity the application starts. appLink puts the current shop's name in
 * front of a path as the URI scheme; link does the resolving.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import de.telrelin.mobile.domain.model.Shop;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J25: links open the app on their screens: a shop category link its product list, the app scheme's links theirs. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {
  @Test
  public void aCategoryLinkOpensItsProductList() throws Exception {
    // the app's very first start: the shop's config is not in yet
    MainActivity main = ShopScreen.open(link("https://www.kidstore.example/spielzeug-spiele/puppen-puppenzubehoer/?mc=NEWSLETTER"));
    List<String> texts = ShopScreen.waitFor(main, "Puppenwagen Holz");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Puppenwagen Holz"));
  }

  /** Links in the app's own scheme (push messages, ads) reach MainActivity and open their screens. */
  @Test
  public void appSchemeLinksOpenTheirScreens() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    main = ShopScreen.open(appLink("wishlist/home"));
    assertTrue(ShopScreen.shows(ShopScreen.waitFor(main, "Wishlists"), "Wishlists"));
    main = ShopScreen.open(appLink("openSettings"));
    assertTrue(ShopScreen.shows(ShopScreen.waitFor(main, "Open source licences"), "Open source licences"));
    // Each row pairs a path in the app's scheme with the class name of the activity it should
    // start.
    String[][] screens = {{"baby-name-generator", BabynameSplashActivity.class.getName()},
        {"openInAppRating", InAppFeedbackActivity.class.getName()}, {"shoppingHub", ShoppingHubActivity.class.getName()}};
    for (String[] screen : screens) {
      ShopScreen.open(appLink(screen[0]));
      Intent next = null;
      // Polls up to 150 times at 50 ms, about 7.5 seconds. The loop stops at the first recorded
      // start, so only the first activity a link starts is compared.
      for (int i = 0; i < 150 && next == null; i++) { // the hub first loads its images
        ShopScreen.idleFor(50);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      // The path serves as the failure message, and a missing intent compares null against the
      // expected class name.
      assertEquals(screen[0], screen[1], next == null ? null : next.getComponent().getClassName());
    }
  }

  /**
   * A shop link tapped while the main screen lies below another screen (say a partner shop) opens
   * a second main screen; its shop tab fills as the first one's did.
   */
  @Test
  public void aShopLinkFillsTheWelcomeTabOfASecondMainScreen() throws Exception {
    ShopScreen.waitFor(ShopScreen.launch(), "Aktionen");
    // setup takes a second MainActivity through create, start and resume while the first one stays
    // alive.
    ActivityController<MainActivity> second =
        Robolectric.buildActivity(MainActivity.class, link("https://www.kidstore.example/")).setup();
    try {
      List<String> texts = ShopScreen.waitFor(second.get(), "Aktionen");
      assertTrue(texts.toString(), ShopScreen.shows(texts, "Aktionen"));
    } finally {
      // finish, then pause, stop and destroy, tear the second screen down even when the wait or
      // the assertion throws.
      second.get().finish();
      second.pause().stop().destroy();
    }
  }

  /** A link in the app's scheme, sent to the activity the system finds for it (MainActivity). */
  static Intent appLink(String path) {
    return link(Shop.getValue().getShopName() + "://" + path);
  }

  /** A link (e.g. tapped in a mail), sent to the activity the system finds for it (MainActivity). */
  public static Intent link(String uri) {
    Application app = RuntimeEnvironment.getApplication();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
    // Exactly one match is required; none means the link does not reach the app, and several would
    // need a choice. The URI is the failure message.
    assertEquals(uri, 1, found.size());
    return link.setClassName(app, found.get(0).activityInfo.name);
  }
}
