/*
 * Launches the main screen, accepts the cookie banner and checks its text is gone. It then
 * switches to the second tab and checks the banner stays away, which shows the consent outlived
 * the first check.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J3: the cookie banner asks for consent on the first start; accepting saves the consent, so the
 * banner stays away when the next screen checks again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentBannerTest {
  @Test
  public void acceptingTheBannerClosesItForGood() throws Exception {
    MainActivity main = ShopScreen.launch();
    assertTrue(ShopScreen.shows(ShopScreen.waitFor(main, "Accept all"), "Accept all"));

    // The accept view is clicked by id. The one-second idle lets the banner close before the
    // screen's texts are read.
    main.findViewById(de.telrelin.mobile.R.id.cookie_banner_accept_text).performClick();
    ShopScreen.idleFor(1000);
    assertFalse(ShopScreen.shows(ShopScreen.texts(main), "Accept all"));

    main.bottomBar.getTabAtPosition(1).performClick();
    ShopScreen.idleFor(1000);
    assertFalse(ShopScreen.shows(ShopScreen.texts(main), "Accept all"));
  }
}
