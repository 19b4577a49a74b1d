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

/** J25: links open the app on their screens: a shop category link its product list, the app scheme's links theirs. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {
  @Test
  public void aCategoryLinkOpensItsProductList() throws Exception {
    // started once before, so the shop's config is in: on the very first start a link opens the
    // shop's page in a web view
    ShopScreen.waitFor(ShopScreen.launch(), "Aktionen");
    Intent link = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.shop.example/spielzeug-spiele/puppen-puppenzubehoer/?mc=NEWSLETTER"));
    MainActivity main = ShopScreen.open(link);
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
    String[][] screens = {{"baby-name-generator", BabynameSplashActivity.class.getName()},
        {"openInAppRating", InAppFeedbackActivity.class.getName()}, {"shoppingHub", ShoppingHubActivity.class.getName()}};
    for (String[] screen : screens) {
      ShopScreen.open(appLink(screen[0]));
      Intent next = null;
      for (int i = 0; i < 150 && next == null; i++) { // the hub first loads its images
        ShopScreen.idleFor(50);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      assertEquals(screen[0], screen[1], next == null ? null : next.getComponent().getClassName());
    }
  }

  /** A link in the app's scheme, sent to the activity the system finds for it (MainActivity). */
  static Intent appLink(String path) {
    Application app = RuntimeEnvironment.getApplication();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(Shop.getValue().getShopName() + "://" + path));
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
    assertEquals(path, 1, found.size());
    return link.setClassName(app, found.get(0).activityInfo.name);
  }
}
