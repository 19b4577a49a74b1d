/*
 * Clicks the basket tab, then the first tab, on a launched main screen. It checks the selected
 * position, the URL the top fragment's web view last loaded, and that the welcome text comes back.
 * findWebView walks the fragment's view tree depth-first to reach the web view wherever the layout
 * nests it.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the bottom tabs switch between the shop's four screens; the basket tab is the shop's basket page. */
@RunWith(RobolectricTestRunner.class)
public class BottomTabsTest {
  @Test
  public void theBasketTabOpensTheBasketPage() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");

    main.bottomBar.getTabAtPosition(3).performClick();
    // The wait lets the tab switch finish before the position and the loaded URL are read.
    ShopScreen.idleFor(1000);
    assertEquals(3, main.bottomBar.getCurrentTabPosition());
    WebView page = findWebView(main.getTopFragment().getView());
    assertTrue(shadowOf(page).getLastLoadedUrl(),
        shadowOf(page).getLastLoadedUrl().startsWith("https://checkout.shop.example/checkout/basketOverview"));

    // Going back to tab 0 must bring the welcome screen's text back.
    main.bottomBar.getTabAtPosition(0).performClick();
    assertTrue(ShopScreen.shows(ShopScreen.waitFor(main, "Aktionen"), "Aktionen"));
  }

  /**
   * Returns the view itself if it is a WebView, otherwise the first match among its children in
   * order. Returns null when the tree holds none.
   */
  private static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
