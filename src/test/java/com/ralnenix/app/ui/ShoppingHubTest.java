package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import de.telrelin.mobile.domain.model.BackendEnv;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.toptas.fancyshowcase.FancyShowCaseView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J19: the shopping-hub link preloads the hub config and images from the back end, then opens the
 * hub; from the configured launch the welcome FAB lists the hub's shops.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingHubTest {
  @Test
  public void hubLinkOpensTheHubWithTheTabsOfTheConfig() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");

    main.mainController.openLink("https://www.kidstore.example/shoppingHub");
    Intent hub = null;
    for (int i = 0; i < 150 && hub == null; i++) {
      // Picasso hands finished downloads on in batches after a delay, so the clock must move.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
      hub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    assertNotNull("hub started", hub);
    assertEquals(ShoppingHubActivity.class.getName(), hub.getComponent().getClassName());
    ShoppingHubActivity activity = Robolectric.buildActivity(ShoppingHubActivity.class, hub).setup().get();
    assertEquals(2, activity.tabRow.getChildCount());
    assertEquals("Spielzeug", activity.tabRow.getChildAt(0).getContentDescription());
    assertEquals("Partner", activity.tabRow.getChildAt(1).getContentDescription());
    assertEquals(2, activity.tileList.getChildCount());
    activity.tileList.getChildAt(0).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  @Test
  public void fromTheConfiguredLaunchTheFabMenuListsTheHubsShops() throws Exception {
    // The catalogue shows the FAB from the third launch; a launch counts after the app was left.
    for (int i = 0; i < 2; i++) {
      ShopScreen.waitFor(ShopScreen.launch(), "Aktionen");
      ShopScreen.leave();
    }
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "+");
    ShopScreen.click(main, "+");

    // The hub's other shop, and the entry that opens the hub (the app's own shop is left out).
    List<String> texts = ShopScreen.texts(main);
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Partner", "Open shopping hub")));
  }

  /** The FAB's tutorial shows on the first tab at the launch that brings the FAB, and not again. */
  @Test
  public void theFabTutorialShowsOnTheFirstTabOnceOnly() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all");
    ShopScreen.leave();
    ShopScreen.waitFor(ShopScreen.launch(), "Aktionen");
    ShopScreen.leave();
    main = ShopScreen.launch();
    ShopScreen.waitFor(main, "+");
    assertTrue("tutorial on the launch that brings the FAB", showsTutorial(main));
    ShopScreen.leave();
    main = ShopScreen.launch();
    ShopScreen.waitFor(main, "+");
    assertFalse("tutorial not again", showsTutorial(main));
  }

  @Test
  public void hubOpensOnASecondTapAfterTheFirstWaitWasCancelled() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");

    // the user backs out of the loading dialog and taps the hub link again
    main.mainController.openLink("https://www.kidstore.example/shoppingHub");
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().cancel();
    shadowOf(Looper.getMainLooper()).idle();
    main.mainController.openLink("https://www.kidstore.example/shoppingHub");

    assertNotNull("hub started", nextStartedHub());
  }

  @Test
  public void hubPicturesLoadBesideAWebCookieWithoutAName() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    // a cookie without a name, as a page may leave one, which OkHttp cannot parse
    CookieManager.getInstance().setCookie(System.getProperty(BackendEnv.BACKEND_URL), "=banner-closed");

    main.mainController.openLink("https://www.kidstore.example/shoppingHub");
    ShoppingHubActivity activity = Robolectric.buildActivity(ShoppingHubActivity.class, nextStartedHub()).setup().get();
    ImageView tile = (ImageView) activity.tileList.getChildAt(0);
    for (int i = 0; i < 100 && !(tile.getDrawable() instanceof BitmapDrawable); i++) {
      ShopScreen.idleFor(50);
    }
    assertTrue("tile shows its picture", tile.getDrawable() instanceof BitmapDrawable);
  }

  private static boolean showsTutorial(MainActivity main) {
    ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
    for (int i = 0; i < decor.getChildCount(); i++) {
      if (decor.getChildAt(i) instanceof FancyShowCaseView) {
        return true;
      }
    }
    return false;
  }

  /** Runs the looper until the app starts the hub (Picasso hands on finished downloads in batches). */
  private static Intent nextStartedHub() throws InterruptedException {
    Intent hub = null;
    for (int i = 0; i < 150 && hub == null; i++) {
      ShopScreen.idleFor(50);
      hub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return hub;
  }
}
