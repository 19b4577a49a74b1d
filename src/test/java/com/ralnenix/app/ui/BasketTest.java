/*
 * Drives the main screen to its fourth bottom tab and uses Robolectric shadows to check that the
 * visible web-view fragment loaded the basket page. Robolectric runs no browser engine, so the
 * test replays the page-load callbacks on the fragment's WebViewClient itself. It then taps the
 * checkout link by calling shouldOverrideUrlLoading. basketFragment finds the fragment that holds
 * the web view, and the started intent and the error log are checked last.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import de.telrelin.mobile.R;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the basket tab shows the shop's basket page; its "to checkout" link opens the order screen. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {
  private static final String BASKET = "https://checkout.shop.example/checkout/basketOverview";
  private static final String START_ORDER = "https://checkout.shop.example/checkout/enterCheckout";

  @Test
  public void basketTabLoadsTheBasketAndCheckoutOpensTheOrderScreen() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    // Position 3 is the basket tab, counted from zero. Idling the main looper runs the work the
    // selection posts, so the web view exists before it is looked up.
    main.bottomBar.selectTabAtPosition(3);
    shadowOf(Looper.getMainLooper()).idle();

    WebView webView = basketFragment(main).getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    assertTrue("basket page loaded: " + loaded, loaded.startsWith(BASKET));

    // the page loads as the engine reports it, then the user taps the checkout link
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, loaded, null);
    client.onPageFinished(webView, loaded);
    // A true result means the client handled the URL itself instead of letting the web view load
    // it; here that is by starting the order activity.
    assertTrue("link taken by the app", client.shouldOverrideUrlLoading(webView, START_ORDER));

    Intent order = shadowOf(main).getNextStartedActivity();
    assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
    // The order screen receives the link as this string extra, unchanged.
    assertEquals(START_ORDER, order.getStringExtra("de.telrelin.mobile.URL_PATH"));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /**
   * Returns the first fragment that is both a SimpleWebViewFragment and visible, so an added but
   * unshown web-view fragment is skipped. If none matches, it fails the test and lists the
   * fragments in the message.
   */
  static SimpleWebViewFragment basketFragment(MainActivity main) {
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SimpleWebViewFragment && fragment.isVisible()) {
        return (SimpleWebViewFragment) fragment;
      }
    }
    throw new AssertionError("no basket web view shown: " + main.getSupportFragmentManager().getFragments());
  }
}
