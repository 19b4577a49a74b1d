package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: the shopping-hub link preloads the hub config and images from the back end, then opens the hub. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingHubTest {
  @Test
  public void hubLinkOpensTheHubWithTheTabsOfTheConfig() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");

    main.mainController.openLink("https://www.shop.example/shoppingHub");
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
}
