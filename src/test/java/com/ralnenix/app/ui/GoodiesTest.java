/*
 * Launches the main screen twice, waiting for the welcome text the first time so the config has
 * been stored. It then checks that the snow view on the second main screen is visible.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: a goodie that the app config switches on (snow) shows over the shop once the config is in. */
@RunWith(RobolectricTestRunner.class)
public class GoodiesTest {
  @Test
  public void theConfiguredSnowFalls() throws Exception {
    // The main screen reads the goodies only when it attaches (MainPresenter.attachView), from the
    // config that AppConfigSaver stores in the background; on the first start it is not stored
    // yet, so the snow falls from the second start on.
    ShopScreen.waitFor(ShopScreen.launch(), "Aktionen");
    MainActivity main = ShopScreen.launch();
    // Only the view's visibility is checked, not the animation itself.
    assertEquals(View.VISIBLE, main.findViewById(de.telrelin.mobile.R.id.snow_fall_view).getVisibility());
  }
}
