/*
 * Opens the basket through the main controller, takes the intent it starts and builds the order
 * activity from it. It then checks that the order page's web view loaded the checkout start page.
 * Page events are replayed on the WebViewClient by hand: the start page starts and finishes, then
 * the confirmation page starts. The purchase is then looked for in Robolectric's captured log.
 * orderPage polls until the fragment tagged for the order page has a view.
 */
package com.ralnenix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import de.telrelin.mobile.R;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J14: the order screen loads the checkout; reaching the order confirmation tracks the purchase. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
  private static final String START_ORDER = "https://checkout.shop.example/checkout/enterCheckout";
  private static final String DONE = "https://checkout.shop.example/checkout/lastPlacedOrder";

  @Test
  public void orderScreenLoadsCheckoutAndTracksThePurchase() throws Exception {
    MainActivity main = ShopScreen.launch();
    ShopScreen.waitFor(main, "Aktionen");
    // showBasket starts OrderActivity rather than switching tabs. Reusing the recorded intent
    // gives the built OrderActivity the same extras.
    main.mainController.showBasket();
    Intent intent = shadowOf(main).getNextStartedActivity();
    OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    SimpleWebViewFragment page = orderPage(order);

    WebView webView = page.getView().findViewById(R.id.webView);
    String loaded = shadowOf(webView).getLastLoadedUrl();
    assertTrue("checkout loaded: " + loaded, loaded.startsWith(START_ORDER));

    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, loaded, null);
    client.onPageFinished(webView, loaded);
    // Only onPageStarted is replayed for the confirmation page: tracking is expected as that page
    // begins to load. Idling the looper runs whatever the client posts.
    client.onPageStarted(webView, DONE, null);
    shadowOf(Looper.getMainLooper()).idle();
    // Every captured log message is searched for the purchase event's string form.
    assertTrue("purchase sent to the push service", ShadowLog.getLogs().stream()
        .anyMatch(l -> l.msg.contains("CustomEvent{PURCHASED")));
    assertEquals("errors logged", new ArrayList<String>(), ShopScreen.loggedErrors());
  }

  /**
   * Polls up to 100 times, idling the main looper and sleeping 50 ms between tries, which is about
   * five seconds. It stops once the "OrderWebView" fragment exists with a view; otherwise it fails
   * the test.
   */
  private static SimpleWebViewFragment orderPage(OrderActivity order) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Object page = order.getSupportFragmentManager().findFragmentByTag("OrderWebView");
      if (page instanceof SimpleWebViewFragment && ((SimpleWebViewFragment) page).getView() != null) {
        return (SimpleWebViewFragment) page;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("order web view not shown");
  }
}
