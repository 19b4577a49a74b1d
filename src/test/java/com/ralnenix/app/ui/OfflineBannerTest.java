/*
 * The first test drops the active network through the connectivity shadow, sends the connectivity
 * broadcast by hand, and checks that the API-down message appears. It then restores the saved
 * network info and checks the message goes away. The second test serves a catalogue whose welcome
 * key is renamed, so the welcome answer is empty, and waits for the error screen. It then restores
 * the catalogue and uses Reload to bring the welcome text back.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J27: losing the network shows the no-internet banner over the shop; getting it back hides it. A
 * welcome the back end cannot give shows the error screen, whose Reload brings the welcome back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineBannerTest {
  @Test
  public void theNoInternetBannerFollowsTheNetwork() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    // The offline banner and the error screen share this string resource, so the test looks it up
    // rather than spelling it out.
    String offline = main.getString(de.telrelin.mobile.R.string.error_message_when_api_is_down);
    assertFalse(ShopScreen.shows(ShopScreen.texts(main), offline));

    ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Kept so the same network info can be put back later.
    android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    // Changing the shadow alone notifies nobody; this broadcast is what lets the app notice the
    // change.
    main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    assertTrue(ShopScreen.shows(ShopScreen.waitFor(main, offline), offline));

    shadowOf(connectivity).setActiveNetworkInfo(online);
    main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShopScreen.idleFor(1000);
    assertFalse(ShopScreen.shows(ShopScreen.texts(main), offline));
  }

  @Test
  public void reloadOnTheErrorScreenShowsTheWelcomeOnceTheBackEndAnswersAgain() throws Exception {
    // With the key renamed, the catalogue answer has no welcome teasers.
    String served = ShopScreen.serveCatalogueWith("\"welcomeTeasers\"", "\"noWelcomeTeasers\""); // an empty welcome answer
    MainActivity main;
    try {
      main = ShopScreen.launch();
      List<String> texts = ShopScreen.waitFor(main, "Reload");
      assertTrue(texts.toString(), ShopScreen.shows(texts, "Reload"));
      assertTrue(texts.toString(), ShopScreen.shows(texts, main.getString(de.telrelin.mobile.R.string.error_message_when_api_is_down)));
    } finally {
      // Written back before Reload, so the retry gets the normal catalogue answer.
      System.setProperty("shop.catalogue", served);
    }
    main.onBackPressed(); // the welcome comes back with its last error, which opens the error screen again
    ShopScreen.click(main, "Reload");
    List<String> texts = ShopScreen.waitFor(main, "Aktionen");
    assertTrue(texts.toString(), ShopScreen.shows(texts, "Aktionen"));
    assertFalse(texts.toString(), ShopScreen.shows(texts, "Reload"));
  }
}
