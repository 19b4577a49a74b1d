/*
 * Drives the settings deeplink from start to finish. The app is launched through ShopScreen, and
 * the test waits for the start screen. MainActivity is then reopened with the app-scheme settings
 * link, and the test reads its texts. Next it opens the licences entry and the data-processing
 * entry in turn, checking the dialogs that Robolectric records. At the end it requires that no
 * Timber errors were logged apart from the one expected message.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: the settings link opens settings with the version, the licences dialog and the privacy centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void settingsLinkShowsVersionAndOpensTheLicences() throws Exception {
    MainActivity main = ShopScreen.launch();
    // Waiting for the start screen lets start-up finish before the link replaces this
    // MainActivity, since ShopScreen.open closes the one already shown.
    ShopScreen.waitFor(main, "Aktionen");
    // the settings link of a push message or an ad, in the app's own scheme
    main = ShopScreen.open(DeeplinkTest.appLink("openSettings"));
    List<String> texts = ShopScreen.waitFor(main, "Open source licences");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Version"));
    // The version summary must read "name (code)". For example, "1.2.3 (45)" matches: at least one
    // character, a space, then digits in parentheses.
    assertTrue("version summary: " + texts, texts.stream().anyMatch(t -> t.matches(".+ \\(\\d+\\)")));

    ShopScreen.click(main, "Open source licences");
    ShopScreen.idleFor(1500); // past the loading screen's delay
    // getLatestDialog returns whichever dialog was shown last, so this check assumes nothing else
    // opened after the click.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue("licences dialog on top: " + dialog, dialog instanceof AlertDialog && dialog.isShowing()
        && ShopScreen.find(dialog.getWindow().getDecorView(), "Notices") != null);
    // The notices are in a WebView, the first child of the AlertDialog's custom frame. Its HTML is
    // read back from the shadow's record of loadDataWithBaseURL.
    WebView notices = (WebView) ((FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    String html = shadowOf(notices).getLastLoadDataWithBaseURL().data;
    assertTrue(html, html.contains("Picasso") && html.contains("Copyright 2013 Square, Inc."));
    assertTrue("loading screen gone", !main.isLoadingShowing());
    dialog.dismiss();

    ShopScreen.click(main, "Data processing");
    shadowOf(Looper.getMainLooper()).idle();
    Dialog privacyCenter = ShadowDialog.getLatestDialog();
    // Comparing against the dismissed licences dialog proves that a new dialog appeared rather
    // than the old one still being reported.
    assertTrue("privacy centre shown", privacyCenter != dialog && privacyCenter.isShowing());
    // a link's media code is not kept for a new user: UpdateMediaCodeUseCase logs that by design
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors().stream()
        .filter(e -> !e.startsWith("The media code can't be updated for a new user.")).collect(Collectors.toList()));
  }
}
