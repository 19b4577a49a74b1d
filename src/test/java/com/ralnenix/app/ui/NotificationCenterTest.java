/*
 * Seeds an inbox of two messages through a temporary JSON file and a system property, which is
 * cleared after the class. The test then launches the main screen, gives consent and reads the
 * unread count from the bell's badge. It opens the notification centre from the welcome toolbar,
 * taps the first row and reads its message in an alert dialog. Finally it goes back and checks
 * that the badge dropped from 2 to 1. badge and findList only read views that are shown.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.ralnenix.app.ResourceIds;
import de.telrelin.mobile.R;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J20: the welcome bell shows the unread count and opens the notification centre with the inbox. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
  /** Two messages in the inbox; set before the Application (which sets up Airship) starts. */
  @BeforeClass
  public static void inbox() throws Exception {
    // Both messages start unread, so the badge should first read 2.
    File inbox = File.createTempFile("inbox", ".json");
    inbox.deleteOnExit();
    Files.writeString(inbox.toPath(), "[{\"id\": \"m1\", \"title\": \"Sommerschlussverkauf\", \"body\": \"Bis zu 50 % auf Spielzeug\"},"
      + " {\"id\": \"m2\", \"title\": \"Dein Paket kommt\", \"body\": \"Heute zwischen 10 und 12 Uhr\"}]");
    System.setProperty("urbanairship.inbox.file", inbox.getPath());
  }

  @AfterClass
  public static void noInbox() {
    System.clearProperty("urbanairship.inbox.file");
  }

  @Test
  public void bellOpensTheInboxAndReadingAMessageLowersTheCount() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Accept all");
    ShopScreen.click(main, "Accept all"); // consent to push (Airship) as well
    // the consent SDK broadcasts each category it knows (action: category id); its stand-in knows
    // only the categories the app has asked about, which this start has not
    main.sendBroadcast(new Intent("C0001").putExtra("OTT_EVENT_STATUS", 1));
    // Waits for the text "2" to appear anywhere on screen before reading the badge view itself.
    List<String> texts = ShopScreen.waitFor(main, "2");
    assertEquals("unread badge: " + texts, "2", badge(main));

    Toolbar toolbar = main.findViewById(ResourceIds.welcome_toolbar);
    toolbar.findViewById(R.id.notification_center).performClick();
    // Rows are prefixed with a bullet. Waiting for the second message's row means the list has
    // been filled.
    texts = ShopScreen.waitFor(main, "\u2022 Dein Paket kommt");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Notifications") && ShopScreen.shows(texts, "\u2022 Sommerschlussverkauf"));

    ListView list = findList(main.getWindow().getDecorView());
    // Row 0 is the first message, whose body the dialog must show.
    shadowOf(list).performItemClick(0);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Bis zu 50 % auf Spielzeug", shadowOf(message).getMessage().toString());
    message.dismiss();
    // After the dialog closes and back is pressed, the welcome screen's badge must read 1, since
    // one message has been read.
    main.onBackPressed();
    texts = ShopScreen.waitFor(main, "1");
    assertEquals("unread badge after reading: " + texts, "1", badge(main));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /** The bell's badge as seen: its text, or "" while hidden. */
  private static String badge(MainActivity main) {
    TextView badge = main.findViewById(ResourceIds.welcome_toolbar).findViewById(ResourceIds.notification_badge);
    return badge.isShown() ? badge.getText().toString() : "";
  }

  /**
   * Depth-first like a plain view search, except that a ListView counts only while shown; an
   * unshown one is passed over, though its children are still searched.
   */
  private static ListView findList(android.view.View view) {
    if (view instanceof ListView && view.isShown()) {
      return (ListView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
