/*
 * Writes a temporary JSON file that marks the app as blocked and points a system property at it
 * for the whole class; the property is cleared after all tests. The first test accepts consent,
 * launches again, scans every recorded started activity for the downtime screen, and builds that
 * screen to check its message. The second test swaps a catalogue flag so this version may not
 * start, then polls the shown dialogs for the update notice.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import de.telrelin.mobile.presentation.view.DowntimeActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J26: while the real-time database says the app is blocked, the shop gives way to the downtime
 * screen. The app reads the database once the user allows it (consent) and the config, refreshed when
 * the app comes back to the foreground, asks for downtime messages. A config that does not let this
 * version start puts the update notice (the bouncer) over the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class DowntimeTest {
  /**
   * Runs once before any test of the class, so the property is set before the app under test can
   * read it.
   */
  @BeforeClass
  public static void blockTheApp() throws Exception {
    File database = File.createTempFile("database", ".json");
    database.deleteOnExit();
    Files.write(database.toPath(), "{\"appBlocked\": true}".getBytes());
    System.setProperty("firebase.database.file", database.getPath());
  }

  @AfterClass
  public static void unblock() {
    System.clearProperty("firebase.database.file");
  }

  @Test
  public void aBlockedAppShowsTheDowntimeScreen() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    // Consent comes first because the database is read only after it. Clearing the recorded
    // activities afterwards drops whatever this first start launched.
    main.findViewById(de.telrelin.mobile.R.id.cookie_banner_accept_text).performClick();
    ShopScreen.idleFor(500);
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

    // This second launch is the one that must react to the blocked flag.
    ShopScreen.launch();
    ShopScreen.idleFor(2000);
    Intent next;
    Intent started = null;
    // Drains the whole queue of started activities and keeps the last intent whose component is
    // the downtime activity; intents without a component are skipped.
    while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(DowntimeActivity.class.getName())) {
        started = next;
      }
    }
    assertNotNull("downtime screen started", started);
    DowntimeActivity downtime = Robolectric.buildActivity(DowntimeActivity.class, started).setup().get();
    assertTrue(ShopScreen.shows(ShopScreen.texts(downtime), "The shop is down for maintenance. Please try again later."));
  }

  @Test
  public void aConfigThatStopsThisVersionShowsTheUpdateNoticeUnderItsTitle() throws Exception {
    // Changes the allowed-to-start value from true to false in the served catalogue. The returned
    // value is written back in finally.
    String served = ShopScreen.serveCatalogueWith("\"isAppAllowedToStart\": true", "\"isAppAllowedToStart\": false");
    try {
      ShopScreen.launch();
      Dialog bouncer = null;
      // Polls up to 300 times at 50 ms, about 15 seconds, checking every dialog shown so far for
      // the update message. The loop ends once one is found.
      for (int i = 0; i < 300 && bouncer == null; i++) {
        ShopScreen.idleFor(50);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
          if (dialog.isShowing() && ShopScreen.find(dialog.getWindow().getDecorView(), "Bitte aktualisiere die App.") != null) {
            bouncer = dialog;
          }
        }
      }
      // The notice must carry its title text as well as its message.
      assertNotNull("notice title", ShopScreen.find(bouncer.getWindow().getDecorView(), "Notice"));
    } finally {
      System.setProperty("shop.catalogue", served);
    }
  }
}
