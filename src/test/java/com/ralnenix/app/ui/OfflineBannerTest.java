package com.ralnenix.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: losing the network shows the no-internet banner over the shop; getting it back hides it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBannerTest {
  @Test
  public void theNoInternetBannerFollowsTheNetwork() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    String offline = main.getString(de.telrelin.mobile.R.string.error_message_when_api_is_down);
    assertFalse(ShopScreen.shows(ShopScreen.texts(main), offline));

    ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    assertTrue(ShopScreen.shows(ShopScreen.waitFor(main, offline), offline));

    shadowOf(connectivity).setActiveNetworkInfo(online);
    main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShopScreen.idleFor(1000);
    assertFalse(ShopScreen.shows(ShopScreen.texts(main), offline));
  }
}
